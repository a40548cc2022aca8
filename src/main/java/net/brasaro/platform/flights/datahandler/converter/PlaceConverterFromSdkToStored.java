/*
 * Wraps an SDK Place in a stored place through the GoStoredPlace constructor that takes a Place,
 * and returns null for a null input.
 */
package net.brasaro.platform.flights.datahandler.converter;

import com.google.common.base.Function;
import com.brasaro.sdk.flightssdk.model.Place;

import net.brasaro.platform.flights.pojo.stored.GoStoredPlace;

public class PlaceConverterFromSdkToStored implements Function<Place, GoStoredPlace> {
    @Override
    public GoStoredPlace apply(Place pPlace) {

        GoStoredPlace place = pPlace != null ? new GoStoredPlace(pPlace) : null;

        return place;
    }
}
