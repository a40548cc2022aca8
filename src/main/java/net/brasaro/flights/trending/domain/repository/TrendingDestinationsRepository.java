/*
 * Declares one source of trending destinations for a given Location, emitted as an RxJava
 * Observable of lists.
 */
package net.brasaro.flights.trending.domain.repository;

import android.location.Location;

import java.util.List;

import net.brasaro.flights.trending.domain.TrendingDestination;

import rx.Observable;

public interface TrendingDestinationsRepository {

    Observable<List<TrendingDestination>> trendingDestinations(Location location);

}
