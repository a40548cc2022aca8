/*
 * Plain holder set and read through accessors. Neither list is copied, so the list a setter
 * receives and the list a getter returns are the very list the object holds.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.pricing.v3;

import java.util.List;

/**
 * One way of buying an itinerary: its price, the agents selling it and the booking items. The
 * lists start null until set.
 */
public class PricingOptionDto {
    private PriceDto price;
    /**
     * Agent ids are strings that name entries of the response's agents list.
     */
    private List<String> agent_ids;
    private List<ItemDto> items;

    public PriceDto getPrice() {
        return price;
    }

    public void setPrice(PriceDto price) {
        this.price = price;
    }

    public List<String> getAgent_ids() {
        return agent_ids;
    }

    public void setAgent_ids(List<String> agent_ids) {
        this.agent_ids = agent_ids;
    }

    public List<ItemDto> getItems() {
        return items;
    }

    public void setItems(List<ItemDto> items) {
        this.items = items;
    }
}
