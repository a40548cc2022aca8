/*
 * Links one agent id to a list of integer quote ids and adds two nullable Boolean flags,
 * IsAirlineBased and IsMultiTicket. The fields start null, and the quote list is stored and
 * returned by reference.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.pricing;

import java.io.Serializable;
import java.util.List;

public class PricingOptionDto implements Serializable {

    private String AgentId;
    private List<Integer> QuoteIds;
    private Boolean IsAirlineBased;
    private Boolean IsMultiTicket;

    public List<Integer> getQuoteIds() {
        return QuoteIds;
    }

    /**
     * The field names start with a capital letter, so the lower-case parameter is a distinct name
     * and the bare assignment writes the field.
     */
    public void setQuoteIds(List<Integer> quoteIds) {
        QuoteIds = quoteIds;
    }

    public String getAgentId() {
        return AgentId;
    }

    public void setAgentId(String agentId) {
        AgentId = agentId;
    }

    public Boolean isIsAirlineBased() {
        return IsAirlineBased;
    }

    public void setIsAirlineBased(Boolean isAirlineBased) {
        IsAirlineBased = isAirlineBased;
    }

    public Boolean isIsMultiTicket() {
        return IsMultiTicket;
    }

    public void setIsMultiTicket(Boolean isMultiTicket) {
        IsMultiTicket = isMultiTicket;
    }
}
