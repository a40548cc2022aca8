/*
 * Mutable holder for a v3 quote request: its id, an agent id and a live-updated agent id (strings,
 * like AgentDto.id), its LegDto list, a results flag, a result source and an update status.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.pricing.v3;

import java.util.ArrayList;
import java.util.List;

public class QuoteRequestDto {
    private String quote_request_id;
    private String agent_id;
    private String live_updated_agent_id;
    /**
     * Starts as an empty list, so getLegs() is non-null unless setLegs(null) was called; setLegs
     * stores the caller's list without copying it.
     */
    private List<LegDto> legs = new ArrayList<>();
    /**
     * Primitive, so an unset flag reads false, whereas the Boolean flags of the pricing-package
     * QuoteRequestDto read null.
     */
    private boolean has_results;
    private String result_source;
    private String update_status;

    public String getQuote_request_id() {
        return quote_request_id;
    }

    public void setQuote_request_id(String quote_request_id) {
        this.quote_request_id = quote_request_id;
    }

    public String getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public String getLive_updated_agent_id() {
        return live_updated_agent_id;
    }

    public void setLive_updated_agent_id(String live_updated_agent_id) {
        this.live_updated_agent_id = live_updated_agent_id;
    }

    public List<LegDto> getLegs() {
        return legs;
    }

    public void setLegs(List<LegDto> legs) {
        this.legs = legs;
    }

    public boolean isHas_results() {
        return has_results;
    }

    public void setHas_results(boolean has_results) {
        this.has_results = has_results;
    }

    public String getResult_source() {
        return result_source;
    }

    public void setResult_source(String result_source) {
        this.result_source = result_source;
    }

    public String getUpdate_status() {
        return update_status;
    }

    public void setUpdate_status(String update_status) {
        this.update_status = update_status;
    }
}
