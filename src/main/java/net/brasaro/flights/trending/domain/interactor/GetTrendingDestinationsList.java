/*
 * Use case that chains location updates to destination lookups. Each location emitted by the UI
 * location provider triggers a repository request, and only the newest request's result reaches
 * the subscriber. Location handling and requests run on the IO scheduler, and results are
 * delivered on the main scheduler. One subscription is held at a time: execute cancels the
 * previous one, and unsubscribe cancels the current one.
 */
package net.brasaro.flights.trending.domain.interactor;

import android.location.Location;

import java.util.List;

import net.brasaro.flights.trending.domain.TrendingDestination;
import net.brasaro.flights.trending.domain.repository.TrendingDestinationsRepository;
import net.brasaro.go.core.location.LocationProvider;
import net.brasaro.go.core.location.UiLocationProvider;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

public class GetTrendingDestinationsList {

    private TrendingDestinationsRepository trendingDestinationsRepository;
    private Scheduler ioScheduler;
    private Scheduler mainScheduler;
    /**
     * Subscription from the latest execute call, replaced each time execute runs.
     */
    private Subscription subscription;
    private LocationProvider uiLocationProvider;

    public GetTrendingDestinationsList(TrendingDestinationsRepository trendingDestinationsRepository,
                                       Scheduler ioScheduler,
                                       Scheduler mainScheduler,
                                       UiLocationProvider uiLocationProvider) {
        this.trendingDestinationsRepository = trendingDestinationsRepository;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
        this.uiLocationProvider = uiLocationProvider;
    }

    /**
     * Executes the current interactor.
     *
     * @param subscriber The subscriber that receives the trending destinations for the current location.
     */
    public void execute(Subscriber<List<TrendingDestination>> subscriber) {
        // Cancels any earlier run first, so a previous subscriber stops receiving results before
        // the new chain starts.
        unsubscribe();

        subscription = uiLocationProvider.getLocation()
                .subscribeOn(ioScheduler)
                .observeOn(ioScheduler) // switchMap runs on the IO scheduler
                .switchMap(new Func1<Location, Observable<List<TrendingDestination>>>() {

                    @Override
                    public Observable<List<TrendingDestination>> call(Location location) {
                        return trendingDestinationsRepository.trendingDestinations(location);
                    }
                })
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(subscriber);
    }

    /**
     * Does nothing before the first execute; the field keeps the cancelled subscription
     * afterwards, and unsubscribing it again has no further effect in RxJava.
     */
    public void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
