/*
 * Retrofit declaration of the trending-destinations GET call: it sends the coordinates as lat and
 * lng query parameters, leaves out null ones, and emits the parsed reply as an Observable.
 */
package net.brasaro.flights.trending.data.net;

import net.brasaro.flights.trending.data.entity.TrendingDestinationsApiServiceResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface TrendingDestinationsApiService {

    @GET("api/v1/destinations/trending")
    Observable<TrendingDestinationsApiServiceResponse> getTrendingDestinations(@Query("lat") Double latitude,
                                                                               @Query("lng") Double longitude);
}
