/*
 * Groups stored flights under one route header. Unlike AggregatedPriceAlertRecentSearch, it does
 * not override equals or hashCode, so two instances are equal only when they are the same object.
 */
package net.brasaro.platform.flights.pojo.aggregated;

import java.util.List;

import net.brasaro.platform.flights.pojo.stored.GoStoredFlight;

public class GroupedWatchedFlight {
    AggregatedHeader mAggregatedHeader;
    List<GoStoredFlight> mContentList;

    public GroupedWatchedFlight(AggregatedHeader pAggregatedHeader, List<GoStoredFlight> pContentList) {
        mAggregatedHeader = pAggregatedHeader;
        mContentList = pContentList;
    }

    public AggregatedHeader getAggregatedHeader() {
        return mAggregatedHeader;
    }

    public List<GoStoredFlight> getContentList() {
        return mContentList;
    }
}
