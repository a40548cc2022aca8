/*
 * Builds destination suggestions from three sources and sends them to one listener: recent places
 * read on an io thread, the cheapest routes from the selected origin to everywhere, and search
 * results for the typed query. Each source stores its result in a field and then calls
 * visualizeData, which filters the lists and picks the query or empty-query display, so the
 * listener can be called several times and in any order. initialize must run before top offers are
 * fetched, because downloadTopOffers reads mOutbound with get(). Without a listener set, results
 * are stored but nothing is shown until a later update.
 */
package net.brasaro.platform.flights.util.autosuggest;

import android.text.TextUtils;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.Listener;
import com.brasaro.sdk.common.polling.PendingResult;
import com.brasaro.sdk.flightssdk.clients.AutoSuggestClient;
import com.brasaro.sdk.flightssdk.clients.BrowseClient;
import com.brasaro.sdk.flightssdk.model.AutoSuggestResult;
import com.brasaro.sdk.flightssdk.model.CheapestRoutesForPlacesResult;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.Route;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.analytics.FlightsErrorEvent;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;
import net.brasaro.platform.flights.enums.AutoSuggestType;
import net.brasaro.platform.flights.util.PlaceUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DestinationAutoSuggestManagerImpl implements DestinationAutoSuggestManager {
    /**
     * Upper bound on how many priced routes are kept in mTopOffers after sorting.
     */
    public static final int MAX_EXTRA_TOP_COUNT = 5;
    final LocalizationManager mLocalizationManager;
    final AutoSuggestClient mAutoSuggestClient;
    final RecentPlacesDataHandler mRecentPlacesDataHandler;
    final BrowseClient mBrowseClient;
    /**
     * Holds the latest search request so that cancelSearch can stop it before a newer query
     * starts.
     */
    Optional<PendingResult<AutoSuggestResult, SkyException>> mAutoSuggestCancelToken = Optional.absent();
    Optional<PendingResult<CheapestRoutesForPlacesResult, SkyException>> mTopOffersCancelToken = Optional.absent();
    /**
     * Starts empty, so a visualizeData call before any typing takes the empty-query branch unless
     * the city and airport restriction is on.
     */
    String mQuery = "";
    List<Place> mAutoSuggestPlaces = new ArrayList<>();
    List<Place> mRecentPlaces = new ArrayList<>();
    List<Route> mTopOffers = new ArrayList<>();
    DestinationAutoSuggestListener mListener;
    Optional<Place> mSelectedOriginPlace = Optional.absent();
    Optional<Place> mSelectedDestinationPlace = Optional.absent();
    Optional<SkyDate> mOutbound = Optional.absent();
    Optional<SkyDate> mInbound = Optional.absent();
    Optional<Boolean> mIsReturn = Optional.absent();
    boolean mIsOnlyCityAirportEnabled;
    final PlaceUtil mPlaceUtil;
    /**
     * Used only when mIsOnlyCityAirportEnabled is true, so the first branch then rejects only
     * COUNTRY places. The second branch drops any place that mPlaceUtil treats as the same city or
     * airport as the selected origin, so the origin itself is not offered as a destination.
     */
    private Predicate<Place> mPlacePredicate = new Predicate<Place>() {
        @Override
        public boolean apply(Place input) {
            if (input.getType() != PlaceType.AIRPORT && input.getType() != PlaceType.CITY &&
                    (mIsOnlyCityAirportEnabled ? input.getType() == PlaceType.COUNTRY : input.getType() != PlaceType.COUNTRY)) {
                return false;
            } else if (mSelectedOriginPlace.isPresent() && mPlaceUtil.isInTheSameCityOrAirport(mSelectedOriginPlace.get(), input)) {
                return false;
            }
            return true;
        }
    };

    public DestinationAutoSuggestManagerImpl(final LocalizationManager localizationManager, final AutoSuggestClient autoSuggestClient,
                                             final RecentPlacesDataHandler recentPlacesDataHandler, final BrowseClient browseClient,
                                             final boolean isOnlyCityAirportEnabled,
                                             final PlaceUtil pPlaceUtil) {
        mLocalizationManager = localizationManager;
        mAutoSuggestClient = autoSuggestClient;
        mRecentPlacesDataHandler = recentPlacesDataHandler;
        mBrowseClient = browseClient;
        mIsOnlyCityAirportEnabled = isOnlyCityAirportEnabled;
        mPlaceUtil = pPlaceUtil;
    }

    @Override
    public void initialize(final Place originPlace, final Place destinationPlace, final SkyDate pOutbound, final SkyDate pInbound, final boolean pIsReturn) {
        mSelectedOriginPlace = Optional.fromNullable(originPlace);
        mSelectedDestinationPlace = Optional.fromNullable(destinationPlace);
        mOutbound = Optional.of(pOutbound);
        mInbound = Optional.fromNullable(pInbound);
        mIsReturn = Optional.of(pIsReturn);
        // Both downloads end in visualizeData, so the listener may see a display before the other
        // source has arrived.
        downloadRecents();
        downloadTopOffers();
    }

    /**
     * The work runs on Schedulers.io() and results are delivered on the Android main thread, so
     * mRecentPlaces is only replaced on the main thread.
     */
    private void downloadRecents() {
        mRecentPlacesDataHandler.getRecentPlaces(AutoSuggestType.DESTINATION_CHOOSER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Place>>() {
                    @Override
                    public void call(List<Place> result) {
                        mRecentPlaces = result;
                        visualizeData();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // After a failure mRecentPlaces keeps its earlier value, which is the
                        // initial empty list on the first load.
                        FlightsErrorEvent.create(error, DestinationAutoSuggestManagerImpl.this.getClass()).log();
                        // Still visualize, even if the recents can't be loaded.
                        visualizeData();
                    }
                });
    }

    private void downloadTopOffers() {
        // Without an origin no request is made, and mTopOffers stays at its last value.
        if (mSelectedOriginPlace.isPresent()) {
            PendingResult<CheapestRoutesForPlacesResult, SkyException> cancelToken;
            // A return query is sent only when an inbound date exists and mIsReturn is true.
            // Otherwise the one-way form is used, even if an inbound date is set.
            if (mInbound.isPresent() && mIsReturn.isPresent() && mIsReturn.get()) {
                cancelToken = mBrowseClient.listCheapestRoutesForPlaces(mSelectedOriginPlace.get(), Place.getEverywhere(), mOutbound.get(), mInbound.get(), false);
            } else {
                cancelToken = mBrowseClient.listCheapestRoutesForPlaces(mSelectedOriginPlace.get(), Place.getEverywhere(), mOutbound.get(), false);
            }

            cancelToken.setResultCallback(new Listener<CheapestRoutesForPlacesResult, SkyException>() {
                @Override
                public void onSuccess(CheapestRoutesForPlacesResult result) {
                    List<Route> resultList = new ArrayList<>(result.getRoutes());

                    // Sort the list.
                    Collections.sort(resultList, Ordering.natural().nullsLast().onResultOf(new Function<Route, Comparable>() {
                        @Override
                        public Comparable apply(Route input) {
                            return input.getMinPrice();
                        }
                    }));
                    // Only at most five offers have to be shown.
                    resultList = Lists.newArrayList(Iterables.limit(Iterables.filter(resultList, new Predicate<Route>() {
                        @Override
                        public boolean apply(Route input) {
                            return input.getMinPrice() != null;
                        }
                    }), MAX_EXTRA_TOP_COUNT));
                    mTopOffers = resultList;
                    visualizeData();
                }

                @Override
                public void onError(SkyException error) {
                    // On failure, mTopOffers is left unchanged and no new display is sent, only
                    // the error.
                    FlightsErrorEvent.create(error, DestinationAutoSuggestManagerImpl.this.getClass()).log();
                    if (mListener != null) {
                        mListener.onError(error);
                    }
                }
            });

            mTopOffersCancelToken = Optional.of(cancelToken);
        }
    }

    @Override
    public void onQueryTextChanged(final String query) {
        // A null query is ignored entirely: nothing is cancelled and mQuery keeps its old text.
        if (query != null) {
            // The previous search is cancelled first so that its late result cannot overwrite
            // suggestions for the newer query.
            cancelSearch();
            mQuery = query;


            // An empty query needs no request: results are cleared and the display updates at
            // once.
            if (TextUtils.isEmpty(query)) {
                mAutoSuggestPlaces = new ArrayList<>();
                visualizeData();
            } else {
                PendingResult<AutoSuggestResult, SkyException> autoSuggestCancelToken = mAutoSuggestClient.searchLocation(query, true);
                autoSuggestCancelToken.setResultCallback(new Listener<AutoSuggestResult, SkyException>() {

                    @Override
                    public void onSuccess(AutoSuggestResult result) {
                        // A null result or null place list is treated as no matches rather than
                        // keeping the old suggestions.
                        if (result != null && result.getPlaces() != null) {
                            mAutoSuggestPlaces = result.getPlaces();
                        } else {
                            mAutoSuggestPlaces = new ArrayList<>();
                        }
                        visualizeData();
                    }

                    @Override
                    public void onError(SkyException error) {
                        // Search failures are logged as Critical, while top-offer and recent-place
                        // failures use the default severity.
                        FlightsErrorEvent.create(error, DestinationAutoSuggestManagerImpl.this.getClass()).withSeverity(ErrorSeverity.Critical).log();
                        if (mListener != null) {
                            mListener.onError(error);
                        }
                    }
                });
                mAutoSuggestCancelToken = Optional.of(autoSuggestCancelToken);
            }
        }
    }

    @Override
    public void setListener(DestinationAutoSuggestListener listener) {
        this.mListener = listener;
    }

    @Override
    public void setOriginPlace(Place originPlace) {
        // Throws on null because of Optional.of. The new origin affects filtering right away, but
        // top offers are not fetched again here.
        mSelectedOriginPlace = Optional.of(originPlace);
        visualizeData();
    }

    @Override
    public void setDestinationPlace(Place destinationPlace) {
        mSelectedDestinationPlace = Optional.of(destinationPlace);
        visualizeData();
    }

    @Override
    public List<Place> getRecentPlaces() {
        // Returns the stored list as it is, without the city and airport filtering that
        // visualizeData applies.
        return mRecentPlaces;
    }

    @Override
    public String getQuery() {
        return mQuery;
    }

    private void cancelSearch() {
        // Only the search request is cancelled here. A top-offers request keeps running.
        if (mAutoSuggestCancelToken.isPresent()) {
            mAutoSuggestCancelToken.get().cancel();
        }
    }

    private void visualizeData() {
        if (mListener != null) {
            List<Place> recents;
            List<Place> autoSuggestPlaces;

            // When the restriction is off, the stored lists are passed through unfiltered.
            if (mIsOnlyCityAirportEnabled) {
                recents = Lists.newArrayList(Iterables.filter(mRecentPlaces, mPlacePredicate));
                autoSuggestPlaces = Lists.newArrayList(Iterables.filter(mAutoSuggestPlaces, mPlacePredicate));
            } else {
                recents = mRecentPlaces;
                autoSuggestPlaces = mAutoSuggestPlaces;
            }

            // The label is lowercased in the native locale, but mQuery is compared as typed, so
            // the prefix match is case-sensitive on the query side.
            String localizedEverywhere = mLocalizationManager.getLocalizedString(R.string.autosuggest_anywhere).toLowerCase(mLocalizationManager.getNativeLocale());
            final Optional<Place> everywherePlace;

            // The everywhere entry needs a non-empty query that is a prefix of the label. An empty
            // string would match any label, which is why the length check comes first.
            if (mQuery.length() > 0 &&
                    // Only show when not restricted to cities and airports.
                    !mIsOnlyCityAirportEnabled && localizedEverywhere.startsWith(mQuery)) {
                everywherePlace = Optional.of(Place.getEverywhere());
            } else {
                everywherePlace = Optional.absent();
            }


            // With the restriction on, the query display is used even for an empty query.
            // Everywhere is then absent and top offers are never shown. With it off and an empty
            // query, everywhere is always offered together with recents and top offers.
            if (mQuery.length() > 0 || mIsOnlyCityAirportEnabled) {
                mListener.onDisplayForQuery(everywherePlace, autoSuggestPlaces, recents);
            } else {
                mListener.onDisplayForEmptyQuery(Optional.of(Place.getEverywhere()), recents, mTopOffers);
            }
        }
    }
}
