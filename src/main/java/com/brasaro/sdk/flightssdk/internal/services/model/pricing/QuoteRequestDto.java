/*
 * Holds a quote request's id, agent id, two status flags and a pool id as mutable, Serializable
 * fields, each read and written through a plain accessor.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.pricing;

import java.io.Serializable;

public class QuoteRequestDto implements Serializable {
    private String id;
    private String agentId;
    /**
     * Flags use Boolean rather than boolean, so an unset flag is null, and unboxing a null from
     * isHasResults() or isHasLiveUpdateInProgress() in a condition throws NullPointerException.
     */
    private Boolean hasResults;
    private Boolean hasLiveUpdateInProgress;
    /**
     * Also boxed, so null means never set.
     */
    private Integer jacquardPoolId;
    public QuoteRequestDto() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public Boolean isHasResults() {
        return hasResults;
    }

    public void setHasResults(Boolean hasResults) {
        this.hasResults = hasResults;
    }

    public Boolean isHasLiveUpdateInProgress() {
        return hasLiveUpdateInProgress;
    }

    public void setHasLiveUpdateInProgress(Boolean hasLiveUpdateInProgress) {
        this.hasLiveUpdateInProgress = hasLiveUpdateInProgress;
    }

    public Integer getJacquardPoolId() {
        return jacquardPoolId;
    }

    public void setJacquardPoolId(Integer jacquardPoolId) {
        this.jacquardPoolId = jacquardPoolId;
    }
}
