/*
 * Bundle of agent and carrier lists and two image URL base strings, all fixed by the constructor,
 * since the class has no setters. It uses the AgentDto and CarrierDto of the pricing package, not
 * the v3 ones.
 */
package com.brasaro.sdk.flightssdk.internal.services.prices;

import com.brasaro.sdk.flightssdk.internal.services.model.pricing.AgentDto;
import com.brasaro.sdk.flightssdk.internal.services.model.pricing.CarrierDto;

import java.io.Serializable;
import java.util.List;

public class PriceListPreservedResults implements Serializable {
    private List<AgentDto> mAgents;
    private List<CarrierDto> mCarriers;
    private String agentImageUrlBase;
    private String carrierImageUrlBase;

    /**
     * Stores the given list references without copying them, so later changes to those lists show
     * through the getters; Java serialization of an instance also needs each list element to be
     * Serializable.
     */
    public PriceListPreservedResults(List<AgentDto> agents, List<CarrierDto> carriers,
                                     String agentImageUrlBase, String carrierImageUrlBase) {
        this.mAgents = agents;
        this.mCarriers = carriers;
        this.agentImageUrlBase = agentImageUrlBase;
        this.carrierImageUrlBase = carrierImageUrlBase;
    }

    public List<CarrierDto> getCarriers() {
        return mCarriers;
    }

    public List<AgentDto> getAgents() {
        return mAgents;
    }

    public String getAgentImageUrlBase() {
        return agentImageUrlBase;
    }

    public String getCarrierImageUrlBase() {
        return carrierImageUrlBase;
    }
}
