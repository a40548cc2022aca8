/*
 * Carries a single NearbyPlace, set only by the constructor and returned unchanged by getPlace,
 * which may therefore be null.
 */
package net.brasaro.go.events.search;

import com.brasaro.sdk.flightssdk.model.NearbyPlace;

public class CityAirportDetailAirportSelected {
    private NearbyPlace mPlace;

    public CityAirportDetailAirportSelected(NearbyPlace pPlace){
        this.mPlace = pPlace;
    }

    public NearbyPlace getPlace(){
        return this.mPlace;
    }
}
