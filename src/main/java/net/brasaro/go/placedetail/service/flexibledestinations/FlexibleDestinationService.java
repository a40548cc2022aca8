/*
 * Retrofit interface for the flexible-destinations endpoint: one GET whose seven path segments
 * (market, currency, locale, origin, destination, outbound, inbound) are resolved against the base
 * URL of the Retrofit instance that creates it.
 */
package net.brasaro.go.placedetail.service.flexibledestinations;

import net.brasaro.go.placedetail.pojo.flexibledestination.service.FlexibleDestinationsResult;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface FlexibleDestinationService {
    /**
     * Every argument fills its own path segment, so each must be non-empty for the URL to keep its
     * shape.
     */
    @GET("{market}/{currency}/{locale}/{origin}/{destination}/{outbound}/{inbound}")
    Observable<FlexibleDestinationsResult> getFlexibleDestinations(@Path("market") final String market, @Path("currency") final String currency,
                                                                   @Path("locale") final String locale, @Path("origin") final String origin,
                                                                   @Path("destination") final String destination, @Path("outbound") final String outbound, @Path("inbound") final String inbound
    );
}
