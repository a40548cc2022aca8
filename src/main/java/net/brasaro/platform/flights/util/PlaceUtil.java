/*
 * Answers questions about how Places relate through their parent links, such as whether two places
 * are the same city, an airport and its city, or siblings under one city. It also walks up the
 * parent chain to find a city or a parent of a requested type. The instance checks combine in
 * isInTheSameCityOrAirport, while the static helpers build up the parent-validity test used by
 * getCityPlace. Several static helpers call getParent() without a null check, so hasPlaceParent
 * must hold before they run, as hasValidPlaceParent ensures.
 */
package net.brasaro.platform.flights.util;

import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

/**
 * Helper methods to extract additional information from a {@link Place}
 */
public class PlaceUtil {

    /**
     * @return true if one place is airport, the other city, and that airport's parent is that city.
     */
    public boolean isCityAirportPair(Place pPlace1, Place pPlace2) {
        // The parent id is compared with the other place's id in both orders, so argument order
        // does not matter. Two cities, or two airports, always give false.
        return pPlace1 != null && pPlace2 != null && (pPlace1.getType() == PlaceType.AIRPORT &&
                pPlace2.getType() == PlaceType.CITY &&
                pPlace1.getParent() != null &&
                pPlace1.getParent().getId() != null &&
                pPlace1.getParent().getId().equals(pPlace2.getId()) ||
                pPlace2.getType() == PlaceType.AIRPORT && pPlace1.getType() == PlaceType.CITY &&
                        pPlace2.getParent() != null &&
                        pPlace2.getParent().getId() != null &&
                        pPlace2.getParent().getId().equals(pPlace1.getId()));
    }

    /**
     * If both places have a parent and the parents are cities, then determines if these cities are the same or not.
     */
    public boolean isInTheSameCity(Place pPlace1, Place pPlace2) {
        // Only the direct parents are compared, so two airports under the same city match, but an
        // airport and that city itself do not.
        return pPlace1 != null && pPlace2 != null && pPlace1.getParent() != null && pPlace2.getParent() != null &&
                pPlace1.getParent().getType() == PlaceType.CITY && pPlace2.getParent().getType() == PlaceType.CITY
                && pPlace1.getParent().getId() != null && pPlace2.getParent().getId() != null && pPlace1.getParent().getId()
                .equals(pPlace2.getParent().getId());
    }

    /**
     * Determines whether two valid places are in the same city or airport or not.
     * @param selectedPlace the selected place.
     * @param previousPlace the previous place.
     */
    public boolean isInTheSameCityOrAirport(Place selectedPlace, Place previousPlace) {
        // Both arguments must be non-null and the selected place must have a non-null id. Unknown
        // and anywhere places never match. An equal id, an airport-city pair or a shared parent
        // city gives true.
        return ((selectedPlace.getType() != PlaceType.UNKNOWN && selectedPlace.getType() != PlaceType.ANYWHERE)
                && (selectedPlace.getId().equals(previousPlace.getId())
                || isCityAirportPair(selectedPlace, previousPlace)
                || isInTheSameCity(selectedPlace, previousPlace)));
    }

    /**
     * Returns the place itself for a city, or when its parent is not a city with a non-empty id
     * and a name; otherwise returns that parent city.
     */
    public static Place getCityPlace(Place place) {
        return isPlaceCity(place) || !hasValidCityPlaceParent(place) ? place : place.getParent();
    }

    /**
     * Recurses up through airport parents. A chain that reaches a city gives its name, one that
     * reaches another type gives "", and an airport with no parent gives its own name.
     */
    public static String getCityName(Place place) {
        if (place.getType() == PlaceType.AIRPORT) {
            return place.getParent() != null ? getCityName(place.getParent()) : place.getName();
        }

        return place.getType() == PlaceType.CITY ? place.getName() : "";
    }

    /**
     * Walks up the chain and returns the first ancestor of the requested type. If none matches, it
     * returns the topmost ancestor, or the place itself when it has no parent.
     */
    public static Place getParentPlace(Place place, PlaceType requestedType) {
        if (hasPlaceParent(place) ) {
            return place.getParent().getType() == requestedType ? place.getParent() :
                    getParentPlace(place.getParent(), requestedType);
        }
        return place;
    }

    public static boolean hasValidCityPlaceParent(Place place) {
        return hasValidPlaceParent(place) && isParentPlaceCity(place);
    }

    public static boolean isPlaceCity(Place place) {
        return place.getType() == PlaceType.CITY;
    }

    public static boolean isParentPlaceCity(Place place) {
        return place.getParent().getType() == PlaceType.CITY;
    }

    public static boolean hasValidPlaceParent(Place place) {
        // The null id check comes before isParentPlaceIdFilledOut, which calls isEmpty on the id.
        return hasPlaceParent(place) && place.getParent().getId() != null && isParentPlaceIdFilledOut(place)
                && hasPlaceParentName(place);
    }

    public static boolean hasPlaceParent(Place place) {
        return place.getParent() != null;
    }

    public static boolean isParentPlaceIdFilledOut(Place place) {
        return !place.getParent().getId().isEmpty();
    }

    public static boolean hasPlaceParentName(Place place) {
        return place.getParent().getName() != null;
    }

}
