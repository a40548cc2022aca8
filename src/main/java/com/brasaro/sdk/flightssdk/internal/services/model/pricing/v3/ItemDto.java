/*
 * Plain data holder for one booking item, filled through setters and read through getters with no
 * checking or conversion, so every reference field may hold null and only the two booleans always
 * have a value.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.pricing.v3;

import java.util.List;

/**
 * One booking item of a pricing option: the agent, its price, the segments it covers and the
 * deeplink path (url) relative to the deeplink base. Booleans are primitives and read false when
 * unset.
 */
public class ItemDto {
    private String agent_id;
    private PriceDto price;
    /**
     * Segment ids are strings that refer to segments elsewhere in the response; the list is kept
     * exactly as the setter received it, so it may be null.
     */
    private List<String> segment_ids;
    private String url;
    /**
     * transfer_protection is a free string, e.g. "self-transfer" or "protected-self-transfer".
     */
    private String transfer_protection;
    private boolean is_facilitated;
    private boolean is_npt;

    public String getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public PriceDto getPrice() {
        return price;
    }

    public void setPrice(PriceDto price) {
        this.price = price;
    }

    public List<String> getSegment_ids() {
        return segment_ids;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getSegment_ids.
     */
    public void setSegment_ids(List<String> segment_ids) {
        this.segment_ids = segment_ids;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTransfer_protection() {
        return transfer_protection;
    }

    public void setTransfer_protection(String transfer_protection) {
        this.transfer_protection = transfer_protection;
    }

    /**
     * Named after the field without an extra is prefix, like AgentDto.is_carrier().
     */
    public boolean is_facilitated() {
        return is_facilitated;
    }

    /**
     * The setter carries the Is_ prefix while the getter does not, so the pair is is_facilitated()
     * and setIs_facilitated(...).
     */
    public void setIs_facilitated(boolean is_facilitated) {
        this.is_facilitated = is_facilitated;
    }

    public boolean is_npt() {
        return is_npt;
    }

    public void setIs_npt(boolean is_npt) {
        this.is_npt = is_npt;
    }
}
