/*
 * Calendar browse result made of the price categories and the per-date estimates, with a helper
 * that indexes the estimates by date.
 */
package com.brasaro.sdk.flightssdk.model.browse;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrowseCalendarEstimatesResult {

    private final List<PriceCategory> mPriceCategories;

    private final List<CalendarEstimate> mEstimates;

    public BrowseCalendarEstimatesResult(
            final List<PriceCategory> priceCategories,
            final List<CalendarEstimate> estimates) {
        this.mPriceCategories = priceCategories;
        this.mEstimates = estimates;
    }

    public List<CalendarEstimate> getEstimates() {
        return this.mEstimates;
    }

    public List<PriceCategory> getPriceCategories() {
        return this.mPriceCategories;
    }

    /**
     * Builds a new HashMap on every call by walking the list in order, so when two estimates share
     * a date the later one replaces the earlier. Throws NullPointerException if the list is null.
     */
    public Map<Date, CalendarEstimate> getEstimatesAsMap() {
        Map<Date, CalendarEstimate> result = new HashMap<Date, CalendarEstimate>(mEstimates.size());
        for (int i = 0; i < this.mEstimates.size(); i++) {
            final CalendarEstimate current = this.mEstimates.get(i);
            result.put(current.getDate(), current);
        }
        return result;
    }
}
