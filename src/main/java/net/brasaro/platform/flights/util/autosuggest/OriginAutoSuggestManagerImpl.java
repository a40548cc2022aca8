/*
 * Builds the list of origin suggestions for a flight search from three sources: recent origins,
 * airports near the device location, and server autosuggest results for the typed query.
 * initialize starts loading recents and nearby airports, onQueryTextChanged starts an autosuggest
 * request, and each result source replaces its cached list and calls visualizeData. visualizeData
 * filters the caches by the city/airport flag and the selected destination and pushes them to the
 * listener. The caches, the query, the mode flag and several subscription handles are fields
 * shared by all these asynchronous callbacks. getLastOrigin reuses the same machinery to emit a
 * single place. A listener must be set before data arrives, and a location permission delegate
 * must be set before any nearby download can run.
 */
package net.brasaro.platform.flights.util.autosuggest;

import android.location.Location;
import android.text.TextUtils;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.Listener;
import com.brasaro.sdk.common.polling.PendingResult;
import com.brasaro.sdk.flightssdk.clients.AutoSuggestClient;
import com.brasaro.sdk.flightssdk.clients.GeoClient;
import com.brasaro.sdk.flightssdk.model.AutoSuggestResult;
import com.brasaro.sdk.flightssdk.model.GeoCoordinate;
import com.brasaro.sdk.flightssdk.model.GeoPlace;
import com.brasaro.sdk.flightssdk.model.NearbyPlace;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.go.core.location.LocationProvider;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.database.model.DbPlaceDto;
import net.brasaro.platform.flights.analytics.FlightsErrorEvent;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;
import net.brasaro.platform.flights.enums.AutoSuggestType;
import net.brasaro.platform.flights.util.PlaceUtil;
import net.brasaro.platform.location.LocationPermissionDelegate;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

/**
 * The implementation of the {@link OriginAutoSuggestManager}.
 */
public class OriginAutoSuggestManagerImpl implements LastOriginReader, OriginAutoSuggestManager {
    /**
     * Used by getLastOrigin: if no place is emitted within 5 seconds of subscribing, RxJava's
     * timeout fails the observable with a TimeoutException.
     */
    private static final long LOCATION_TIMEOUT_IN_SECS = 5;

    /**
     * Radius in km passed to getNearbyGeoPlaces when searching for airports around the nearest
     * database place.
     */
    private static final int MAX_NEARBY_DISTANCE_KM = 500;
    /**
     * Radius in km used to find the database place nearest to the device location; beyond it no
     * nearby airports are fetched.
     */
    private static final int MAX_DISTANCE_KM = 200;

    /**
     * Number of nearby airports requested from the geo client in normal mode; the EXTRA value is
     * used when mIsExtra is true.
     */
    private static final int MAX_EXTRA_DOWNLOADED_NEARBY_COUNT = 3;
    private static final int MAX_EXTRA_DOWNLOADED_NEARBY_COUNT_EXTRA = 6;

    /**
     * Caps applied after enrichment. In extra mode 6 airports are requested and at most 5 are
     * shown, so one dropped for missing data can be replaced. In normal mode 3 are requested and 3
     * shown, so every dropped airport shortens the list.
     */
    private static final int MAX_DISPLAYED_NEARBY_COUNT = 3;
    private static final int MAX_DISPLAYED_NEARBY_COUNT_EXTRA = 5;

    /**
     * Receives every display and error callback; while null, visualizeData does nothing, though
     * the caches are still updated.
     */
    OriginAutoSuggestListener mListener;

    /**
     * Token of the latest autosuggest request, cancelled when the next autosuggest observable is
     * subscribed.
     */
    Optional<PendingResult<AutoSuggestResult, SkyException>> mAutoSuggestCancelToken = Optional.absent();
    /**
     * Present only while a nearby-airports request is pending; both of its callbacks reset it to
     * absent.
     */
    Optional<PendingResult<List<NearbyPlace>, SkyException>> mNearbyCancelToken = Optional.absent();
    /**
     * Handle of the one-shot location lookup, replaced on each nearby download.
     */
    Optional<Subscription> mLocationUpdates = Optional.absent();
    /**
     * Handle of the nearby enrichment pipeline, unsubscribed by cancelSearch and by the next
     * enrichment.
     */
    Optional<Subscription> mDetailedNearbyPlaces = Optional.absent();

