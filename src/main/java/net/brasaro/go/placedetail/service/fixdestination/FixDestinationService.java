/*
 * Retrofit service declaring one GET request whose relative path is built from six path segments,
 * in the order market, currency, locale, origin, destination and trip type, and which emits the
 * parsed FixDestinationResult through an RxJava Observable.
 */
package net.brasaro.go.placedetail.service.fixdestination;

import net.brasaro.go.placedetail.pojo.fixdestination.service.FixDestinationResult;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface FixDestinationService {

    /**
     * Trip-type strings kept as interface constants.
     */
    String TRIP_WEEKENDS = "weekends";
    String TRIP_SHORT_TRIPS = "shorttrips";
    String TRIP_MEDIUM_TRIPS = "mediumtrips";

    @GET("{market}/{currency}/{locale}/{origin}/{destination}/{tripType}")
    Observable<FixDestinationResult> getFlexibleDestinations(
            @Path("market") String market,
            @Path("currency") String currency,
            @Path("locale") String locale,
            @Path("origin") String origin,
            @Path("destination") String destination,
            @Path("tripType") String tripType
    );
}
