/*
 * Resolves place names in the current locale, answering from the place itself or from a 50-entry
 * cache of (locale, place id) names when it can. Otherwise it runs one geo lookup per key and fans
 * the result out to every caller that asked for that key. The first caller for a key gets a
 * NotifierGeoSubscriber subscribed to the lookup, and later callers get plain SimpleGeoSubscriber
 * objects parked in localizedNamesSubscribers. On a result the notifier fills the cache from the
 * returned place chain, serves its own handler, then forwards the result to the parked
 * subscribers. On completion or error it relays the event and clears both per-key maps.
 */
package net.brasaro.platform.flights.datahandler.localization;

import android.text.TextUtils;
import android.util.LruCache;

import com.brasaro.sdk.flightssdk.FlightsClient;
import com.brasaro.sdk.flightssdk.model.GeoPlace;
import com.brasaro.sdk.flightssdk.model.Place;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;

import org.apache.commons.lang3.tuple.Pair;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PlaceNameManagerImpl implements PlaceNameManager {

    private static final String TAG = "PlaceNameManagerImpl";
    private static final boolean LOG_ENABLED = false;

    private FlightsClient mFlightsClient;

    private GeoLookupDataHandler geoLookupDataHandler;
    private LruCache<Pair<String, String>, String> localizedNames; // (locale, placeid) -> localized name
    /**
     * An entry lives only while its lookup runs, and NotifierGeoSubscriber removes it on
     * completion or error.
     */
    private Map<Pair<String, String>, Subscription> localizedNamesQueries; // running queries by (locale, placeid)
    /**
     * Callers that arrived while a lookup for the same key was already running; they get the
     * events relayed by that lookup's NotifierGeoSubscriber and are dropped with the key when it
     * ends.
     */
    private Map<Pair<String, String>, List<SimpleGeoSubscriber>> localizedNamesSubscribers;

    public PlaceNameManagerImpl(FlightsClient flightsClient, GeoLookupDataHandler geoLookupDataHandler) {
        mFlightsClient = flightsClient;
        this.geoLookupDataHandler = geoLookupDataHandler;
        // Each level of a place's parent chain is a separate entry, so a three-level place takes
        // three of the 50 slots; once any level is evicted, the whole place needs a new lookup.
        localizedNames = new LruCache<>(50);
        localizedNamesQueries = new HashMap<>();
        localizedNamesSubscribers = new HashMap<>();
    }

    /**
     * Turns lookup events into calls on a caller's PlaceChangeHandler; instances parked in
     * localizedNamesSubscribers are never subscribed to an observable and only receive events
     * forwarded by a NotifierGeoSubscriber.
     */
    private class SimpleGeoSubscriber extends Subscriber<GeoPlace> {

        protected final String locale;
        /**
         * Weak, so a pending lookup alone does not keep the handler reachable;
         * PlaceChangeHandler.add() puts a strong reference in the handler's own list while the
         * query runs, and once the handler is gone every callback here becomes a no-op.
         */
        private WeakReference<PlaceChangeHandler> placeChangeHandler;
        protected Place place;

        public SimpleGeoSubscriber(WeakReference<PlaceChangeHandler> placeChangeHandler,
                                   Pair<String, String> key,
                                   Place place) {
            this.placeChangeHandler = placeChangeHandler;
            this.place = place;
            // Only the locale half of the key is kept; the place id is read from place when
            // localizing.
            this.locale = key.getKey();
        }

        @Override
        public void onCompleted() {
            final PlaceChangeHandler placeChangeHandler = this.placeChangeHandler.get();
            if (placeChangeHandler != null) {
                if (placeChangeHandler.getEndAction() != null) {
                    SLOG.d(LOG_ENABLED, TAG, "Calling EndAction");
                    placeChangeHandler.getEndAction().call();
                }
                // Runs after the end action and drops the strong reference taken by add() in
                // forceLocalizedPlace.
                placeChangeHandler.remove();
            }
        }

        @Override
        public void onError(Throwable e) {
            // The failed action runs before the end action, so the end action is the last callback
            // on both the success and the failure path.
            final PlaceChangeHandler placeChangeHandler = this.placeChangeHandler.get();
            if (placeChangeHandler != null) {
                if (placeChangeHandler.getFailedAction() != null) {
                    SLOG.d(LOG_ENABLED, TAG, "Calling FailedAction");
                    placeChangeHandler.getFailedAction().call();
                }
                if (placeChangeHandler.getEndAction() != null) {
                    SLOG.d(LOG_ENABLED, TAG, "Calling EndAction");
                    placeChangeHandler.getEndAction().call();
                }
                placeChangeHandler.remove();
            }
        }

        @Override
        public void onNext(GeoPlace newPlace) {
            SLOG.d(LOG_ENABLED, TAG, "Localized place is ready base");

            final PlaceChangeHandler placeChangeHandler = this.placeChangeHandler.get();
            if (placeChangeHandler != null) {
                if (placeChangeHandler.getSynchronousAction() != null) {
                    // A non-forced build succeeds only if every level with an id has a cached name
                    // for this locale; for a notifier the cache was just filled from newPlace, so
                    // this is the usual path.
                    Place tryLocalize = createLocalizedPlace(place, locale, false);
                    if (tryLocalize == null) {
                        SLOG.wtf(LOG_ENABLED, TAG, "Could not be localized -- Should not happen!");
                        // If the cache still misses a level, the returned chain is cached and a
                        // forced build is used, which renames the levels it can and keeps the
                        // original names elsewhere; with a null result the caller gets the place
                        // unchanged.
                        Place toReturn = place;
                        if (newPlace == null) {
                            SLOG.w(LOG_ENABLED, TAG, "No new place, returning old result");
                        } else {
                            fillCacheWithNames(newPlace.getPlace(), locale);
                            toReturn = createLocalizedPlace(place, locale, true);
                        }
                        placeChangeHandler.getSynchronousAction().call(toReturn);
                    } else {
                        SLOG.d(LOG_ENABLED, TAG, "Could be localized callback");
                        placeChangeHandler.getSynchronousAction().call(tryLocalize);
                    }
                } else {
                    SLOG.d(LOG_ENABLED, TAG, "Listener is null");
                }
            } else {
                SLOG.d(LOG_ENABLED, TAG, "Listener is no longer present");
            }
        }
    }

    /**
     * Subscribed to the real lookup for one key; besides serving its own handler, it relays each
     * event to the subscribers parked under that key and owns the cleanup of both per-key maps.
     */
    private class NotifierGeoSubscriber extends SimpleGeoSubscriber {

        private Pair<String, String> key;

        public NotifierGeoSubscriber(WeakReference<PlaceChangeHandler> placeChangeHandler,
                                     Pair<String, String> key,
                                     Place place) {
            super(placeChangeHandler, key, place);
            this.key = key;
        }

        @Override
        public void onCompleted() {
            SLOG.d(LOG_ENABLED, TAG, "Completed");
            super.onCompleted();

            // Parked subscribers are notified after this subscriber's own handler; their
            // onCompleted only runs their end action and removal.
            if (localizedNamesSubscribers.containsKey(key)) {
                List<SimpleGeoSubscriber> subscribers = localizedNamesSubscribers.get(key);
                if (subscribers != null) {
                    for (SimpleGeoSubscriber s : subscribers) {
                        if (s != null) {
                            s.onCompleted();
                        }
                    }
                }
            }

            // The key is removed here and not in onNext, so later callers keep attaching to this
            // query until it ends; afterwards a call for the key is served from the cache or
            // starts a fresh lookup.
            localizedNamesSubscribers.remove(key);
            localizedNamesQueries.remove(key);
        }

        @Override
        public void onError(Throwable e) {
            SLOG.e(LOG_ENABLED, TAG, "Error", e);
            super.onError(e);

            if (localizedNamesSubscribers.containsKey(key)) {
                List<SimpleGeoSubscriber> subscribers = localizedNamesSubscribers.get(key);
                if (subscribers != null) {
                    for (SimpleGeoSubscriber s : subscribers) {
                        if (s != null) {
                            s.onError(e);
                        }
                    }
                }
            }

            localizedNamesSubscribers.remove(key);
            localizedNamesQueries.remove(key);
        }

        @Override
        public void onNext(GeoPlace newPlace) {
            SLOG.d(LOG_ENABLED, TAG, "Localized place is ready");

            if (newPlace != null) {
                // The cache is filled before any handler runs, so that both this subscriber and
                // the relayed ones can build their place from it; names are stored under the
                // request locale, not the returned place's own locale.
                fillCacheWithNames(newPlace.getPlace(), locale);
            }

            super.onNext(newPlace);

            if (localizedNamesSubscribers.containsKey(key)) {
                SLOG.d(LOG_ENABLED, TAG, "Subscriber is present on complete");
                List<SimpleGeoSubscriber> subscribers = localizedNamesSubscribers.get(key);
                if (subscribers != null) {
                    for (SimpleGeoSubscriber s : subscribers) {
                        if (s != null) {
                            s.onNext(newPlace);
                        }
                    }
                }
            }
        }

    }

    /**
     * Returns null when the handler is null or the answer is given synchronously; otherwise it
     * returns the lookup subscription, which is shared, so a second caller for the same key gets
     * the same Subscription object as the first.
     */
    @Override
    public Subscription forceLocalizedPlace(Place place, PlaceChangeHandler placeChangeHandler) {
        Subscription subscription = null;
        if (placeChangeHandler != null) {
            String locale = getCurrentLocale();
            // True only if place and every ancestor carry exactly the current locale; the names
            // are still copied into the cache under the place's name locale, which here equals
            // locale.
            if (isLocalizedWithCurrentLocale(place, locale)) {
                fillCacheWithNames(place, place.getNameLocale());
                SLOG.d(LOG_ENABLED, TAG, "Place is already localized, calling callback synchronously");
                if (placeChangeHandler.getSynchronousAction() != null) {
                    placeChangeHandler.getSynchronousAction().call(place);
                }
            } else {
                // Without an id there is no cache key and nothing to look up, so the place is
                // handed back as it is.
                if (TextUtils.isEmpty(place.getId())) {
                    // Best effort
                    SLOG.w(LOG_ENABLED, TAG, "Best effort, we don't have the id to translate the place");
                    if (placeChangeHandler.getSynchronousAction() != null) {
                        placeChangeHandler.getSynchronousAction().call(place);
                    }
                } else {
                    Pair<String, String> key = Pair.of(locale, place.getId());
                    // For example, a place with id A and parent id B in locale L hits the cache
                    // only if both (L, A) and (L, B) are cached; with only (L, A) this is null and
                    // a lookup for A runs.
                    Place localizedPlace = createLocalizedPlace(place, locale, false);
                    if (localizedPlace != null) {
                        SLOG.d(LOG_ENABLED, TAG, "Place has been found in cache -> callback synchronously");
                        if (placeChangeHandler.getSynchronousAction() != null) {
                            placeChangeHandler.getSynchronousAction().call(localizedPlace);
                        }
                    } else {
                        // The start action and add() are used only on the asynchronous path; each
                        // of those paths later ends in onCompleted or onError, which remove the
                        // handler again.
                        if (placeChangeHandler.getStartAction() != null) {
                            placeChangeHandler.getStartAction().call();
                        }
                        placeChangeHandler.add();
                        WeakReference<PlaceChangeHandler> weakPlaceChangeHandler = new WeakReference<>(placeChangeHandler);
                        // A lookup for this key is already running, so the handler is parked
                        // instead of issuing a second lookup, and the running query's subscription
                        // is returned.
                        if (localizedNamesQueries.containsKey(key)) {
                            if (!localizedNamesSubscribers.containsKey(key) || localizedNamesSubscribers.get(key) == null) {
                                localizedNamesSubscribers.put(key, new ArrayList<SimpleGeoSubscriber>());
                            }
                            localizedNamesSubscribers.get(key).add(new SimpleGeoSubscriber(weakPlaceChangeHandler, key, place));
                            subscription = localizedNamesQueries.get(key);
                        } else {
                            // Results are observed on the Android main thread, where the notifier
                            // reads and updates the HashMaps; forceLocalizedPlace itself touches
                            // them on whatever thread calls it.
                            subscription = geoLookupDataHandler.geolookup(place.getId())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new NotifierGeoSubscriber(weakPlaceChangeHandler, key, place));
                            // A subscription that already reports unsubscribed is not recorded, so
                            // a query that has ended is never left in the map for later callers to
                            // attach to.
                            if (!subscription.isUnsubscribed()) {
                                localizedNamesQueries.put(key, subscription);
                            }
                        }
                    }
                }
            }
        }
        return subscription;
    }

    /**
     * Walks up the parent chain, caching the name under (locale, id) for each level that has both;
     * a level missing either is skipped, but its parents are still cached.
     */
    private void fillCacheWithNames(Place place, String locale) {
        if (place != null) {
            String name = place.getName();
            String id = place.getId();
            if (!(TextUtils.isEmpty(name) || TextUtils.isEmpty(id))) {
                localizedNames.put(Pair.of(locale, id), name);
            }
            fillCacheWithNames(place.getParent(), locale);
        }
    }

    /**
     * Returns null when force is false and the chain can't be fully localized from the cache; with
     * force it returns a copy for any non-null place.
     */
    private Place createLocalizedPlace(Place place, String locale, boolean force) {
        Place.Builder value = createLocalizedPlaceHelper(place, locale, force);
        return value == null ? null : value.build();
    }

    private Place.Builder createLocalizedPlaceHelper(Place place, String locale, boolean force) {
        if (place == null) {
            return null;
        } else {
            Place.Builder toReturn = new Place.Builder(place);
            String localizedName = null;
            // An id-less level can't be in the cache, so its own name is reused and it is still
            // stamped with locale; only a null name makes it fail.
            if (TextUtils.isEmpty(place.getId())) {
                // Without an id the place's own name is used
                localizedName = place.getName();
            } else {
                localizedName = localizedNames.get(Pair.of(locale, place.getId()));
            }
            if (localizedName == null) {
                // With force, a missing name leaves this level's name and name locale as copied
                // from place.
                if (force) {
                    // Intentional no-op;
                } else {
                    return null;
                }
            } else {
                toReturn.setName(localizedName);
                toReturn.setNameLocale(locale);
            }
            if (place.getParent() != null) {
                Place.Builder parent = createLocalizedPlaceHelper(place.getParent(), locale, force);
                // A parent that fails makes the whole chain fail, so a non-forced result is
                // all-or-nothing.
                if (parent == null) {
                    return null;
                } else {
                    toReturn.setParent(parent.build());
                }
            }
            return toReturn;
        }
    }

    private String getCurrentLocale() {
        return mFlightsClient.getCultureSettings().getLocale();
    }

    /**
     * Recursive over the parent chain; a null place counts as localized, which ends the recursion
     * at the root, and a null name locale at any level counts as not localized.
     */
    private boolean isLocalizedWithCurrentLocale(Place place, String locale) {
        boolean toReturn = true;
        if (place != null) {
            if (place.getNameLocale() == null || !place.getNameLocale().equals(locale)) {
                toReturn = false;
            }
            if (toReturn) {
                toReturn = isLocalizedWithCurrentLocale(place.getParent(), locale);
            }
        }
        return toReturn;
    }
}
