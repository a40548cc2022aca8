/*
 * One date's entry in a departure or return map, built and updated by
 * FlexibleDateServiceImpl.updateHashTableWithPrice and read back by the statistics and the
 * fixed-date filters.
 */
package net.brasaro.platform.flights.util.flexibledate;

import com.brasaro.sdk.flightssdk.model.SimpleFlightLeg;

import java.util.Date;

/**
 * Class that composes the prices in the Flexible Date
 */
public class FlexiblePrice {

    /**
     * Tells which kind of quote supplied minimumPrice.
     */
    private boolean isScheduled;
    private Date date;
    /**
     * Null until a scheduled quote is seen for this date; the fixed-date filters test it for null
     * to decide whether scheduled quotes may match.
     */
    private Double minimumScheduledPrice;
    /**
     * Null until a non-scheduled quote is seen for this date.
     */
    private Double minimumNonScheduledPrice;
    /**
     * Lowest of the two kind-specific minimums that have been set.
     */
    private double minimumPrice;
    private boolean direct;
    private SimpleFlightLeg legInformation;

    public FlexiblePrice() {

    }

    public boolean isScheduled() {
        return isScheduled;
    }

    public void setIsScheduled(boolean isScheduled) {
        this.isScheduled = isScheduled;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Double getMinimumScheduledPrice() {
        return minimumScheduledPrice;
    }

    public void setMinimumScheduledPrice(Double minimumScheduledPrice) {
        this.minimumScheduledPrice = minimumScheduledPrice;
    }

    public Double getMinimumNonScheduledPrice() {
        return minimumNonScheduledPrice;
    }

    public void setMinimumNonScheduledPrice(Double minimumNonScheduledPrice) {
        this.minimumNonScheduledPrice = minimumNonScheduledPrice;
    }

    public double getMinimumPrice() {
        return minimumPrice;
    }

    public void setMinimumPrice(double minimumPrice) {
        this.minimumPrice = minimumPrice;
    }

    public boolean isDirect() {
        return direct;
    }

    public void setDirect(boolean direct) {
        this.direct = direct;
    }

    public SimpleFlightLeg getLegInformation() {
        return legInformation;
    }

    public void setLegInformation(SimpleFlightLeg legInformation) {
        this.legInformation = legInformation;
    }
}