    LocationPermissionDelegate mLocationPermissionDelegate;
    /**
     * An empty string means empty-query mode; visualizeData chooses its callback by this length.
     * onQueryTextChanged ignores null, so this field never becomes null.
     */
    String mQuery = "";
    /**
     * Selects the extra request and display counts for nearby airports.
     */
    boolean mIsExtra = false;

    /**
     * These caches are only ever cleared and refilled, never reassigned. getRecentPlaces callers
     * and listeners in the unfiltered branch therefore hold the same list objects, whose contents
     * change on the next update.
     */
    List<Place> mAutoSuggestPlaces = new ArrayList<Place>();
    List<Place> mRecentPlaces = new ArrayList<Place>();
    List<NearbyPlace> mNearbyPlaces = new ArrayList<NearbyPlace>();

    final AutoSuggestClient mAutoSuggestClient;
    final RecentPlacesDataHandler mRecentPlacesDataHandler;
    final LocationProvider mLocationProvider;
    final GoPlacesDatabase mPlacesDatabase;
    final GeoClient mGeoClient;
    final GeoLookupDataHandler mGeoLookupDataHandler;
    final PlaceUtil mPlaceUtil;

    /**
     * When true, only AIRPORT and CITY places pass the autosuggest filter and mPlacePredicate.
     */
    boolean mIsOnlyCityAirportEnabled;
    /**
     * Destination whose city or airport is excluded from every suggestion list while present.
     */
    private Optional<Place> mSelectedDestinationPlace = Optional.absent();
    /**
     * Subscription of the running query pipeline; it is replaced on each non-empty query.
     */
    private Optional<Subscription> mAutoSuggestSubscription = Optional.absent();

    /**
     * Only stores collaborators; no loading starts until initialize or initializeWithExtraNearby
     * is called.
     */
    public OriginAutoSuggestManagerImpl(AutoSuggestClient autoSuggestClient,
                                        RecentPlacesDataHandler recentPlacesDataHandler,
                                        LocationProvider locationProvider,
                                        GoPlacesDatabase placesDatabase,
                                        GeoClient geoClient,
                                        GeoLookupDataHandler pGeoLookupDataHandler,
                                        boolean isOnlyCityAirportEnabled,
                                        PlaceUtil pPlaceUtil) {
        mAutoSuggestClient = autoSuggestClient;
        mRecentPlacesDataHandler = recentPlacesDataHandler;
        mLocationProvider = locationProvider;
        mPlacesDatabase = placesDatabase;
        mGeoClient = geoClient;
        mGeoLookupDataHandler = pGeoLookupDataHandler;
        mIsOnlyCityAirportEnabled = isOnlyCityAirportEnabled;
        mPlaceUtil = pPlaceUtil;
    }

    /**
     * initialize the cached results
     *
     * @param originPlace      the currently selected origin place, you can pass in null
     * @param destinationPlace the currently selected destination place, you can pass in null
     */
    @Override
    public void initialize(Place originPlace, Place destinationPlace) {
        // Normal mode; the flag is read later when the nearby request and its display limit are
        // built.
        mIsExtra = false;

        // Only the destination is passed on; it is stored as the filter, and absent when null.
        initializeManager(destinationPlace);
    }

    @Override
    public void initializeWithExtraNearby(Place originPlace, Place destinationPlace) {
        // Extra mode: 6 airports are requested and up to 5 are displayed instead of 3 and 3.
        mIsExtra = true;

        initializeManager(destinationPlace);
    }

