/*
 * Plain serializable holder. Nothing here works minPrice out from the quotes, so the code that
 * fills a Calendar must keep the two consistent.
 */
package com.brasaro.sdk.flightssdk.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One date of a price calendar with the estimated quotes found for it and the cheapest of their
 * prices.
 */
public class Calendar implements Serializable {

    /**
     * Null when the service date could not be read.
     */
    private SkyDate date;
    /**
     * Boxed, so null means no quote has been found for the date.
     */
    private Double minPrice;
    /**
     * Starts as an empty ArrayList, so getQuotes returns null only after setQuotes(null).
     */
    private List<EstimatedQuote> quotes = new ArrayList<>();

    public SkyDate getDate() {
        return date;
    }

    /**
     * Stores any value, null included, with no check.
     */
    public void setDate(SkyDate date) {
        this.date = date;
    }

    public Double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Double minPrice) {
        this.minPrice = minPrice;
    }

    /**
     * Returns the stored list itself, so quotes added to it belong to this date.
     */
    public List<EstimatedQuote> getQuotes() {
        return quotes;
    }

    public void setQuotes(List<EstimatedQuote> quotes) {
        this.quotes = quotes;
    }
}
