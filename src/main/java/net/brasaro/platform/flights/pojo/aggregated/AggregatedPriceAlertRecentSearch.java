/*
 * Groups a list of AggregatedContent entries under one AggregatedHeader. Equality and hashing look
 * at the header alone, and the header compares only origin and destination. Two groups for the
 * same route are therefore equal whatever their contents.
 */
package net.brasaro.platform.flights.pojo.aggregated;

import java.util.List;

public class AggregatedPriceAlertRecentSearch {
    AggregatedHeader mAggregatedHeader;
    List<AggregatedContent> mAggregatedContentList;

    /**
     * The list is kept by reference, so adding to the caller's list afterwards changes this
     * group's contents.
     */
    public AggregatedPriceAlertRecentSearch(AggregatedHeader pAggregatedHeader, List<AggregatedContent> pAggregatedContentList) {
        mAggregatedHeader = pAggregatedHeader;
        mAggregatedContentList = pAggregatedContentList;
    }

    public AggregatedHeader getAggregatedHeader() {
        return mAggregatedHeader;
    }

    public List<AggregatedContent> getAggregatedContentList() {
        return mAggregatedContentList;
    }

    public void setAggregatedHeader(AggregatedHeader pAggregatedHeader) {
        this.mAggregatedHeader = pAggregatedHeader;
    }

    public void setAggregatedContentList(List<AggregatedContent> pAggregatedContentList) {
        this.mAggregatedContentList = pAggregatedContentList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AggregatedPriceAlertRecentSearch that = (AggregatedPriceAlertRecentSearch) o;

        return !(mAggregatedHeader != null ? !mAggregatedHeader.equals(that.mAggregatedHeader) : that.mAggregatedHeader != null);

    }

    @Override
    public int hashCode() {
        // Returns 0 when the header is null, matching equals, which treats two null headers as
        // equal.
        return mAggregatedHeader != null ? mAggregatedHeader.hashCode() : 0;
    }
}
