/*
 * Carries one price update for a watched flight: the search settings, the outbound leg id, an
 * optional inbound leg id, currency and market codes, and the latest price. Values are set once in
 * the constructor and read back through getters, and WatchedFlightMatcher compares the leg ids and
 * cabin class against stored flights.
 */
package net.brasaro.platform.flights.datahandler.watchedflights.input;

import com.google.common.base.Optional;

import net.brasaro.platform.flights.parameter.SearchConfig;

public class FlightPriceUpdate {
    SearchConfig mSearchConfig;
    String mOutboundId;

    //Is empty when it is an one way
    Optional<String> mInboundId;

    String mCurrencyCode;
    String mMarketCode;
    double mLastPrice;

    /**
     * For a one-way trip pass an absent Optional, not null, because the matcher calls isPresent on
     * it and a null would throw.
     */
    public FlightPriceUpdate(SearchConfig searchConfig, String outboundId, Optional<String> inboundId, String currencyCode, String marketCode, double lastPrice) {
        mSearchConfig = searchConfig;
        mOutboundId = outboundId;
        mInboundId = inboundId;
        mCurrencyCode = currencyCode;
        mMarketCode = marketCode;
        mLastPrice = lastPrice;
    }

    public SearchConfig getSearchConfig(){return mSearchConfig;}

    public String getOutboundId(){return mOutboundId;}

    public Optional<String> getInboundId(){return mInboundId;}

    public String getCurrencyCode(){return mCurrencyCode;}

    public String getMarketCode(){return mMarketCode;}

    public double getLastPrice(){return mLastPrice;}
}
