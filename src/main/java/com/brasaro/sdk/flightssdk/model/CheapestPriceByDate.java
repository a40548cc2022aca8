package com.brasaro.sdk.flightssdk.model;

import java.io.Serializable;
import java.util.List;

/**
 * Represents a date with its cheapest priced quotes.
 * {@link CheapestPrices} is the bigger object that contains this.
 */
public class CheapestPriceByDate implements Serializable {
    /**
     * All fields stay null until their setters are called. The setters store the caller's list and
     * do not copy it.
     */
    private SkyDate date;
    private List<EstimatedQuote> quotes;
    /**
     * A boxed Double, so null means no price was set.
     */
    private Double cheapestPrice;

    public SkyDate getDate() {
        return date;
    }

    public void setDate(SkyDate date) {
        this.date = date;
    }

    public List<EstimatedQuote> getQuotes() {
        return quotes;
    }

    public void setQuotes(List<EstimatedQuote> quotes) {
        this.quotes = quotes;
    }

    public Double getCheapestPrice() {
        return cheapestPrice;
    }

    public void setCheapestPrice(Double cheapestPrice) {
        this.cheapestPrice = cheapestPrice;
    }
}
