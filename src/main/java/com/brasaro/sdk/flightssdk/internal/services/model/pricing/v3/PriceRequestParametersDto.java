/*
 * Write-only holder with setters and no getters, so its values are read only by whatever
 * serializes its fields. Every field stays null until its setter runs.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.pricing.v3;

import com.brasaro.sdk.flightssdk.model.Leg;

import java.util.List;

/**
 * Body of the request that creates a pricing session. Passenger counts are strings, and each leg
 * is written with its origin, destination and date (plus return_date for a RetourLeg).
 */
public class PriceRequestParametersDto {
    private String market;
    private String currency;
    private String locale;
    private List<Leg> legs;
    /**
     * Counts are held as strings, so no range or number check happens here; a caller passing two
     * adults sets "2".
     */
    private String adults;
    private String children;
    private String infants;
    /**
     * cabin_class is a free string with no allowed values checked here.
     */
    private String cabin_class;

    /**
     * Each setter overwrites its field, so a second call replaces the first value.
     */
    public void setMarket(String market) {
        this.market = market;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    public void setLegs(List<Leg> legs) {
        this.legs = legs;
    }

    public void setAdults(String adults) {
        this.adults = adults;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    public void setInfants(String infants) {
        this.infants = infants;
    }

    public void setCabin_class(String cabin_class) {
        this.cabin_class = cabin_class;
    }
}
