/*
 * Holds two strings, one named carriers and one named agents, behind getters and setters. Both
 * start null.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.pricing;

import java.io.Serializable;

public class ImageUrlsDto implements Serializable {

    private String carriers;
    private String agents;

    public String getCarriers() {
        return carriers;
    }

    public void setCarriers(String carriers) {
        this.carriers = carriers;
    }

    public String getAgents() {
        return agents;
    }

    public void setAgents(String agents) {
        this.agents = agents;
    }
}
