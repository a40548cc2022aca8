/*
 * Result of a cheapest-prices-for-dates query, holding Calendar entries plus response metadata and
 * counting how many entries carry a minimum price.
 */
package com.brasaro.sdk.flightssdk.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Result model for the cheapest prices for dates query.
 */
public class CheapestRoutesForDatesResult implements Serializable {
    /**
     * Starts empty, so the count is 0 before any set; setting null makes the count throw.
     */
    private List<Calendar> calendars = new ArrayList<>();
    private Metadata mMetadata;

    public Metadata getMetadata() {
        return mMetadata;
    }
    public void setMetadata(Metadata pMetadata) {
        mMetadata = pMetadata;
    }

    public List<Calendar> getCalendars() {
        return calendars;
    }

    public void setCalendars(List<Calendar> calendars) {
        this.calendars = calendars;
    }

    public int getCountWithPrices() {
        int result = 0;
        for (Calendar calendar : calendars) {
            // For example, three calendars with one null minimum price give 2.
            if (calendar.getMinPrice() != null)
                result++;
        }

        return result;
    }
}
