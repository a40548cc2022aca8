/*
 * Turns a watched search saved by the old app into a SearchConfigStorage. The input bundles the
 * old WatchedSearch with resolved origin and destination GeoPlaces. Each stored place takes its id
 * from the search's node code, and its type, parent, time zone and coordinates from the GeoPlace.
 * One leg is built for a one-way search and two for a return search, and cabin class is converted
 * through SdkPrimitiveModelConverter.
 */
package net.brasaro.platform.flights.datahandler.converter;

import com.google.common.base.Function;
import com.brasaro.sdk.flightssdk.model.GeoPlace;
import com.brasaro.sdk.flightssdk.model.Place;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.brasaro.platform.converter.SdkPrimitiveModelConverter;
import net.brasaro.platform.flights.datahandler.converter.input.SearchConfigConverterFromOldAppToStoredInput;
import net.brasaro.platform.flights.pojo.stored.GoStoredCabinClass;
import net.brasaro.platform.flights.pojo.stored.GoStoredGeoCoordinates;
import net.brasaro.platform.flights.pojo.stored.GoStoredLeg;
import net.brasaro.platform.flights.pojo.stored.GoStoredPlace;
import net.brasaro.platform.flights.pojo.stored.GoStoredSkyDate;
import net.brasaro.platform.flights.pojo.stored.SearchConfigStorage;
import net.brasaro.platform.flights.util.migration.pojo.WatchedSearch;

public class SearchConfigConverterFromOldAppToStored implements Function<SearchConfigConverterFromOldAppToStoredInput, SearchConfigStorage> {

    private final SdkPrimitiveModelConverter mSdkPrimitiveModelConverter;

    public SearchConfigConverterFromOldAppToStored(SdkPrimitiveModelConverter pSdkPrimitiveModelConverter) {
        mSdkPrimitiveModelConverter = pSdkPrimitiveModelConverter;
    }

    @Override
    public SearchConfigStorage apply(SearchConfigConverterFromOldAppToStoredInput pInput) {
        SearchConfigStorage res = null;

        // Any missing piece, including a null inner search, origin or destination, yields null
        // instead of a partial config.
        if (pInput != null && pInput.getWatchedSearch() != null && pInput.getWatchedSearch().search != null && pInput.getOrigin() != null && pInput.getDestination() != null) {
            WatchedSearch.Search search = pInput.getWatchedSearch().search;
            List<GoStoredLeg> legs = new ArrayList<GoStoredLeg>();

            // createStoredPlaceInstance returns null when its own checks fail, and the legs below
            // are still built with that null place.
            GoStoredPlace origin = createStoredPlaceInstance(pInput.getOrigin(), search.fromNodeCode);
            GoStoredPlace destination = createStoredPlaceInstance(pInput.getDestination(), search.toNodeCode);

            // OUTWARD leg, plus the RETURN leg for return searches
            legs.add(new GoStoredLeg(origin, destination,
                    new GoStoredSkyDate(new Date(search.departureDate), GoStoredSkyDate.GoStoredSkyDateType.DAY)));
            // The return leg reuses the same two place instances with the ends swapped, dated from
            // returnDate at DAY granularity.
            if (search.isReturn) {
                legs.add(new GoStoredLeg(destination, origin,
                        new GoStoredSkyDate(new Date(search.returnDate), GoStoredSkyDate.GoStoredSkyDateType.DAY)));
            }

            // Passenger counts are copied unchanged. The old cabin class is first turned into the
            // SDK form, then mapped to the stored enum.
            res = new SearchConfigStorage(legs,
                    search.adults,
                    GoStoredCabinClass.valeOf(mSdkPrimitiveModelConverter.convertCabinClass(search.cabinClass)),
                    search.children, search.infants);
        }

        return res;
    }

    /**
     * Needs a node code, a GeoPlace, its inner Place, and that Place's parent and type; otherwise
     * it returns null. Name and locale are left null, and the parent is cut down to a Place
     * carrying only the parent's id.
     */
    private GoStoredPlace createStoredPlaceInstance(GeoPlace pPlace, String pStoredPlaceId) {
        GoStoredPlace storedPlace = null;
        if ( pStoredPlaceId != null && pPlace != null && pPlace.getPlace() != null && pPlace.getPlace().getParent() != null && pPlace.getPlace().getType() != null) {
            Place place = pPlace.getPlace();

            storedPlace = new GoStoredPlace(pStoredPlaceId,
                    null,
                    null,
                    GoStoredPlace.GoStoredPlaceType.valeOf(place.getType()),
                    new GoStoredPlace(new Place.Builder().setId(place.getParent().getId()).build()),
                    pPlace.getTimeZone(),
                    GoStoredGeoCoordinates.valueOf(pPlace.getGeoCoordinate())
            );
        }
        return storedPlace;
    }
}
