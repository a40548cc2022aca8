/*
 * Holds what a booking deeplink resolves to: a search config, adult, child and infant counts, a
 * cabin class and the outbound and inbound leg ids. The constructor sets these values once, and
 * callers read them back through getters only.
 */
package net.brasaro.platform.flights.pojo.deeplink;

import com.brasaro.sdk.flightssdk.model.enums.CabinClass;

import net.brasaro.platform.flights.parameter.SearchConfig;

public class BookingDeeplinkParams {
    SearchConfig mSearchConfig;
    int mAdults;
    int mChildren;
    int mInfants;
    CabinClass mCabinClass;
    String mOutboundLegId;
    String mInboundLegId;

    /**
     * Stores each argument as given with no checks, so negative counts or null ids pass through
     * unchanged; the fields are package-private, so code in this package can still reassign them.
     */
    public BookingDeeplinkParams(SearchConfig pSearchConfig, int pAdults, int pChildren, int pInfants,
                                 CabinClass pCabinClass, String pOutboundLegId, String pInboundLegId) {
        mSearchConfig = pSearchConfig;
        mAdults = pAdults;
        mChildren = pChildren;
        mInfants = pInfants;
        mCabinClass = pCabinClass;
        mOutboundLegId = pOutboundLegId;
        mInboundLegId = pInboundLegId;
    }

    public SearchConfig getSearchConfig() {
        return mSearchConfig;
    }

    public CabinClass getCabinClass() {
        return mCabinClass;
    }

    public int getAdults() {
        return mAdults;
    }

    public int getChildren() {
        return mChildren;
    }

    public int getInfants() {
        return mInfants;
    }

    public String getOutboundLegId() {
        return mOutboundLegId;
    }

    public String getInboundLegId() {
        return mInboundLegId;
    }
}
