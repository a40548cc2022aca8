/*
 * Carries an outbound and an inbound SkyDate, each stored exactly as passed, which may be null,
 * and returned by its getter.
 */
package net.brasaro.go.events.search;

import com.brasaro.sdk.flightssdk.model.SkyDate;

public class CityAirportDetailSetDatesEvent {
    private SkyDate mOutbound;
    private SkyDate mInbound;

    public CityAirportDetailSetDatesEvent(SkyDate pOutbound, SkyDate pInbound){
        mOutbound = pOutbound;
        mInbound = pInbound;
    }

    public SkyDate getOutbound(){
        return mOutbound;
    }

    public SkyDate getInbound(){
        return mInbound;
    }
}