    /**
     * Method for search the query. During search, whatever search is being performed should be cancelled.
     *
     * @param query the updated query value
     */
    @Override
    public void onQueryTextChanged(String query) {
        // A null query is ignored entirely: nothing is cancelled and the cached state is kept.
        if (query != null) {
            // Stops both the query pipeline and any running nearby enrichment, so typing while
            // enrichment runs leaves mNearbyPlaces with its previous contents.
            cancelSearch();

            mQuery = query;
            // An empty query clears the results; because mQuery is now empty, visualizeData shows
            // recents and nearby instead.
            if (TextUtils.isEmpty(query)) {
                OriginAutoSuggestManagerImpl.this.setAutoSuggestPlaces(new ArrayList<Place>());
            } else {
                if (mAutoSuggestSubscription.isPresent()) {
                    mAutoSuggestSubscription.get().unsubscribe();
                    mAutoSuggestSubscription = Optional.absent();
                }

                // Pipeline: the autosuggest request, then a database lookup adding coordinates and
                // time zones, then delivery on the main thread into the cache.
                Subscription autosuggestSubscription = createAutoSuggestObservable()
                        .flatMap(new Func1<List<Place>, Observable<List<Place>>>() {
                            @Override
                            public Observable<List<Place>> call(final List<Place> places) {

                                // Ids are collected in result order for one batched database
                                // lookup.
                                final List<String> ids = new ArrayList<String>();
                                for (Place p : places) {
                                    ids.add(p.getId());
                                }

                                return mPlacesDatabase.getPlaceByStringId(ids)
                                        .concatMap(new Func1<List<DbPlaceDto>, Observable<? extends List<Place>>>() {
                                            @Override
                                            public Observable<? extends List<Place>> call(List<DbPlaceDto> dbPlaceDtos) {
                                                final List<Place> newPlaces = new ArrayList<Place>();
                                                for (final Place listPlace : places) {
                                                    // Matches each result to its database row by id with
                                                    // a linear search; null rows are skipped.
                                                    final DbPlaceDto dp = Iterables.tryFind(dbPlaceDtos, new Predicate<DbPlaceDto>() {
                                                        @Override
                                                        public boolean apply(DbPlaceDto input) {
                                                            return input != null && input.getId().equals(listPlace.getId());
                                                        }
                                                    }).orNull();
                                                    // With a matching row, the place is rebuilt with the
                                                    // row's coordinate and time zone; without one, the
                                                    // server's place is kept unchanged.
                                                    if (dp != null) {

                                                        TimeZone timeZone;
                                                        // Falls back to UTC when the row has no time zone,
                                                        // so enriched autosuggest places always carry a
                                                        // zone.
                                                        if (dp.getTimeZone() != null) {
                                                            timeZone = dp.getTimeZone();
                                                        } else {
                                                            timeZone = TimeZone.getTimeZone("UTC");
                                                        }

                                                        // The GeoCoordinate constructor is given longitude
                                                        // first, then latitude.
                                                        final GeoCoordinate coordinate = new GeoCoordinate(dp.getLng(), dp.getLat());
                                                        newPlaces.add(new Place(listPlace.getId(), listPlace.getName(), listPlace.getNameLocale(), listPlace.getType(),
                                                                listPlace.getParent(), coordinate, timeZone));
                                                    } else {
                                                        newPlaces.add(listPlace);
                                                    }
                                                }
                                                // Emits one enriched list for each list the database
                                                // emits, preserving the result order.
                                                return Observable.just(newPlaces);
                                            }
                                        });
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<Place>>() {
                            @Override
                            public void call(List<Place> pPlaces) {
                                // Replaces the autosuggest cache and re-renders.
                                OriginAutoSuggestManagerImpl.this.setAutoSuggestPlaces(pPlaces);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable error) {
                                // Logged as Critical and forwarded to the listener. The
                                // subscription ends, so the cache keeps the previous results.
                                FlightsErrorEvent.throwWithSeverity(OriginAutoSuggestManagerImpl.this.getClass(), error, ErrorSeverity.Critical);
                                if (mListener != null) {
                                    OriginAutoSuggestManagerImpl.this.mListener.onError(error);
                                }
                            }
                        });
                // Stored so the next keystroke or cancelSearch can unsubscribe it.
                mAutoSuggestSubscription = Optional.of(autosuggestSubscription);
            }
        }
    }

    /**
     * Wraps the callback-based client in an Observable. The observable emits at most one list and
     * then completes. When the result or its places are null, it completes without emitting and
     * the displayed results stay unchanged. Unsubscribing does not cancel the client request,
     * because no unsubscribe hook is registered here.
     */
    private Observable<List<Place>> createAutoSuggestObservable() {
        return Observable
                .create(new Observable.OnSubscribe<List<Place>>() {
                    @Override
                    public void call(final Subscriber<? super List<Place>> subscriber) {
                        // mQuery is read at subscription time, not when the observable is created.
                        final PendingResult<AutoSuggestResult, SkyException> autoSuggestCancelToken = mAutoSuggestClient.searchLocation(mQuery, false);
                        autoSuggestCancelToken.setResultCallback(new Listener<AutoSuggestResult, SkyException>() {
                            @Override
                            public void onSuccess(AutoSuggestResult result) {
                                if (result != null && result.getPlaces() != null) {
                                    // Applies the same type rule as mPlacePredicate early, before
                                    // the database lookup; visualizeData filters again later.
                                    subscriber.onNext(Lists.newArrayList(Iterables.filter(result.getPlaces(), new Predicate<Place>() {
                                        @Override
                                        public boolean apply(Place item) {
                                            return !mIsOnlyCityAirportEnabled || item.getType() == PlaceType.AIRPORT || item.getType() == PlaceType.CITY;
                                        }
                                    })));
                                }
                                // Completes even when nothing was emitted, so the flatMap
                                // downstream simply ends.
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(SkyException error) {
                                subscriber.onError(error);
                            }
                        });
                        // Saved so the doOnSubscribe action of the next request can cancel this
                        // one.
                        mAutoSuggestCancelToken = Optional.of(autoSuggestCancelToken);

                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // doOnSubscribe runs before the OnSubscribe body, so the previous request
                        // is cancelled just before its token is overwritten.
                        if (mAutoSuggestCancelToken.isPresent()) {
                            mAutoSuggestCancelToken.get().cancel();
                        }
                    }
                });
    }

    /**
     * Sets the listener for this instance to get callbacks to show the list and errors for the Activity
     *
     * @param listener
     */
    @Override
    public void setListener(OriginAutoSuggestListener listener) {
        // Does not render right away; the listener is first called on the next cache update or
        // setter call.
        mListener = listener;
    }

    /**
     * Sets the origin place to be displayed
     *
     * @param originPlace The place to be set as origin
     */
    @Override
    public void setOriginPlace(Place originPlace) {
        // Only re-renders the current caches with the current filters.
        visualizeData();

    }

    /**
     * Sets the destination place for filtering
     *
     * @param destinationPlace The place to be set as destination
     */
    @Override
    public void setDestinationPlace(Place destinationPlace) {
        // Guava's Optional.of throws NullPointerException on null. A destination change re-filters
        // all three lists immediately.
        mSelectedDestinationPlace = Optional.of(destinationPlace);
        visualizeData();
    }

    /**
     * Getter to get recent list
     *
     * @return List
     */
    @Override
    public List<Place> getRecentPlaces() {
        // Returns the live, unfiltered cache rather than a copy.
        return mRecentPlaces;
    }

    /**
     * Get the query that the user is currently filtering
     *
     * @return The current query
     */
    @Override
    public String getQuery() {
        // Never null; an empty string means no query.
        return mQuery;
    }

    /**
     * Sets the delegate that is responsible for asking the permission from the user and can tell us whether we already have the permission.
     *
     * @param delegate
     */
    @Override
    public void setLocationPermissionDelegate(LocationPermissionDelegate delegate) {
        mLocationPermissionDelegate = delegate;

        // Without permission the delegate is asked. With permission, a download starts only when
        // no nearby places are cached yet, so setting the delegate again does not refetch.
        if (mLocationPermissionDelegate != null) {
            if (!mLocationPermissionDelegate.hasLocationPermission()) {
                mLocationPermissionDelegate.askForLocationPermission();
            } else {
                if (mNearbyPlaces == null || mNearbyPlaces.isEmpty()) {
                    downloadNearbyPlaces();
                }
            }
        }
    }

    /**
     * Forwarder to notify the manager that we already have permission.
     */
    @Override
    public void onLocationPermissionGranted() {
        // Always restarts the download, even if places are cached; downloadNearbyPlaces checks the
        // permission again.
        downloadNearbyPlaces();
    }

    /**
     * Get last origin place
     *
     * @return Returns the last originplace used by the user and also subscribes to location updates to receive the current location in case of location based filter
     */
    @Override
    public Observable<Place> getLastOrigin() {
        // On each subscription, the manager is reset through initialize(null, null) and the
        // current listener is replaced with one that emits a single place, so the previous
        // listener stops receiving callbacks. The first recent origin is preferred, then the
        // closest nearby place. If mQuery still holds text from earlier typing, callbacks go to
        // onDisplayForQuery and the observable fails.
        Observable<Place> observable = Observable
                .create(new Observable.OnSubscribe<Place>() {
                    @Override
                    public void call(final Subscriber<? super Place> subscriber) {
                        try {
                            // Resets to normal mode and clears the destination filter before
                            // loading starts.
                            initialize(null, null);
                            setListener(new OriginAutoSuggestListener() {
                                @Override
                                public void onDisplayForEmptyQuery(List<Place> recentOrigins, List<NearbyPlace> nearbyPlaces) {
                                    // Recent origins take priority over nearby places.
                                    if (recentOrigins != null && recentOrigins.size() > 0 && recentOrigins.get(0) != null) {
                                        subscriber.onNext(recentOrigins.get(0));
                                        subscriber.onCompleted();
                                    } else {
                                        // When both lists are empty nothing is emitted; the
                                        // subscriber waits for a later render, such as nearby
                                        // places arriving, or for the timeout.
                                        if (nearbyPlaces != null && !nearbyPlaces.isEmpty() && nearbyPlaces.get(0) != null && nearbyPlaces.get(0).getPlace() != null) {
                                            subscriber.onNext(nearbyPlaces.get(0).getPlace());
                                            subscriber.onCompleted();
                                        }
                                    }
                                }

                                @Override
                                public void onDisplayForQuery(List<Place> resultPlaces, List<Place> recentOrigins) {
                                    subscriber.onError(new RuntimeException("Query is not allowed in this entity"));
                                }

                                @Override
                                public void onError(Throwable error) {
                                    subscriber.onError(error);
                                }
                            });
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                })
                .timeout(LOCATION_TIMEOUT_IN_SECS, TimeUnit.SECONDS);

        return observable;
    }

    /**
     * Loads recent origins and re-reads each one from the database in order via concatMap. Each
     * place is rebuilt with the stored coordinate and time zone, or with nulls when the row is
     * missing or the lookup failed. The results are collected into one list that replaces the
     * cache. The nearby download is then started.
     */
    private void initializeManager(Place pDestinationPlace) {
        mRecentPlacesDataHandler
                .getRecentPlaces(AutoSuggestType.ORIGIN_CHOOSER)
                .flatMap(new Func1<List<Place>, Observable<? extends Place>>() {
                    @Override
                    public Observable<? extends Place> call(List<Place> recentPlaces) {
                        return Observable.from(recentPlaces);
                    }
                })
                .concatMap(new Func1<Place, Observable<? extends Place>>() {
                    @Override
                    public Observable<? extends Place> call(final Place place) {
                        // zip emits once per item of its shorter source, so a database lookup that
                        // completes without emitting drops that recent place.
                        return Observable.zip(
                                mPlacesDatabase.getPlaceByStringId(place.getId())
                                        .onErrorReturn(new Func1<Throwable, DbPlaceDto>() {
                                            @Override
                                            public DbPlaceDto call(Throwable throwable) {
                                                // A failed lookup becomes null, so one bad row does
                                                // not fail the whole recents list.
                                                throwErrorEvent(throwable);
                                                return null;
                                            }
                                        }),
                                Observable.just(place),
                                new Func2<DbPlaceDto, Place, Place>() {
                                    @Override
                                    public Place call(DbPlaceDto pDbPlaceDto, Place pPlace) {
                                        // Unlike the autosuggest path, a missing row leaves both
                                        // the coordinate and the time zone null, with no UTC
                                        // fallback.
                                        return new Place(pPlace.getId(), pPlace.getName(), pPlace.getNameLocale(), pPlace.getType(), pPlace.getParent(),
                                                pDbPlaceDto != null ? new GeoCoordinate(pDbPlaceDto.getLng(), pDbPlaceDto.getLat()) : null,
                                                pDbPlaceDto != null ? pDbPlaceDto.getTimeZone() : null);
                                    }
                                }
                        );
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Place>>() {
                    @Override
                    public void call(List<Place> places) {
                        setRecentPlaces(places);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures of the recents source itself are logged as Critical; the
                        // recents cache keeps its previous contents.
                        FlightsErrorEvent.throwWithSeverity(OriginAutoSuggestManagerImpl.this.getClass(), throwable, ErrorSeverity.Critical);
                    }
                });

        // Runs alongside the recents load; both reach the display asynchronously through their
        // setters.
        downloadNearbyPlaces();

        // Replaces the destination filter, clearing it to absent when null.
        mSelectedDestinationPlace = Optional.fromNullable(pDestinationPlace);
    }

    /**
     * Cancels the query pipeline and the nearby enrichment only; the location lookup and any
     * pending nearby-airports request keep running and can start a fresh enrichment.
     */
    private void cancelSearch() {
        if (mAutoSuggestSubscription.isPresent()) {
            mAutoSuggestSubscription.get().unsubscribe();
            mAutoSuggestSubscription = Optional.absent();
        }

        unsubscribeFromNearbyPlaces();
    }

    /**
     * Visualizes the data in the listeners if not null.
     */
    private void visualizeData() {
        // Without a listener nothing is built; the caches still hold the data for the next render.
        if (mListener != null) {

            List<Place> filteredRecents;
            List<Place> filteredResults;
            List<NearbyPlace> filteredNearby;

            // Destination-based exclusion lives inside mPlacePredicate. When the city/airport-only
            // flag is off and no destination is selected, no filtering happens at all.
            if (mIsOnlyCityAirportEnabled || mSelectedDestinationPlace.isPresent()) {
                // Filtering produces new lists, so the listener gets copies in this branch.
                filteredRecents = Lists.newArrayList(Iterables.filter(mRecentPlaces, mPlacePredicate));
                filteredResults = Lists.newArrayList(Iterables.filter(mAutoSuggestPlaces, mPlacePredicate));
                filteredNearby = Lists.newArrayList(Iterables.filter(mNearbyPlaces, mNearbyPlacePredicate));
            } else {
                // The listener receives the live caches themselves here.
                filteredRecents = mRecentPlaces;
                filteredResults = mAutoSuggestPlaces;
                filteredNearby = mNearbyPlaces;
            }

            // A non-empty query shows autosuggest results with recents and hides nearby places; an
            // empty query shows recents with nearby places and ignores autosuggest results.
            if (mQuery.length() > 0) {
                if (mListener != null) {
                    mListener.onDisplayForQuery(filteredResults, filteredRecents);
                }
            } else {
                if (mListener != null) {
                    mListener.onDisplayForEmptyQuery(filteredRecents, filteredNearby);
                }
            }
        }
    }

    /**
     * Example with the flag on and a destination present: an AIRPORT in the destination's city
     * fails, a CITY elsewhere passes, and any other type fails. With the flag off and no
     * destination every place passes, but visualizeData skips filtering in that case.
     */
    final Predicate<Place> mPlacePredicate = new Predicate<Place>() {
        @Override
        public boolean apply(Place item) {
            if ((!mIsOnlyCityAirportEnabled || item.getType() == PlaceType.AIRPORT || item.getType() == PlaceType.CITY)) {
                if (mSelectedDestinationPlace.isPresent()) {
                    return !mPlaceUtil.isInTheSameCityOrAirport(mSelectedDestinationPlace.get(), item);
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }
    };

    /**
     * Entries whose inner Place is null are dropped whenever filtering runs; the unfiltered branch
     * keeps them.
     */
    final Predicate<NearbyPlace> mNearbyPlacePredicate = new Predicate<NearbyPlace>() {
        @Override
        public boolean apply(NearbyPlace nearbyPlace) {
            Place item = nearbyPlace.getPlace();
            if (item != null) {
                return mPlacePredicate.apply(item);
            }
            return false;
        }
    };

    /**
     * Without a delegate nothing happens. Without permission the delegate is asked and the
     * download waits for onLocationPermissionGranted. The chain is: the device location, the
     * nearest database place within 200 km, airports within 500 km of that place, sorting, and
     * then enrichment.
     */
    private void downloadNearbyPlaces() {
        if (mLocationPermissionDelegate != null) {
            if (!mLocationPermissionDelegate.hasLocationPermission()) {
                mLocationPermissionDelegate.askForLocationPermission();
            } else {
                // Drops any earlier location lookup so only one is active.
                unsubscribeFromLocationUpdates();

                final Subscription locationSubscription = mLocationProvider
                        .getLocation()
                        .flatMap(new Func1<Location, Observable<DbPlaceDto>>() {
                            @Override
                            public Observable<DbPlaceDto> call(Location location) {
                                // The database work runs on the io scheduler and its result is
                                // delivered on the main thread, so the subscriber below runs
                                // there.
                                return mPlacesDatabase.getNearestPlace(location.getLatitude(), location.getLongitude(), MAX_DISTANCE_KM)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread());
                            }
                        })
                        .subscribe(new Action1<DbPlaceDto>() {
                            @Override
                            public void call(DbPlaceDto dbPlaceDto) {
                                // A null row, meaning no known place within 200 km, clears the
                                // nearby list instead of querying airports.
                                if (dbPlaceDto != null) {
                                    PendingResult<List<NearbyPlace>, SkyException> nearbyCancelToken
                                            = mGeoClient.getNearbyGeoPlaces(
                                            dbPlaceDto.getId(),
                                            mIsExtra ? MAX_EXTRA_DOWNLOADED_NEARBY_COUNT_EXTRA : MAX_EXTRA_DOWNLOADED_NEARBY_COUNT,
                                            MAX_NEARBY_DISTANCE_KM,
                                            PlaceType.AIRPORT);
                                    nearbyCancelToken.setResultCallback(new Listener<List<NearbyPlace>, SkyException>() {
                                        @Override
                                        public void onSuccess(List<NearbyPlace> nearbyPlaces) {
                                            // Sorts the returned list in place by ascending
                                            // distance, so the later limit keeps the closest. For
                                            // example, 40, 12 and 95 km become 12, 40, 95.
                                            Collections.sort(nearbyPlaces, new Comparator<NearbyPlace>() {
                                                @Override
                                                public int compare(NearbyPlace lhs, NearbyPlace rhs) {
                                                    return Double.compare(lhs.getDistanceKm(), rhs.getDistanceKm());
                                                }
                                            });

                                            getParentsAndTimezonesOfNearbyPlaces(nearbyPlaces);

                                            mNearbyCancelToken = Optional.absent();
                                        }

                                        @Override
                                        public void onError(SkyException e) {
                                            // The error goes to the listener and the nearby cache
                                            // keeps its previous contents.
                                            if (mListener != null) {
                                                mListener.onError(e);
                                            }
                                            mNearbyCancelToken = Optional.absent();
                                        }
                                    });
                                    mNearbyCancelToken = Optional.of(nearbyCancelToken);

                                } else {
                                    setNearbyPlaces(new ArrayList<NearbyPlace>());
                                }
                                // Stops listening after the first location result, making each
                                // download a one-shot lookup.
                                unsubscribeFromLocationUpdates();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Location or database failures are logged as High and not
                                // forwarded to the listener; the nearby cache is unchanged.
                                throwErrorEvent(throwable);
                                unsubscribeFromLocationUpdates();
                            }
                        });
                mLocationUpdates = Optional.of(locationSubscription);
            }
        }
    }

    /**
     * Zips the nearby list position by position with a geo lookup and a database lookup per place;
     * concatMap keeps both lookup streams in list order. Pairing stays correct only while each
     * lookup emits exactly one item; one emitting none or several would pair later places with the
     * wrong data.
     */
    private void getParentsAndTimezonesOfNearbyPlaces(List<NearbyPlace> nearbyPlaces) {
        // Cancels any earlier enrichment so only the latest result reaches the cache.
        unsubscribeFromNearbyPlaces();

        Observable<NearbyPlace> nearbyPlaceStream = Observable.from(nearbyPlaces);

        Observable<GeoPlace> geoPlaceStream = Observable
                .from(nearbyPlaces)
                .concatMap(new Func1<NearbyPlace, Observable<GeoPlace>>() {
                    @Override
                    public Observable<GeoPlace> call(NearbyPlace nearbyPlace) {
                        return mGeoLookupDataHandler
                                .geolookup(nearbyPlace.getPlace())
                                .onErrorReturn(new Func1<Throwable, GeoPlace>() {
                                    @Override
                                    public GeoPlace call(Throwable throwable) {
                                        // A failed geo lookup becomes null, so the zip drops that
                                        // place instead of failing the whole list.
                                        throwErrorEvent(throwable);
                                        return null;
                                    }
                                });
                    }
                });

        Observable<DbPlaceDto> databaseStream = Observable
                .from(nearbyPlaces)
                .concatMap(new Func1<NearbyPlace, Observable<? extends DbPlaceDto>>() {
                    @Override
                    public Observable<? extends DbPlaceDto> call(NearbyPlace nearbyPlace) {
                        return mPlacesDatabase
                                .getPlaceByStringId(nearbyPlace.getPlace() != null ? nearbyPlace.getPlace().getId() : "")
                                .onErrorReturn(new Func1<Throwable, DbPlaceDto>() {
                                @Override
                                public DbPlaceDto call(Throwable throwable) {
                                    // A failed database lookup becomes null for the same reason.
                                    throwErrorEvent(throwable);
                                    return null;
                                }
                            });
                    }
                });

        Subscription subscribe = Observable
                .zip(nearbyPlaceStream, geoPlaceStream, databaseStream, new Func3<NearbyPlace, GeoPlace, DbPlaceDto, NearbyPlace>() {
                    @Override
                    public NearbyPlace call(NearbyPlace nearbyPlace, GeoPlace geoPlace, DbPlaceDto dbPlaceDto) {
                        // A place is kept only when its geo lookup, its database row and the row's
                        // time zone are all present; otherwise null marks it for removal.
                        if (geoPlace != null && dbPlaceDto != null && dbPlaceDto.getTimeZone() != null) {
                            Place.Builder nearbyParentPlace = new Place.Builder(nearbyPlace.getPlace());
                            // The parent is taken from the geo lookup's place and wrapped in a new
                            // Place, while the time zone comes from the database row.
                            nearbyParentPlace.setParent(new Place(geoPlace.getPlace().getParent()));
                            nearbyParentPlace.setTimezone(dbPlaceDto.getTimeZone());
                            // Mutates the NearbyPlace object from the list passed in, rather than
                            // creating a new one.
                            nearbyPlace.setPlace(nearbyParentPlace.build());
                        } else {
                            nearbyPlace = null;
                        }
                        return nearbyPlace;
                    }
                })
                .filter(new Func1<NearbyPlace, Boolean>() {
                    @Override
                    public Boolean call(NearbyPlace nearbyPlace) {
                        return nearbyPlace != null;
                    }
                })
                .limit(mIsExtra ? MAX_DISPLAYED_NEARBY_COUNT_EXTRA : MAX_DISPLAYED_NEARBY_COUNT)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<NearbyPlace>>() {
                    @Override
                    public void call(List<NearbyPlace> nearbyPlaces) {
                        setNearbyPlaces(nearbyPlaces);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any failure of the enrichment pipeline shows an empty nearby list.
                        throwErrorEvent(throwable);
                        setNearbyPlaces(new ArrayList<NearbyPlace>());
                    }
                });
        // Stored so cancelSearch or the next enrichment can unsubscribe it.
        mDetailedNearbyPlaces = Optional.of(subscribe);
    }

    private void setRecentPlaces(List<Place> pPlaces) {
        // Clears and refills the same list object, then re-renders; the other two setters follow
        // the same pattern.
        mRecentPlaces.clear();
        mRecentPlaces.addAll(pPlaces);
        visualizeData();
    }

    private void setAutoSuggestPlaces(List<Place> pPlaces) {
        mAutoSuggestPlaces.clear();
        mAutoSuggestPlaces.addAll(pPlaces);
        visualizeData();
    }

    private void setNearbyPlaces(List<NearbyPlace> places) {
        mNearbyPlaces.clear();
        mNearbyPlaces.addAll(places);

        visualizeData();
    }

    private void unsubscribeFromNearbyPlaces() {
        // The handle is reset to absent even when the subscription had already finished.
        if (mDetailedNearbyPlaces.isPresent() && !mDetailedNearbyPlaces.get().isUnsubscribed()) {
            mDetailedNearbyPlaces.get().unsubscribe();
        }
        mDetailedNearbyPlaces = Optional.absent();
    }

    private void unsubscribeFromLocationUpdates() {
        if (mLocationUpdates.isPresent() && !mLocationUpdates.get().isUnsubscribed()) {
            mLocationUpdates.get().unsubscribe();
        }
        mLocationUpdates = Optional.absent();
    }

    private void throwErrorEvent(Throwable throwable) {
        // Per-item lookup failures are logged as High, while pipeline-level failures elsewhere use
        // Critical.
        FlightsErrorEvent.throwWithSeverity(getClass(), throwable, ErrorSeverity.High);
    }
}
