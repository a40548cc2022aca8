/*
 * Adapts the shared day-view init data handler for flights by pairing each basic search config it
 * publishes with the flights place looked up for that config's flights place id. The constructor
 * sets up a single subscription. Each subject emission is zipped with a geolookup result into a
 * FlightsBasicSearchConfig, or into absent when there is no config or the lookup failed. The
 * latest result is cached in a field that getBasicSearchConfig returns. Saving and clearing are
 * forwarded to the shared handler, and clear also empties the cache.
 */
package net.brasaro.platform.flights.datahandler.dayviewinit;

import com.google.common.base.Optional;
import com.brasaro.sdk.flightssdk.model.GeoPlace;

import java.util.Date;

import net.brasaro.platform.datahandler.dayviewinit.BasicSearchConfig;
import net.brasaro.platform.datahandler.dayviewinit.DayViewInitDataHandler;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Day view init data handler for flights
 */
public class FlightsDayViewInitDataHandlerImpl implements FlightsDayViewInitDataHandler {

    /**
     * Starts absent, so getBasicSearchConfig returns absent until the first zipped emission
     * arrives.
     */
    private Optional<FlightsBasicSearchConfig> mFlightsBasicSearchConfigOptional = Optional.absent();
    private DayViewInitDataHandler mDayViewInitDataHandler;


    public FlightsDayViewInitDataHandlerImpl(final DayViewInitDataHandler dayViewInitDataHandler, final GeoLookupDataHandler geoLookupDataHandler) {
        mDayViewInitDataHandler = dayViewInitDataHandler;

        // zip pairs the nth config with the nth result of the flatMap branch. getSubject() is
        // subscribed to twice, once for each side of the zip, and flatMap passes inner results on
        // in the order they finish.
        Observable.zip(dayViewInitDataHandler.getSubject(),
                dayViewInitDataHandler.getSubject().flatMap(new Func1<Optional<BasicSearchConfig>, Observable<GeoPlace>>() {
                    @Override
                    public Observable<GeoPlace> call(Optional<BasicSearchConfig> basicSearchConfigOptional) {
                        // A lookup error becomes null so the inner stream still emits once and the
                        // zip stays paired. A missing config also maps to a single null. Results
                        // are observed on the Android main thread.
                        return basicSearchConfigOptional.isPresent() ? geoLookupDataHandler.geolookup(basicSearchConfigOptional.get().getFlightsPlaceId()).onErrorReturn(new Func1<Throwable, GeoPlace>() {
                            @Override
                            public GeoPlace call(Throwable throwable) {
                                return null;
                            }
                        }).observeOn(AndroidSchedulers.mainThread()) : Observable.<GeoPlace>just(null);
                    }
                }), new Func2<Optional<BasicSearchConfig>, GeoPlace, Optional<FlightsBasicSearchConfig>>() {
                    @Override
                    public Optional<FlightsBasicSearchConfig> call(Optional<BasicSearchConfig> basicSearchConfigOptional, GeoPlace geoPlace) {
                        // Absent when either side is missing. For example, a present config whose
                        // lookup failed gives null here and so yields absent.
                        return (geoPlace != null && basicSearchConfigOptional.isPresent()) ? Optional.of(new FlightsBasicSearchConfig(basicSearchConfigOptional.get(), geoPlace.getPlace())) : Optional.<FlightsBasicSearchConfig>absent();
                    }
                }).
                subscribe(new Subscriber<Optional<FlightsBasicSearchConfig>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are ignored; once onError runs the subscription is over and the
                    // cached value keeps whatever it last held.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Optional<FlightsBasicSearchConfig> flightsBasicSearchConfigOptional) {
                        // Each emission overwrites the cache, so only the most recent pairing is
                        // ever returned.
                        mFlightsBasicSearchConfigOptional = flightsBasicSearchConfigOptional;
                    }
                });
    }

    @Override
    public Optional<FlightsBasicSearchConfig> getBasicSearchConfig() {
        return mFlightsBasicSearchConfigOptional;
    }

    @Override
    public void translateIdAndSaveFromFlights(String flightsOutboundPlaceId, String flightsOutboundPlaceName, Date startDate, Date returnDate) {
        mDayViewInitDataHandler.translateIdAndSaveFromFlights(flightsOutboundPlaceId, flightsOutboundPlaceName, startDate, returnDate);
    }

    @Override
    public void clear() {
        mDayViewInitDataHandler.clear();
        // The cache is reset here directly, so getBasicSearchConfig returns absent at once without
        // waiting for a new emission.
        mFlightsBasicSearchConfigOptional = Optional.absent();
    }

}
