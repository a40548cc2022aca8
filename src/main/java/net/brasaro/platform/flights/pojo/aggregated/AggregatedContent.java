/*
 * Holds one entry of the content list that AggregatedPriceAlertRecentSearch groups under a header.
 * The entry has outbound and inbound dates, and can also hold a recent flight search, a price
 * alert and stored search configuration, plus a loading flag and the UTC time the entry was added.
 * The fields are independent: callers decide which ones to fill, and each can be replaced through
 * its setter.
 */
package net.brasaro.platform.flights.pojo.aggregated;

import com.brasaro.sdk.flightssdk.model.SkyDate;

import java.util.Date;

import net.brasaro.platform.flights.pojo.pricealerts.PriceAlert;
import net.brasaro.platform.flights.pojo.stored.SearchConfigStorage;
import net.brasaro.platform.recentsearch.GoFlightSearch;

public class AggregatedContent {
    SkyDate mOutbound;
    SkyDate mInbound;
    GoFlightSearch mFlightSearch;
    PriceAlert mPriceAlert;
    SearchConfigStorage mSearchConfigStorage;
    boolean mIsLoading;

    /**
     * Only the seven-argument constructor or the setter fills this field. The six-argument
     * constructor leaves it null, so readers must handle null.
     */
    private Date mUtcDateTimeAdded;

    /**
     * Accepts null for any reference argument; nothing is checked or copied.
     */
    public AggregatedContent(SkyDate pOutbound, SkyDate pInbound, GoFlightSearch pFlightSearch, PriceAlert pPriceAlert,
                             SearchConfigStorage pSearchConfigStorage, boolean pIsLoading) {
        mOutbound = pOutbound;
        mInbound = pInbound;
        mFlightSearch = pFlightSearch;
        mPriceAlert = pPriceAlert;
        mSearchConfigStorage = pSearchConfigStorage;
        mIsLoading = pIsLoading;
    }

    /**
     * Same as the six-argument form, but also records the added time, storing the given Date
     * object itself rather than a copy.
     */
    public AggregatedContent(SkyDate outbound, SkyDate inbound,
                             GoFlightSearch flightSearch,
                             PriceAlert priceAlert,
                             SearchConfigStorage searchConfigStorage,
                             boolean isLoading, Date utcDateTimeAdded) {
        this.mOutbound = outbound;
        this.mInbound = inbound;
        this.mFlightSearch = flightSearch;
        this.mPriceAlert = priceAlert;
        this.mSearchConfigStorage = searchConfigStorage;
        this.mIsLoading = isLoading;
        this.mUtcDateTimeAdded = utcDateTimeAdded;
    }

    public SkyDate getOutbound() {
        return mOutbound;
    }

    public SkyDate getInbound() {
        return mInbound;
    }

    public GoFlightSearch getFlightSearch() {
        return mFlightSearch;
    }

    public PriceAlert getPriceAlert() {
        return mPriceAlert;
    }

    public SearchConfigStorage getSearchConfigStorage() {
        return mSearchConfigStorage;
    }

    public void setOutbound(SkyDate pOutbound) {
        this.mOutbound = pOutbound;
    }

    public void setInbound(SkyDate pInbound) {
        this.mInbound = pInbound;
    }

    public void setFlightSearch(GoFlightSearch pFlightSearch) {
        this.mFlightSearch = pFlightSearch;
    }

    public void setPriceAlert(PriceAlert pPriceAlert) {
        this.mPriceAlert = pPriceAlert;
    }

    public void setSearchConfigStorage(SearchConfigStorage pSearchConfigStorage) {
        this.mSearchConfigStorage = pSearchConfigStorage;
    }

    public void setIsLoading(boolean pIsLoading) {
        this.mIsLoading = pIsLoading;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public Date getUtcDateTimeAdded() {
        return mUtcDateTimeAdded;
    }

    public void setUtcDateTimeAdded(Date utcDateTimeAdded) {
        this.mUtcDateTimeAdded = utcDateTimeAdded;
    }
}
