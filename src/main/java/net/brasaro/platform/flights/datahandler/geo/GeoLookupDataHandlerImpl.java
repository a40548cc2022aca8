/*
 * Resolves a place id to a GeoPlace by reading the local places database for the row's route node
 * id and then asking the geo client for a remote lookup, rewriting the answer to carry the
 * caller's id. Each call builds an Observable whose work runs on the io scheduler. The remote
 * PendingResult is kept in a shared map under a per-call key so that unsubscribing can cancel a
 * lookup still in flight. The counter and the map are only touched while holding the map's lock.
 */
package net.brasaro.platform.flights.datahandler.geo;

import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.Listener;
import com.brasaro.sdk.common.polling.PendingResult;
import com.brasaro.sdk.flightssdk.clients.GeoClient;
import com.brasaro.sdk.flightssdk.model.GeoPlace;
import com.brasaro.sdk.flightssdk.model.Place;

import java.util.WeakHashMap;

import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.database.GoPlacesDatabaseErrorType;
import net.brasaro.platform.database.GoPlacesDatabaseException;
import net.brasaro.platform.database.model.DbPlaceDto;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GeoLookupDataHandlerImpl implements GeoLookupDataHandler {

    public static final String TAG = GeoLookupDataHandlerImpl.class.getSimpleName();
    private final GoPlacesDatabase mPlacesDatabase;
    private final GeoClient mGeoClient;

    /**
     * Incremented under the map's lock to give each call a distinct key, so two concurrent lookups
     * of the same place do not overwrite each other's pending result.
     */
    private int cntr;
    /**
     * Keys are held weakly; the mapKey string captured by the closures below keeps its entry
     * reachable while the chain exists.
     */
    private WeakHashMap<String, PendingResult<GeoPlace, SkyException>> mPendingResults;

    public GeoLookupDataHandlerImpl(GoPlacesDatabase pGoPlacesDatabase, GeoClient pGeoClient) {
        mPlacesDatabase = pGoPlacesDatabase;
        mGeoClient = pGeoClient;
        mPendingResults = new WeakHashMap<>();
    }


    @Override
    public Observable<GeoPlace> geolookup(Place pPlace) {
        // A null place yields null instead of an Observable, so callers must check the return
        // value.
        return pPlace == null ? null : geolookup(pPlace.getId());
    }

    @Override
    public Observable<GeoPlace> geolookup(final String placeId) {
        // A null or empty id also returns null rather than an erroring Observable.
        if (placeId == null || placeId.isEmpty()) {
            return null;
        }
        final int key;
        synchronized (mPendingResults) {
            // The counter advances once per call, not per subscription, so resubscribing the same
            // Observable reuses this key.
            key = ++cntr;
        }
        // For id "LOND" and counter 7 the key is "LOND7".
        final String mapKey = getKey(placeId, key);
        // The database read and everything after it run on Schedulers.io because of the
        // subscribeOn at the end of the chain.
        return mPlacesDatabase.getPlaceByStringId(placeId).flatMap(new Func1<DbPlaceDto, Observable<? extends GeoPlace>>() {
            @Override
            public Observable<? extends GeoPlace> call(final DbPlaceDto t1) {
                return Observable.create(new Observable.OnSubscribe<GeoPlace>() {
                    @Override
                    public void call(final Subscriber<? super GeoPlace> subscriber) {
                        // A missing database row surfaces as an error, not as an empty stream.
                        if (t1 == null) {
                            subscriber.onError(new GoPlacesDatabaseException(GoPlacesDatabaseErrorType.DB_ENTRY_NOT_FOUND, String.format("Place %s not found in local database", placeId)));
                        } else {

                            // The remote lookup uses the row's route node id, not the string id
                            // the caller passed.
                            PendingResult<GeoPlace, SkyException> pendingResult = mGeoClient.geoLookup(t1.getRouteNodeId());
                            synchronized (mPendingResults) {
                                // Stored before the callback is set, so an unsubscribe arriving
                                // before the result can find and cancel it.
                                mPendingResults.put(mapKey, pendingResult);
                            }
                            pendingResult.setResultCallback(new Listener<GeoPlace, SkyException>() {
                                @Override
                                public void onSuccess(GeoPlace geoPlace) {
                                    synchronized (mPendingResults) {
                                        mPendingResults.remove(mapKey);
                                    }
                                    // The place is rebuilt with the caller's string id; time zone
                                    // and coordinate are copied unchanged.
                                    Place.Builder placeWithId = new Place.Builder(geoPlace.getPlace());
                                    placeWithId.setId(placeId);
                                    subscriber.onNext(new GeoPlace(placeWithId.build(), geoPlace.getTimeZone(), geoPlace.getGeoCoordinate()));
                                    subscriber.onCompleted();

                                }

                                @Override
                                public void onError(SkyException error) {
                                    synchronized (mPendingResults) {
                                        mPendingResults.remove(mapKey);
                                    }
                                    subscriber.onError(error);
                                }
                            });
                        }
                    }
                });
            }
        }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                // After success or error the entry is already removed, so get returns null and
                // nothing is cancelled; only an early unsubscribe cancels the remote call.
                synchronized (mPendingResults) {
                    PendingResult<GeoPlace, SkyException> pendingResult = mPendingResults.get(mapKey);
                    if (pendingResult != null) {
                        pendingResult.cancel();
                    }
                    mPendingResults.remove(mapKey);
                }
            }
        }).subscribeOn(Schedulers.io());

    }

    /**
     * Plain concatenation of the place id and the counter value.
     */
    public String getKey(String pPlaceId, int pIncrementalKey) {
        return pPlaceId + pIncrementalKey;
    }
}
