/*
 * Rebuilds an SDK Place from a stored place, including its whole parent chain, and returns null
 * for null.
 */
package net.brasaro.platform.flights.datahandler.converter;

import com.google.common.base.Function;
import com.brasaro.sdk.flightssdk.model.Place;

import net.brasaro.platform.flights.pojo.stored.GoStoredPlace;

public class PlaceConverterFromStoredToSdk implements Function<GoStoredPlace, Place> {

    @Override
    public Place apply(GoStoredPlace pGoStoredPlace) {

        // apply calls itself on the parent until a null parent ends the chain. getType is not
        // null-checked.
        Place place = pGoStoredPlace != null ? new Place(pGoStoredPlace.getId() ,
                pGoStoredPlace.getName() ,
                pGoStoredPlace.getNameLocale() ,
                pGoStoredPlace.getType().getPlaceType() ,
                apply(pGoStoredPlace.getParent())): null;

        return place;
    }
}
