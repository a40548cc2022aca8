/*
 * Presents a destination's details: it resolves the place's parent hierarchy, loads its thumbnail,
 * and lists up to four nearby alternative airports, marking the active outbound or return tab on
 * the view. The current SearchConfig lives in mSearchConfig, and a stack of configs records each
 * nearby airport the user picked, so back navigation can return to the previous destination. Every
 * config change is pushed to the view and restarts a price-list request that warms the cache for
 * the day view. Asynchronous work uses SDK callbacks and RxJava delivered on the main thread, and
 * cleanUp and onExitScope cancel it.
 */
package net.brasaro.go.presenter.search;

import android.os.Bundle;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.Listener;
import com.brasaro.sdk.common.polling.PendingResult;
import com.brasaro.sdk.flightssdk.clients.GeoClient;
import com.brasaro.sdk.flightssdk.model.GeoPlace;
import com.brasaro.sdk.flightssdk.model.NearbyPlace;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.PriceListSession;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PriceListResultV3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.EmptyStackException;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.go.core.mortar.FragmentPresenter;
import net.brasaro.go.fragment.search.CityAirportDetailsFragment;
import net.brasaro.go.util.SerializableHolder;
import net.brasaro.go.util.logging.SLOG;
import net.brasaro.localization.manager.model.Currency;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.database.model.DbPlaceDto;
import net.brasaro.platform.flights.analytics.FlightsErrorEvent;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.datahandler.dateselection.DateSelectionStorage;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.datahandler.polling.FlightsPollingDataHandler;
import net.brasaro.platform.flights.datahandler.polling.FlightsPollingDataHandlerAdapter;
import net.brasaro.platform.flights.datahandler.polling.cancellation.FlightsCancellationToken;
import net.brasaro.platform.flights.datahandler.polling.model.PricesOptions;
import net.brasaro.platform.flights.enums.CalendarMode;
import net.brasaro.platform.flights.enums.DateSelectorType;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.util.ImageLoadingUtil;
import net.brasaro.platform.flights.util.PlaceUtil;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class CityAirportDetailsPresenterImpl extends FragmentPresenter<CityAirportDetailsFragment> implements CityAirportDetailsPresenter {
    /**
     * How many nearby airports the SDK is asked for. The list is then filtered and cut to
     * MAX_DISPLAYED_NEARBY_COUNT, so extra candidates make up for ones the predicate rejects.
     */
    public static final int MAX_EXTRA_NEARBY_COUNT = 8;
    /**
     * Search radius, in kilometres, around the destination for the nearby-airport request.
     */
    public static final int MAX_DISTANCE_KM = 500;
    public static final int MAX_DISPLAYED_NEARBY_COUNT = 4;
    private final DateSelectionStorage mDateSelectionStorage;
    Currency mActualCurrency;

    private boolean mIsRetourTabActive;
    SearchConfig mSearchConfig;
    private static final String TAG = CityAirportDetailsPresenterImpl.class.getSimpleName();
    private final GoPlacesDatabase mPlacesDatabase;
    private final GeoClient mGeoClient;
    private final GeoLookupDataHandler mGeoLookupDataHandler;
    private final PlaceUtil mPlaceUtil;
    /**
     * Pending nearby-places request, or null when none is running. Both result callbacks set it
     * back to null, so cleanUp cancels only a request still in flight.
     */
    private PendingResult<List<NearbyPlace>, SkyException> mNearbyCancelToken;
    private Subscription mDatabaseSubscription;
    private Subscription mGeoLookupSubscription;
    private static final String KEY_ACTIVE_TAB = "active_tab";
    private static final String BUNDLE_KEY_NEARBY_PLACES = "nearby_places";
    private static final String BUNDLE_KEY_STATES = "states";
    private PassengerConfigurationProvider mPassengerConfigurationProvider;
    private final ImageLoadingUtil mImageLoadingUtil;
    private FlightsCancellationToken mPollingToken;
    private final FlightsPollingDataHandler mFlightsPollingDataHandler;
    /**
     * Listener passed to every pre-warm price request; the presenter itself keeps only the
     * returned cancellation token.
     */
    private FlightsPollingDataHandlerAdapter<PriceListResultV3, PriceListSession, SkyException> mDummyFlightsPollingDataHandlerListener = new FlightsPollingDataHandlerAdapter<>();
    private final AppsFlyerHelper mAppsFlyerHelper;

    /**
     * Null means nearby places are not loaded yet and selectNearby must fetch them; an empty list
     * means they were loaded and none qualified.
     */
    private List<NearbyPlace> mNearbyPlaces = null;
    private Optional<Subscription> mNearbyParentsSubscription = Optional.absent();
    /**
     * History of destination configs; the top entry is the config being shown. onAirportSelected
     * pushes an entry and back navigation pops one.
     */
    Stack<SearchConfig> mStates = new Stack<>();
    boolean mIsDirectOnly;

    /**
     * Keeps a nearby item only if it is a non-null airport. It must not share its id with the
     * destination. With an origin set, it must also differ by id (skipped for an ANYWHERE origin),
     * not form a city-airport pair with the origin, and not lie in the origin's city. By
     * precedence, a null origin passes all origin checks. For example, any item whose place type
     * is a city is rejected at the first check.
     */
    private Predicate<NearbyPlace> mNearbyPlacePredicate = new Predicate<NearbyPlace>() {
        @Override
        public boolean apply(NearbyPlace item) {
            if (item == null || item.getPlace() == null || item.getPlace().getType() != PlaceType.AIRPORT) {
                return false;
            }

            // Remove nearby place if it's either already selected as destination (id match) or selected origin (id match, city airport place pair match)
            return !(item.getPlace().getId() != null
                    && mSearchConfig.getDestinationPlace() != null
                    && mSearchConfig.getDestinationPlace().getId() != null
                    && item.getPlace().getId().equals(mSearchConfig.getDestinationPlace().getId())) &&
                    (mSearchConfig.getOriginPlace() == null
                            || (mSearchConfig.getOriginPlace().getType() == PlaceType.ANYWHERE
                            || !mSearchConfig.getOriginPlace().getId().equals(item.getPlace().getId()))
                            && !mPlaceUtil.isCityAirportPair(mSearchConfig.getOriginPlace(), item.getPlace())
                            && !mPlaceUtil.isInTheSameCity(mSearchConfig.getOriginPlace(), item.getPlace()));
        }
    };

    public CityAirportDetailsPresenterImpl(SearchConfig pSearchConfig, boolean isDirectOnly,
                                           GoPlacesDatabase pGoPlacesDatabase,
                                           GeoClient pGeoClient,
                                           DateSelectionStorage pDateSelectionStorage,
                                           GeoLookupDataHandler pGeoLookupDataHandler,
                                           PlaceUtil pPlaceUtil,
                                           PassengerConfigurationProvider passengerConfigurationProvider,
                                           FlightsPollingDataHandler pFlightsPollingDataHandler,
                                           ImageLoadingUtil imageLoadingUtil,
                                           AppsFlyerHelper appsFlyerHelper) {
        super();
        this.mDateSelectionStorage = pDateSelectionStorage;
        this.mSearchConfig = pSearchConfig;
        mIsDirectOnly = isDirectOnly;
        this.mPlacesDatabase = pGoPlacesDatabase;
        this.mGeoClient = pGeoClient;
        this.mGeoLookupDataHandler = pGeoLookupDataHandler;
        this.mPlaceUtil = pPlaceUtil;
        this.mPassengerConfigurationProvider = passengerConfigurationProvider;
        this.mFlightsPollingDataHandler = pFlightsPollingDataHandler;
        this.mImageLoadingUtil = imageLoadingUtil;
        this.mAppsFlyerHelper = appsFlyerHelper;
        // Copies the provider's passenger counts into the config without notifying the view,
        // because no view is attached yet.
        applyPassengerChange(false);

        // The tab must be set before preWarmCacheForDayview, because the pre-warm request includes
        // an inbound date only when the return tab is active.
        mIsRetourTabActive = mSearchConfig.isRetour();
        mSearchConfig.validateDatesForCADetail(mDateSelectionStorage.getOutbound(), mDateSelectionStorage.getInbound());

        preWarmCacheForDayview();
    }

    @Override
    protected void onExitScope() {
        super.onExitScope();

        // Cancels the nearby, database and geo-lookup work. The parent-lookup subscription and the
        // polling request are not covered by cleanUp, so they are stopped separately below.
        cleanUp();
        mStates.clear();
        unsubscribeFromNearbyPlaces();

        if (mPollingToken != null) {
            mPollingToken.cancel();
        }
    }

    @Override
    protected void onSave(Bundle outState) {
        super.onSave(outState);

        outState.putBoolean(KEY_ACTIVE_TAB, mIsRetourTabActive);
        outState.putBoolean("state_direct_only", mIsDirectOnly);
        // Replaces the top of the stack with the current config, so edits made without a push
        // (cabin class, passengers, calendar) survive restore. For example, [A, B] with the
        // current config B' becomes [A, B']. An empty stack just receives the current config.
        if (!mStates.isEmpty()) {
            mStates.pop();
        }
        mStates.push(mSearchConfig);
        // A null list is saved as null, which makes the restored presenter fetch nearby places
        // again.
        outState.putSerializable(BUNDLE_KEY_NEARBY_PLACES, (Serializable) mNearbyPlaces);
        outState.putSerializable(BUNDLE_KEY_STATES, new SerializableHolder(mStates));
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);

        if (savedInstanceState != null) {
            SerializableHolder serializableHolder = (SerializableHolder) savedInstanceState.getSerializable(BUNDLE_KEY_STATES);
            if (serializableHolder != null) {
                mStates = (Stack<SearchConfig>) serializableHolder.get();
            }
            mIsRetourTabActive = savedInstanceState.getBoolean(KEY_ACTIVE_TAB);

            mIsDirectOnly = savedInstanceState.getBoolean("state_direct_only");
            mNearbyPlaces = (List<NearbyPlace>) savedInstanceState.getSerializable(BUNDLE_KEY_NEARBY_PLACES);
        }
        // A fresh screen seeds the stack with the initial config. A restored stack instead
        // supplies the current config from its top entry.
        if (mStates.isEmpty()) {

            mStates.push(mSearchConfig);
        } else {
            mSearchConfig = mStates.peek();
        }
        // Not forced, so a restored nearby list is shown as is instead of being fetched again.
        initLayout(false);

        // Sent on each load, restored or not.
        mAppsFlyerHelper.sendEvent("RegisterRequested", new HashMap<>());
    }

    @Override
    public void onAirportSelected(NearbyPlace pPlace) {
        // Works on a deep copy, so configs already on the stack are not changed by the destination
        // switch.
        SearchConfig searchConfig = mSearchConfig.deepCopy();
        searchConfig = searchConfig.changeDestinationPlace(pPlace.getPlace());
        mStates.push(searchConfig);

        mSearchConfig = searchConfig;
        // Forces selectNearby to request airports around the new destination.
        mNearbyPlaces = null;
        initLayout(true);
        // True asks the view to drop all data held for the previous destination.
        sendNewSearchConfig(true);
    }

    @Override
    public void onHeaderClicked(boolean isRetour) {
        // A new price request is sent only when the tab actually changes; clicking the active tab
        // does nothing more.
        if (isRetour != mIsRetourTabActive) {
            preWarmCacheForDayview();
        }
        mIsRetourTabActive = isRetour;
    }

    @Override
    public void onViewIsReadyToUpdate() {
        // Re-applies passenger counts when any of adults, children or infants differs from the
        // provider, for instance after they were edited on another screen.
        if (mPassengerConfigurationProvider.getAdultsNumber() != mSearchConfig.getAdults()
                || mPassengerConfigurationProvider.getChildrenNumber() != mSearchConfig.getChildren()
                || mPassengerConfigurationProvider.getInfantsNumber() != mSearchConfig.getInfants()) {
            applyPassengerChange(true);
        }
    }

    @Override
    public void onCurrencySelected(Currency pActualCurrency) {
        // A null current currency, null argument or null code counts as a change, so the first
        // selection always rebuilds the layout.
        boolean isSameNewActualCurrencyAsOld = mActualCurrency != null && pActualCurrency != null
                && mActualCurrency.getCode() != null && mActualCurrency.getCode().equals(pActualCurrency.getCode());
        if (!isSameNewActualCurrencyAsOld) {
            mActualCurrency = pActualCurrency;
            // Reloads the config from the top of the stack before a forced layout, so edits made
            // without a push are replaced by the stacked config.
            mSearchConfig = mStates.peek();
            initLayout(true);
        }
    }

    @Override
    public void onOpenPassengerHolder() {
        if (getView() != null) {
            getView().openPassengerInformationDialog(mSearchConfig.getCabinClass());
        }
    }

    @Override
    public void onOpenPassengerInformationApplied(boolean passengerInfoChanged, CabinClass cabinClass) {
        // This and the cabin change below can each send a config to the view, so one dialog result
        // may produce two notifications and two pre-warm requests.
        if (passengerInfoChanged) {
            applyPassengerChange(true);
        }
        if (mSearchConfig.getCabinClass() != cabinClass) {
            mSearchConfig = mSearchConfig.changeCabinClass(cabinClass);
            sendNewSearchConfig(false);
        }
    }

    @Override
    public void onCalendarChanged(final SearchConfig config, boolean isDirectOnly) {
        // Deep copy, so later changes here do not alter the caller's config. The calendar result
        // replaces the current config without pushing onto the stack.
        mSearchConfig = config.deepCopy();
        mIsDirectOnly = isDirectOnly;
        mSearchConfig.validateDatesForCADetail(mDateSelectionStorage.getOutbound(), mDateSelectionStorage.getInbound());

        sendNewSearchConfig(false);
    }

    @Override
    public void onSelectDatesClicked(DateSelectorType dateSelectorType, Optional<Date> initialDate, final SearchConfig config, CalendarMode calendarMode, boolean isDirectOnly) {
        if (getView() != null) {
            Date calendarInitDate;
            // An explicit initial date wins. Otherwise the calendar opens at the outbound or
            // inbound date of the current config, depending on which selector was tapped.
            if (initialDate.isPresent()) {
                calendarInitDate = initialDate.get();
            } else {
                if (dateSelectorType == DateSelectorType.OUTBOUND) {
                    calendarInitDate = mSearchConfig.getOutBoundDate();
                } else {
                    calendarInitDate = mSearchConfig.getInBoundDate();
                }
            }
            // Opens with the config passed in, not mSearchConfig.
            getView().openCalendar(config, calendarInitDate, dateSelectorType, calendarMode, isDirectOnly, false);
        }
    }

    private void sendNewSearchConfig(boolean needClearAllData) {
        if (getView() != null) {
            getView().onSearchConfigChanged(mSearchConfig, needClearAllData, mIsDirectOnly);
        }
        // Runs even with no attached view, so the price request always follows the latest config.
        preWarmCacheForDayview();
    }

    @Override
    public boolean onUpNavigation() {
        // Up navigation is never handled here.
        return false;
    }

    @Override
    public boolean onBackNavigation() {
        return navigateBackOnStateStack();
    }

    private void applyPassengerChange(boolean sendNewConfig) {
        // changePassengerInfo returns the config that is stored back, so the reassignment is
        // needed for the new counts to take effect.
        mSearchConfig = mSearchConfig.changePassengerInfo(mPassengerConfigurationProvider.getAdultsNumber(),
                mPassengerConfigurationProvider.getChildrenNumber(), mPassengerConfigurationProvider.getInfantsNumber());
        if (sendNewConfig) {
            sendNewSearchConfig(false);
        }
    }

    /**
     * Force cancels pending work and clears cached nearby places before reloading. Without force,
     * already loaded nearby places are reused.
     */
    private void initLayout(boolean pForce) {
        SLOG.d(TAG, "initLayout with force " + pForce + " SearchConfig=" + mSearchConfig);
        if (pForce) {
            cleanUp();
        }
        initPlace();
        loadThumbnail();
        selectNearby();
        initSelectedTab();


    }

    /**
     * Clean up all before fetching new data.
     */
    private void cleanUp() {
        // Cancels only a request not already cancelled, then drops the token so a later cleanUp
        // does not touch it again.
        if (mNearbyCancelToken != null) {
            if (!mNearbyCancelToken.isCanceled()) {
                mNearbyCancelToken.cancel();
            }
            mNearbyCancelToken = null;
        }
        if (mDatabaseSubscription != null) {
            mDatabaseSubscription.unsubscribe();
        }
        if (mGeoLookupSubscription != null) {
            mGeoLookupSubscription.unsubscribe();
        }
        // Clearing the list makes the next selectNearby fetch again.
        mNearbyPlaces = null;
    }

    private void initSelectedTab() {
        if (getView() != null) {
            getView().setSelectedTab(mIsRetourTabActive, false);
        }
    }

    private void selectNearby() {
        // Cached places are shown at once. Otherwise a request runs, and each of its outcomes ends
        // by showing a list, possibly empty.
        if (mNearbyPlaces != null) {
            visualizeNearbyPlaces();
        } else {
            // Requests up to eight airports within 500 km of the destination id.
            mNearbyCancelToken = mGeoClient.getNearbyGeoPlaces(mSearchConfig.getDestinationPlace().getId(), MAX_EXTRA_NEARBY_COUNT, MAX_DISTANCE_KM, PlaceType.AIRPORT);
            mNearbyCancelToken.setResultCallback(new Listener<List<NearbyPlace>, SkyException>() {
                @Override
                public void onSuccess(List<NearbyPlace> nearbyPlaces) {
                    // Sorts the received list in place, nearest first, so the later limit keeps
                    // the closest qualifying airports.
                    Collections.sort(nearbyPlaces, new Comparator<NearbyPlace>() {
                        @Override
                        public int compare(NearbyPlace lhs, NearbyPlace rhs) {
                            return Double.compare(lhs.getDistanceKm(), rhs.getDistanceKm());
                        }
                    });
                    if (!nearbyPlaces.isEmpty()) {
                        // The predicate runs here to avoid lookups for candidates it already
                        // rejects. An empty filtered list still leads to an empty list being
                        // shown.
                        List<NearbyPlace> filteredNearbies = Lists.newArrayList(Iterables.filter(nearbyPlaces, mNearbyPlacePredicate));
                        getParentsOfNearbyPlaces(filteredNearbies);
                    } else {
                        mNearbyPlaces = new ArrayList<>();
                        visualizeNearbyPlaces();
                    }
                    mNearbyCancelToken = null;
                }

                @Override
                public void onError(SkyException e) {
                    // A failed request is reported and then shown as an empty nearby list.
                    throwErrorEvent(e);

                    mNearbyPlaces = new ArrayList<>();
                    visualizeNearbyPlaces();
                    mNearbyCancelToken = null;
                }
            });
        }
    }

    private void getParentsOfNearbyPlaces(List<NearbyPlace> nearbyPlaces) {
        // Drops any earlier parent-lookup run so an older result cannot overwrite this one.
        unsubscribeFromNearbyPlaces();
        final Observable<NearbyPlace> nearbyPlaceStream = Observable.from(nearbyPlaces);

        // concatMap runs one geo lookup per airport in input order, so the Nth GeoPlace matches
        // the Nth NearbyPlace in the zip below.
        final Observable<GeoPlace> geoPlaceStream = Observable.from(nearbyPlaces).concatMap(new Func1<NearbyPlace, Observable<GeoPlace>>() {
            @Override
            public Observable<GeoPlace> call(final NearbyPlace nearbyPlace) {
                final Observable<GeoPlace> geoLookupObservable = mGeoLookupDataHandler.geolookup(nearbyPlace.getPlace());
                // A lookup error is reported and turned into a null element, so the stream goes on
                // with the other airports.
                return geoLookupObservable.onErrorReturn(new Func1<Throwable, GeoPlace>() {
                    @Override
                    public GeoPlace call(Throwable throwable) {
                        throwErrorEvent(throwable);
                        //swallow exception, to preserve airport even without parent
                        return null;
                    }
                });
            }
        });

        final Observable<NearbyPlace> nearbyPlaceObservable = Observable
                .zip(nearbyPlaceStream, geoPlaceStream, new Func2<NearbyPlace, GeoPlace, NearbyPlace>() {
                    @Override
                    public NearbyPlace call(NearbyPlace nearbyPlace, GeoPlace geoPlace) {
                        // On a match, replaces the item's place with a copy whose parent is the
                        // parent of the looked-up place.
                        if (geoPlace == null || nearbyPlace == null) {
                            nearbyPlace = null;
                        } else {
                            final Place.Builder nearbyParentPlace = new Place.Builder(nearbyPlace.getPlace());
                            nearbyParentPlace.setParent(new Place(geoPlace.getPlace().getParent()));
                            nearbyPlace.setPlace(nearbyParentPlace.build());
                        }
                        return nearbyPlace;
                    }
                })
                .filter(new Func1<NearbyPlace, Boolean>() {
                    @Override
                    public Boolean call(NearbyPlace nearbyPlace) {
                        // Checks the predicate again now that each place carries its parent,
                        // because the same-city and city-airport checks against the origin can
                        // depend on it.
                        return mNearbyPlacePredicate.apply(nearbyPlace);
                    }
                })
                .limit(MAX_DISPLAYED_NEARBY_COUNT);

        final Subscription subscription = nearbyPlaceObservable
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<NearbyPlace>>() {
                    @Override
                    public void call(List<NearbyPlace> nearbyPlaces) {
                        // Results arrive on the main thread because the view is updated directly.
                        mNearbyPlaces = Lists.newArrayList(nearbyPlaces);
                        visualizeNearbyPlaces();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error in the combined stream is reported and shown as an empty nearby
                        // list.
                        throwErrorEvent(throwable);

                        mNearbyPlaces = new ArrayList<>();
                        visualizeNearbyPlaces();
                    }
                });
        mNearbyParentsSubscription = Optional.of(subscription);
    }

    private void initPlace() {
        boolean geoLookupNotNecessary = false;
        // No lookup is needed when the destination's parent, or the parent's parent, is a country.
        // For example, an airport whose parent is a city whose parent is a country is shown
        // straight away.
        if (mSearchConfig.getDestinationPlace() != null
                && mSearchConfig.getDestinationPlace().getParent() != null) {
            Place countryYoungerGenerationDestinationPlace = mSearchConfig.getDestinationPlace().getParent();
            if (!(countryYoungerGenerationDestinationPlace.getType() == PlaceType.COUNTRY)) {
                if (countryYoungerGenerationDestinationPlace.getParent() != null) {
                    Place countryOlderGenerationDestinationPlace = countryYoungerGenerationDestinationPlace.getParent();

                    if (countryOlderGenerationDestinationPlace.getType() == PlaceType.COUNTRY) {
                        geoLookupNotNecessary = true;
                    }
                }
            } else {
                geoLookupNotNecessary = true;
            }
        }
        // With no view attached, the lookup runs even when it is not needed, and its callback
        // stores the enriched place.
        if (geoLookupNotNecessary && getView() != null) {
            getView().visualizePlace(mSearchConfig.getDestinationPlace());
        } else {
            mGeoLookupSubscription = mGeoLookupDataHandler.geolookup(mSearchConfig.getDestinationPlace())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<GeoPlace>() {
                                   @Override
                                   public void call(GeoPlace geoPlace) {
                                       // Stores the looked-up place as the destination, so later
                                       // layouts see its parents and can skip the lookup.
                                       mSearchConfig = mSearchConfig.changeDestinationPlace(geoPlace.getPlace());
                                       if (getView() != null) {
                                           getView().visualizePlace(mSearchConfig.getDestinationPlace());
                                       }
                                   }
                               }, new Action1<Throwable>() {
                                   @Override
                                   public void call(Throwable throwable) {
                                       // On a lookup failure the destination is shown as it is.
                                       throwErrorEvent(throwable);

                                       if (getView() != null) {
                                           getView().visualizePlace(mSearchConfig.getDestinationPlace());
                                       }
                                   }
                               }
                    );
        }
    }

    private void loadThumbnail() {
        // Reads the place record on the IO scheduler and delivers it on the main thread for the
        // view.
        mDatabaseSubscription = mPlacesDatabase
                .getPlaceByStringId(mSearchConfig.getDestinationPlace().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DbPlaceDto>() {
                    @Override
                    public void call(DbPlaceDto dbPlaceDto) {
                        // A missing record passes a null image name to getPlaceImageUri.
                        String bestImageName = null;
                        if (dbPlaceDto != null) {
                            bestImageName = dbPlaceDto.getBestImage();
                        }
                        if (getView() != null) {
                            getView().initThumbnail(mImageLoadingUtil.getPlaceImageUri(bestImageName));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A database error is reported and the fallback image is shown.
                        throwErrorEvent(throwable);
                        if (getView() != null) {
                            getView().initThumbnail(mImageLoadingUtil.getPlaceFallbackImageUri());
                        }
                    }
                });
    }

    private void visualizeNearbyPlaces() {
        if (getView() != null) {
            // The list may be empty. The destination is passed along with it.
            getView().visualizeNearbyPlaces(mNearbyPlaces, mSearchConfig.getDestinationPlace());
        }
    }

    private boolean navigateBackOnStateStack() {
        try {
            // Pops the current config and shows the one below it, forcing a reload and telling the
            // view to clear its data. With one entry, the peek throws EmptyStackException and
            // false is returned.
            mStates.pop();
            mSearchConfig = mStates.peek();
            initLayout(true);
            sendNewSearchConfig(true);
            return true;
        } catch (EmptyStackException | IndexOutOfBoundsException e) {
            return false;
        }
    }

    private void unsubscribeFromNearbyPlaces() {
        // The subscription is unsubscribed only if still active. The field is reset either way, so
        // later calls do nothing.
        if (mNearbyParentsSubscription.isPresent() && !mNearbyParentsSubscription.get().isUnsubscribed()) {
            mNearbyParentsSubscription.get().unsubscribe();
        }
        mNearbyParentsSubscription = Optional.absent();
    }

    private void preWarmCacheForDayview() {
        SLOG.d(TAG, "preWarmCacheForDayview ");
        // The inbound date is included only while the return tab is active, so the one-way tab
        // warms a one-way price list.
        PricesOptions pricesOptions = new PricesOptions(
                mSearchConfig.getOriginPlace().getId(),
                mSearchConfig.getDestinationPlace().getId(),
                mSearchConfig.getOutboundDate(),
                mIsRetourTabActive ? mSearchConfig.getInboundDate() : null,
                mSearchConfig.getAdults(),
                mSearchConfig.getChildren(),
                mSearchConfig.getInfants(),
                mSearchConfig.getCabinClass()
        );
        if (mPollingToken != null) {
            //we want to cancel the old request to avoid several parallel requests
            mPollingToken.cancel();
        }
        // Keeps the token so the next pre-warm or onExitScope can cancel this request.
        mPollingToken = mFlightsPollingDataHandler.listPrices(pricesOptions, mDummyFlightsPollingDataHandlerListener);
    }

    private void throwErrorEvent(Throwable throwable) {
        // Reports the error as an event tagged with the runtime class and high severity.
        FlightsErrorEvent.throwWithSeverity(this.getClass(), throwable, ErrorSeverity.High);
    }

    @Override
    public SearchConfig getSearchConfig() {
        // Returns the current config, which may differ from the top of the state stack after edits
        // that were not pushed.
        return mSearchConfig;
    }

    @Override
    public boolean isDirectOnly() {
        return mIsDirectOnly;
    }
}
