/*
 * Keeps the watched-flight list in a BehaviorSubject that is both the live state and the trigger
 * for persistence. The constructor reads the JSON array from storage synchronously, seeds the
 * subject with it, and subscribes a saver that writes emitted values back as JSON. Each mutating
 * call copies the current list, changes it, prunes flights with invalid dates through the
 * validator, and emits the result with a code. The codes are 0 for add, 1 for remove, 2 for a
 * price update and 3 for the loaded cache. Readers get the latest list from the subject without
 * touching storage.
 */
package net.brasaro.platform.flights.datahandler.watchedflights;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.platform.flights.datahandler.converter.SearchConfigConverterFromSdkToStored;
import net.brasaro.platform.flights.datahandler.watchedflights.input.FlightPriceUpdate;
import net.brasaro.platform.flights.datahandler.watchedflights.input.WatchedFlightUpdateResult;
import net.brasaro.platform.flights.datahandler.watchedflights.matcher.WatchedFlightMatcher;
import net.brasaro.platform.flights.datahandler.watchedflights.validator.WatchedFlightsDateValidator;
import net.brasaro.platform.flights.pojo.stored.GoStoredFlight;

import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class WatchedFlightsDataHandlerImpl implements WatchedFlightsDataHandler {

    private final static String TAG = WatchedFlightsDataHandlerImpl.class.getSimpleName();

    private final Storage<String> mStorage;
    private final WatchedFlightMatcher mWatchedFlightMatcher;
    private final SearchConfigConverterFromSdkToStored mSearchConfigConverterFromSdkToStored;
    private ObjectMapper mObjectMapper;
    private final WatchedFlightsDateValidator mWatchedFlightsDateValidator;

    /**
     * Sole holder of the current list; every mutator reads its getValue() and replaces it with
     * onNext, so it must be seeded before any call, which the constructor does.
     */
    private BehaviorSubject<WatchedFlightUpdateResult> mWatchedBehaviorSubject;


    public WatchedFlightsDataHandlerImpl(Storage<String> pStorage, WatchedFlightMatcher watchedFlightMatcher, SearchConfigConverterFromSdkToStored searchConfigConverterFromSdkToStored, ObjectMapper objectMapper, WatchedFlightsDateValidator watchedFlightsDateValidator) {

        this.mStorage = pStorage;
        this.mWatchedFlightMatcher = watchedFlightMatcher;
        this.mSearchConfigConverterFromSdkToStored = searchConfigConverterFromSdkToStored;
        this.mObjectMapper = objectMapper;
        this.mWatchedFlightsDateValidator = watchedFlightsDateValidator;

        List<GoStoredFlight> storedList;
        // Records the IOException fallback so the saver can skip the empty seed list, leaving the
        // unreadable stored data untouched until a real change is emitted.
        boolean loadFailed = false;
        try {
            storedList  = load();
        } catch (IOException e1) {
            SLOG.e(TAG, "Unable to load watched", e1);
            loadFailed = true;
            storedList = new ArrayList<GoStoredFlight>();
        }

        // 3: cache loaded
        mWatchedBehaviorSubject  = BehaviorSubject.create(new WatchedFlightUpdateResult(storedList, 3));
        // The initial value is saved straight back as well, unless the stored data could not be
        // loaded. Saves run on the io scheduler. A
        // failed save is only logged, and the subject keeps the new value.
        mWatchedBehaviorSubject.skip(loadFailed ? 1 : 0).observeOn(Schedulers.io()).subscribe(new Action1<WatchedFlightUpdateResult>() {
            @Override
            public void call(WatchedFlightUpdateResult watchedFlightUpdateResult) {
                try {
                    SLOG.d(TAG, "Watched saved");
                    // Each emission rewrites the full list, so storage holds only the latest
                    // state.
                    saveCache(watchedFlightUpdateResult.getFlightList());
                } catch (Exception e) {
                    SLOG.e(TAG, "Unable to save watched", e);
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                SLOG.e(TAG, "Unable to save watched", throwable);
            }
        });
    }


    @Override
    public BehaviorSubject<WatchedFlightUpdateResult> getWatchedFlights() {
        return mWatchedBehaviorSubject;
    }

    @Override
    public void addWatchedFlight(GoStoredFlight pGoStoredFlight) {
        List<GoStoredFlight> l = new ArrayList<GoStoredFlight>();
        // The copy is needed because the first value comes from Arrays.asList and is fixed-size,
        // so adding to it directly would throw UnsupportedOperationException; copying also leaves
        // the previously emitted list unchanged.
        l.addAll(mWatchedBehaviorSubject.getValue().getFlightList());
        // No duplicate check is made, so adding a flight that is already watched stores it twice;
        // the new flight then goes through date pruning like the rest.
        l.add(pGoStoredFlight);
        mWatchedFlightsDateValidator.removeFlightsWithInvalidDates(l);
        mWatchedBehaviorSubject.onNext(new WatchedFlightUpdateResult(l, 0));

    }

    @Override
    public void removeWatchedFlight(GoStoredFlight pGoStoredFlight) {
        List<GoStoredFlight> l = new ArrayList<GoStoredFlight>();
        l.addAll(mWatchedBehaviorSubject.getValue().getFlightList());
        // Removes only the first flight equal to the argument; if none matches, the unchanged list
        // is still emitted with code 1 and saved again.
        l.remove(pGoStoredFlight);
        mWatchedFlightsDateValidator.removeFlightsWithInvalidDates(l);
        mWatchedBehaviorSubject.onNext(new WatchedFlightUpdateResult(l, 1));

    }

    @Override
    public void updatePricesOfWatchedFlight(List<FlightPriceUpdate> pFlightPriceUpdates) {
        try {
            // If the matcher or converter throws, the error is logged and nothing is emitted, but
            // flights updated before the failure keep their new values, because they are the
            // objects held by the current list.
            List<GoStoredFlight> l = updateWatchedPrices(pFlightPriceUpdates);
            mWatchedFlightsDateValidator.removeFlightsWithInvalidDates(l);
            mWatchedBehaviorSubject.onNext(new WatchedFlightUpdateResult(l, 2));
        } catch (Exception e) {
            SLOG.e(TAG, "unable to updatePricesOfWatchedFlight", e);
        }
    }

    private List<GoStoredFlight> updateWatchedPrices(List<FlightPriceUpdate> pFlightPriceUpdates) throws Exception {
        List<GoStoredFlight> storedFlights = new ArrayList<GoStoredFlight>();
        // Only the list is copied; the flight objects are the ones held by the current value, so
        // the setters below change them in place.
        storedFlights.addAll(mWatchedBehaviorSubject.getValue().getFlightList());

        for (GoStoredFlight storedFlight : storedFlights) {
            // Every update is tried against every flight, and all matches are applied in order, so
            // when two updates match one flight, priced 100 and then 120, its last price ends as
            // 120, stamped with the time of the second match.
            for (FlightPriceUpdate flightPriceUpdate : pFlightPriceUpdates) {

                if (mWatchedFlightMatcher.isEqualTo(storedFlight, flightPriceUpdate)) {

                    storedFlight.setCurrencyCode(flightPriceUpdate.getCurrencyCode());
                    storedFlight.setMarketCode(flightPriceUpdate.getMarketCode());
                    storedFlight.setLastPrice(flightPriceUpdate.getLastPrice());
                    storedFlight.setLastUpdatedAt(new Date());
                    storedFlight.setSearchConfigStorage(mSearchConfigConverterFromSdkToStored.apply(flightPriceUpdate.getSearchConfig()));

                }
            }
        }

        return storedFlights;

    }


    private void saveCache(List<GoStoredFlight> value) throws Exception {
        // Serialises the whole list as one pretty-printed JSON array; any exception propagates to
        // the saver, which logs it.
        String json = mObjectMapper.writer().withDefaultPrettyPrinter().writeValueAsString(value);
        mStorage.save(json);
    }

    private List<GoStoredFlight> load() throws IOException {
        // Passes an empty JSON array as the argument to storage.load, and a parse failure surfaces
        // as IOException to the constructor; the returned list is fixed-size, which is why the
        // mutators copy before changing it.
        GoStoredFlight[] pointArrayList = mObjectMapper.readValue(mStorage.load("[]"), GoStoredFlight[].class);
        return Arrays.asList(pointArrayList);
    }

}
