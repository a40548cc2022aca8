/*
 * Mutable holder pairing per-date cheapest-price lists for the outbound and inbound directions,
 * filled through setters; both lists stay null until set.
 */
package com.brasaro.sdk.flightssdk.model;

import java.io.Serializable;
import java.util.List;

/**
 * Contains cheapest prices found per date, for inbound and outbound flights.
 */
public class CheapestPrices implements Serializable {
    private List<CheapestPriceByDate> outboundDates;
    private List<CheapestPriceByDate> inboundDates;

    public List<CheapestPriceByDate> getOutboundDates() {
        return outboundDates;
    }

    public void setOutboundDates(List<CheapestPriceByDate> outboundDates) {
        // The list is kept as passed, not copied.
        this.outboundDates = outboundDates;
    }

    public List<CheapestPriceByDate> getInboundDates() {
        return inboundDates;
    }

    public void setInboundDates(List<CheapestPriceByDate> inboundDates) {
        this.inboundDates = inboundDates;
    }
}
