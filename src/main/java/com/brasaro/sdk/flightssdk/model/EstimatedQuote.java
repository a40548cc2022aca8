/*
 * Mutable bean for one estimated quote, holding a minimum price, a direct flag and the inbound and
 * outbound simple legs, each filled through a setter.
 */
package com.brasaro.sdk.flightssdk.model;

import java.io.Serializable;

/**
 * This class represents an estimated quote for the minimum price on a given inbound and outbound
 * flight.
 */
public class EstimatedQuote implements Serializable {
    /**
     * Being primitive, an unset price reads 0.0 and cannot signal absence, unlike the boxed
     * cheapest price in CheapestPriceByDate.
     */
    private double minimumPrice;
    private boolean direct;
    /**
     * Both legs stay null until their setters run.
     */
    private SimpleFlightLeg inboundLeg;
    private SimpleFlightLeg outboundLeg;

    public double getMinimumPrice() {
        return minimumPrice;
    }

    public void setMinimumPrice(double price) {
        this.minimumPrice = price;
    }

    public boolean isDirect() {
        return direct;
    }

    public void setDirect(boolean direct) {
        this.direct = direct;
    }

    public SimpleFlightLeg getInboundLeg() {
        return inboundLeg;
    }

    public void setInboundLeg(SimpleFlightLeg inboundLeg) {
        this.inboundLeg = inboundLeg;
    }

    public SimpleFlightLeg getOutboundLeg() {
        return outboundLeg;
    }

    public void setOutboundLeg(SimpleFlightLeg outboundLeg) {
        this.outboundLeg = outboundLeg;
    }
}
