/*
 * Serializable holder for a route's two end places, its cheapest price and its quotes. Nothing
 * here derives minPrice from the quotes, so the code that fills a Route keeps them consistent.
 */
package com.brasaro.sdk.flightssdk.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A route between two places with the estimated quotes found for it and the cheapest of their
 * prices.
 */
public class Route implements Serializable {

    /**
     * origin and destination start null until set, and no check ties them to the quotes.
     */
    private Place origin;
    private Place destination;
    /**
     * Boxed, so null means no quote has been found for the route.
     */
    private Double minPrice;
    /**
     * Starts as an empty ArrayList, so getQuotes returns null only after setQuotes(null).
     */
    private List<EstimatedQuote> quotes = new ArrayList<>();

    public Place getOrigin() {
        return origin;
    }

    public void setOrigin(Place origin) {
        this.origin = origin;
    }

    public Place getDestination() {
        return destination;
    }

    public void setDestination(Place destination) {
        this.destination = destination;
    }

    public Double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Double minPrice) {
        this.minPrice = minPrice;
    }

    /**
     * Returns the stored list itself, so quotes added to it belong to this route.
     */
    public List<EstimatedQuote> getQuotes() {
        return quotes;
    }

    public void setQuotes(List<EstimatedQuote> quotes) {
        this.quotes = quotes;
    }
}
