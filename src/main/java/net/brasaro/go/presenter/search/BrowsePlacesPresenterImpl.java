/*
 * Drives the browse-places screen by asking BrowseClient for the cheapest routes of the current
 * SearchConfig, attaching a place image to each route from the local places database, caching the
 * list and handing it to the attached fragment. A fetch starts in browsePlaces, and its result
 * arrives in browseListener. There it is enriched on the provider's io scheduler and lands on the
 * main thread in mRoutes, after which start(false) displays it. Mortar scope entry and fragment
 * loading both go through start, while scope exit and reInit cancel the pending request. Choosing
 * a route builds a new SearchConfig for the view and records the shown price with PriceTracker.
 */
package net.brasaro.go.presenter.search;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.Listener;
import com.brasaro.sdk.common.polling.PendingResult;
import com.brasaro.sdk.flightssdk.clients.BrowseClient;
import com.brasaro.sdk.flightssdk.model.CheapestRoutesForPlacesResult;
import com.brasaro.sdk.flightssdk.model.GeoCoordinate;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.Route;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;
import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import mortar.MortarScope;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.mortar.FragmentPresenter;
import net.brasaro.go.fragment.search.BrowsePlacesFragment;
import net.brasaro.go.model.browse.BrowsePlacesRoute;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.database.model.DbPlaceDto;
import net.brasaro.platform.flights.analytics.FlightsErrorEvent;
import net.brasaro.platform.flights.analytics.helper.PushCampaignAnalyticsHandler;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.util.ImageLoadingUtil;
import net.brasaro.platform.flights.util.experiment.SingleAirportCheck;
import net.brasaro.platform.flights.util.pricetracking.PriceSource;
import net.brasaro.platform.flights.util.pricetracking.PriceTracker;
import net.brasaro.platform.flights.util.pricetracking.trackedprice.ScalarTrackedPrice;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Asynchronous results are delivered through AndroidSchedulers.mainThread() or the provider's main
 * scheduler, and getView() is checked before each view call in them because the fragment can be
 * detached by the time a request or lookup finishes.
 */
public class BrowsePlacesPresenterImpl extends FragmentPresenter<BrowsePlacesFragment> implements BrowsePlacesPresenter {
    final Context mContext;
    final BrowseClient mBrowseClient;
    final LocalizationManager mLocalizationManager;
    final GoPlacesDatabase mPlacesDatabase;
    final PriceTracker mPriceTracker;
    /**
     * Current search; replaced by onCalendarSearchConfigChanged and read again by browseListener
     * when a result arrives, so it decides at that moment how the result's routes are matched to
     * places.
     */
    SearchConfig mSearchConfig;
    /**
     * The in-flight browse request, or null when none is pending; each new fetch cancels the
     * previous one first, so at most one request is referenced at a time.
     */
    PendingResult<CheapestRoutesForPlacesResult, SkyException> mPendingResult;
    /**
     * Absent means nothing is loaded or the cache was cleared; present, even with an empty list,
     * is the last enriched result, which start shows without fetching again.
     */
    Optional<List<BrowsePlacesRoute>> mRoutes = Optional.absent();
    private final ImageLoadingUtil mImageLoadingUtil;
    private final PushCampaignAnalyticsHandler mPushCampaignAnalyticsHandler;
    private FlightsPlatformConfigurationProvider mFlightsPlatformConfigurationProvider;
    private SingleAirportCheck mSingleAirportCheck;
    private SchedulerProvider mSchedulerProvider;

    public BrowsePlacesPresenterImpl(Context context, SearchConfig pSearchConfig, BrowseClient pBrowseClient,
                                     LocalizationManager localizationManager, GoPlacesDatabase placesDatabase,
                                     ImageLoadingUtil imageLoadingUtil, SchedulerProvider pSchedulerProvider,
                                     PushCampaignAnalyticsHandler pushCampaignAnalyticsHandler,
                                     SingleAirportCheck singleAirportCheck, PriceTracker priceTracker,
                                     FlightsPlatformConfigurationProvider flightsPlatformConfigurationProvider) {
        super();
        mContext = context;
        mImageLoadingUtil = imageLoadingUtil;
        mSchedulerProvider = pSchedulerProvider;
        mSearchConfig = pSearchConfig;
        mBrowseClient = pBrowseClient;
        mLocalizationManager = localizationManager;
        mPlacesDatabase = placesDatabase;
        mPushCampaignAnalyticsHandler = pushCampaignAnalyticsHandler;
        mSingleAirportCheck = singleAirportCheck;
        mPriceTracker = priceTracker;
        mFlightsPlatformConfigurationProvider = flightsPlatformConfigurationProvider;
    }

    @Override
    protected void onEnterScope(MortarScope scope) {
        super.onEnterScope(scope);
        // Passing true makes start fetch whenever it cannot show cached routes, so entering the
        // scope with no view or no cached list triggers a request.
        start(true);
    }

    @Override
    protected void onExitScope() {
        super.onExitScope();
        // Cancels the pending browse request when the scope is destroyed.
        cancelPending();
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        // False here only redisplays cached routes and never fetches, so a list that arrived while
        // the fragment was detached is shown now.
        start(false);

        // Reported only on a fresh load, not on recreation from saved state, and only when the
        // destination counts as everywhere per isEverywhere.
        if (savedInstanceState == null && isEverywhere()) {
            mPushCampaignAnalyticsHandler.onEveryWhereTapped();
        }
    }

    @Override
    public void start(boolean pForceNullCheck) {
        // Both conditions are needed: a view to draw on and a cached result. In every other case,
        // for example a null view with routes cached, a true flag refetches while false does
        // nothing.
        if (getView() != null && mRoutes.isPresent()) {
            if (!mFlightsPlatformConfigurationProvider.isFeatureEnabled(net.brasaro.go.R.string.single_airport_experiment)) { //tracking only if the experiment is off.
                // Captured as a final local so the anonymous ExtensionDataProvider can read it
                // when the event context is filled.
                final int browseResultsCount = mRoutes.get().size();
                AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT,
                        mContext.getString(net.brasaro.go.R.string.analytics_name_event_singleairport_browse_results_loaded),
                        new ExtensionDataProvider() {
                            @Override
                            public void fillContext(Map<String, Object> context) {
                                context.put("BrowseResultsCount", String.valueOf(browseResultsCount));
                            }
                        }
                );
            }

            getView().updateView(mRoutes.get());

        } else {
            if (pForceNullCheck) {
                browsePlaces();
            }
        }
    }

    @Override
    public void onCalendarSearchConfigChanged(SearchConfig pSearchConfig) {
        // Cancelled before mSearchConfig is replaced, because browseListener reads mSearchConfig
        // when its result arrives and would otherwise match an old request's routes against the
        // new search type.
        cancelPending();
        mSearchConfig = pSearchConfig.deepCopy();
        // Cleared so start cannot show routes of the previous dates before the new result arrives.
        mRoutes = Optional.absent();
        browsePlaces();
    }

    @Override
    public void onPlaceSelected(Route pPlace) {
        // Each branch below edits the object returned by deepCopy, not mSearchConfig, which is
        // only read here.
        final SearchConfig searchConfig = mSearchConfig.deepCopy();
        if (mSearchConfig.isDestinationSearch()) {
            if (mFlightsPlatformConfigurationProvider.isFeatureEnabled(net.brasaro.go.R.string.single_airport_experiment) && getView() != null) {
                // If the lookup of a place under the route's destination emits nothing within 500
                // ms, the timeout falls back to the route's own destination. Either way the view
                // still gets a configuration. The lookup runs on the io scheduler and the result
                // is applied on the main thread.
                mSingleAirportCheck.getPlaceByParentId(pPlace.getDestination())
                        .timeout(500, TimeUnit.MILLISECONDS, Observable.just(pPlace.getDestination()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Place>() {
                            @Override
                            public void call(Place place) {
                                searchConfig.setDestinationPlace(place);
                                if (getView() != null) {
                                    getView().onNewSearchConfiguration(searchConfig);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable pThrowable) {
                                // A failed lookup is reported at low severity, and no new
                                // configuration reaches the view.
                                FlightsErrorEvent.throwWithSeverity(BrowsePlacesPresenterImpl.this.getClass(), pThrowable, ErrorSeverity.Low);
                            }
                        });
            } else {
                // Without the experiment, or with no view attached, the route's destination is
                // used as it is.
                searchConfig.setDestinationPlace(pPlace.getDestination());
                if (getView() != null) {
                    getView().onNewSearchConfiguration(searchConfig);
                }
            }
        } else {
            // Origin search: the chosen route's origin is set first, then completed with
            // coordinates and time zone before the view is told.
            searchConfig.setOriginPlace(pPlace.getOrigin());
            getOriginPlaceTimeZoneAndSendNewConfiguration(searchConfig);
        }
        // Runs right after the branches above start. On the asynchronous paths the tracked price
        // therefore uses searchConfig as it is now, before any lookup callback changes it.
        trackPriceAccuracy(pPlace, searchConfig);
    }

    @Override
    public void restartPoll() {
        browsePlaces();
    }

    private void trackPriceAccuracy(Route selectedRoute, SearchConfig searchConfig) {
        PriceSource priceSource = null;
        // The source depends on the screen's own search, not on the chosen route: destination
        // searches towards an ANYWHERE place count as countries, other destination searches as
        // cities, and origin searches as origin cities.
        if (mSearchConfig.isDestinationSearch()) {
            if (mSearchConfig.getDestinationPlace().getType() == PlaceType.ANYWHERE) {
                priceSource = PriceSource.BrowseDestinationCountries;
            } else {
                priceSource = PriceSource.BrowseDestinationCities;
            }
        } else {
            priceSource = PriceSource.BrowseOriginCities;
        }

        // Records the chosen route's minimum price with the selected market and currency codes and
        // the copied search's places, dates, trip type and cabin class.
        mPriceTracker.trackPrice(new ScalarTrackedPrice(
                searchConfig.getOriginPlace(),
                searchConfig.getDestinationPlace(),
                searchConfig.getOutboundDate(),
                searchConfig.getInboundDate(),
                searchConfig.isRetour(),
                searchConfig.getCabinClass(),
                mLocalizationManager.getSelectedMarket().getCode(),
                mLocalizationManager.getSelectedCurrency().getCode(),
                priceSource,
                selectedRoute.getMinPrice()));
    }

    /**
     * Looks up the origin in the places database to fill in its coordinates and time zone, then
     * sends the completed configuration to the view, keeping the origin's id, name, locale, type
     * and parent.
     */
    private void getOriginPlaceTimeZoneAndSendNewConfiguration(final SearchConfig searchConfig) {


        // The zip function builds its result from the database row alone; the second source only
        // makes zip wait for one item from each. If the lookup completes without an item, zip
        // emits nothing and the view gets no configuration.
        Observable.zip(
                mPlacesDatabase.getPlaceByStringId(searchConfig.getOriginPlace().getId())
                        .onErrorReturn(new Func1<Throwable, DbPlaceDto>() {
                            @Override
                            public DbPlaceDto call(Throwable pThrowable) {
                                // A lookup error is reported at high severity and turned into
                                // null, so the origin is still sent, with UTC and no coordinates.
                                throwErrorEvent(pThrowable);
                                return null;
                            }
                        }),
                Observable.just(searchConfig.getOriginPlace()),
                new Func2<DbPlaceDto, Place, Place>() {
                    @Override
                    public Place call(DbPlaceDto pDbPlaceDto, Place pPlace) {
                        // Falls back to UTC when there is no row or the row has no time zone.
                        TimeZone timeZone = pDbPlaceDto != null && pDbPlaceDto.getTimeZone() != null
                                ? pDbPlaceDto.getTimeZone()
                                : TimeZone.getTimeZone("UTC");

                        // A carrier Place holding just coordinates and a time zone; the subscriber
                        // copies only those two fields onto the real origin.
                        return new Place(
                                /* id */ null,
                                /* name */ null,
                                /* name locale */ null,
                                /* type */ null,
                                /* parent */ null,
                                (pDbPlaceDto != null)
                                        ? new GeoCoordinate(pDbPlaceDto.getLng(), pDbPlaceDto.getLat())
                                        : null,
                                timeZone);
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Place>() {
                    @Override
                    public void call(Place place) {
                        final Place origin = searchConfig.getOriginPlace();
                        // A new Place is built from the current origin's identity fields plus the
                        // looked-up coordinates and time zone.
                        searchConfig.setOriginPlace(new Place(origin.getId(), origin.getName(), origin.getNameLocale(), origin.getType(),
                                origin.getParent(), place.getCoordinates(), place.getTimezone()));

                        if (getView() != null) {
                            getView().onNewSearchConfiguration(searchConfig);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable pThrowable) {
                        // Errors reaching the subscriber are reported at critical severity, and
                        // the view then gets no configuration.
                        FlightsErrorEvent.throwWithSeverity(BrowsePlacesPresenterImpl.this.getClass(), pThrowable, ErrorSeverity.Critical);
                    }
                });
    }

    private void cancelPending() {
        // Nulling the field after cancel makes a second call a no-op, and browsePlaces and reInit
        // rely on null meaning no request.
        if (mPendingResult != null) {
            mPendingResult.cancel();
            mPendingResult = null;
        }
    }

    /**
     * Starts a new browse request for mSearchConfig. The old request is cancelled first, and the
     * view is told a poll restarted before the new request is made.
     */
    private void browsePlaces() {
        cancelPending();
        if (getView() != null) {
            getView().onRestartPoll();
        }
        // Return trips send both dates, first brought to the same precision by degradeDates;
        // one-way trips send only the outbound date.
        if (mSearchConfig.isRetour()) {
            SkyDateType outboundSkyDateType = mSearchConfig.getOutboundDate().getType();
            SkyDateType inboundSkyDateType = mSearchConfig.getInboundDate().getType();
            SkyDate outDate = degradeDates(mSearchConfig.getOutboundDate(), outboundSkyDateType, inboundSkyDateType);
            SkyDate inDate = degradeDates(mSearchConfig.getInboundDate(), outboundSkyDateType, inboundSkyDateType);
            mPendingResult = mBrowseClient.listCheapestRoutesForCountryPlaces(mSearchConfig.getOriginPlace(), mSearchConfig.getDestinationPlace(), outDate, inDate, false);
            // The response is handled by browseListener.
            mPendingResult.setResultCallback(browseListener);
        } else {
            mPendingResult = mBrowseClient.listCheapestRoutesForCountryPlaces(mSearchConfig.getOriginPlace(), mSearchConfig.getDestinationPlace(), mSearchConfig.getOutboundDate(), false);
            mPendingResult.setResultCallback(browseListener);
        }
    }

    // Gives the input date the least precise type of the two selected dates (outbound vs. inbound), so both ranges match.
    // E.g.: when the user selects March 2015 vs. ANYTIME, both dates are degraded to ANYTIME.
    private SkyDate degradeDates(SkyDate inputDate, SkyDateType outboundSkyDateType, SkyDateType inboundSkyDateType) {
        // The checks run from least to most precise, so the least precise type of the two wins.
        // For example, outbound MONTH with inbound DAY fails the ANYTIME and YEAR tests, so both
        // become MONTH, each keeping its own date value. The input's own type is kept only when
        // neither type is one of these four.
        return (outboundSkyDateType == SkyDateType.ANYTIME || inboundSkyDateType == SkyDateType.ANYTIME)
                ? new SkyDate(inputDate.getDate(), SkyDateType.ANYTIME)
                : ((outboundSkyDateType == SkyDateType.YEAR || inboundSkyDateType == SkyDateType.YEAR)
                ? new SkyDate(inputDate.getDate(), SkyDateType.YEAR)
                : ((outboundSkyDateType == SkyDateType.MONTH || inboundSkyDateType == SkyDateType.MONTH)
                ? new SkyDate(inputDate.getDate(), SkyDateType.MONTH)
                : ((outboundSkyDateType == SkyDateType.DAY || inboundSkyDateType == SkyDateType.DAY)
                ? new SkyDate(inputDate.getDate(), SkyDateType.DAY)
                : new SkyDate(inputDate.getDate(), inputDate.getType()))));
    }


    /**
     * Handles the browse response. Success enriches the routes with place images before caching;
     * failure clears the cache and passes the error to the view.
     */
    private Listener<CheapestRoutesForPlacesResult, SkyException> browseListener = new Listener<CheapestRoutesForPlacesResult, SkyException>() {
        @Override
        public void onSuccess(CheapestRoutesForPlacesResult result) {

            // A null result or null route list becomes an empty list, which still flows through,
            // so an empty result is cached and shown.
            List<Route> routes = new ArrayList<>();
            if (result != null && result.getRoutes() != null) {
                routes = result.getRoutes();
            }


            final List<Route> finalRoutes = routes;
            Observable.from(finalRoutes)
                    .concatMap(new Func1<Route, Observable<DbPlaceDto>>() {
                        @Override
                        public Observable<DbPlaceDto> call(Route pRoute) {
                            // Looks up the place on the varying side of the search: the
                            // destination for destination searches, otherwise the origin.
                            String id = mSearchConfig.isDestinationSearch() ? pRoute.getDestination().getId() : pRoute.getOrigin().getId();
                            return mPlacesDatabase.getPlaceByStringId(id)
                                    .onErrorReturn(new Func1<Throwable, DbPlaceDto>() {
                                        @Override
                                        public DbPlaceDto call(Throwable pThrowable) {
                                            // A failed lookup is reported at high severity and
                                            // becomes null, so that route still gets an entry.
                                            throwErrorEvent(pThrowable);
                                            return null;
                                        }
                                    });
                        }
                    })
                    .onBackpressureBuffer()
                    .map(new Func1<DbPlaceDto, Uri>() {
                        @Override
                        public Uri call(DbPlaceDto pDbPlaceDto) {
                            // With no row the image name stays null, and getPlaceImageUri is still
                            // called with it.
                            String image = null;
                            if (pDbPlaceDto != null) {
                                image = pDbPlaceDto.getBestImage();
                            }
                            return mImageLoadingUtil.getPlaceImageUri(image);
                        }
                    })
                    .zipWith(Observable.from(finalRoutes), new Func2<Uri, Route, BrowsePlacesRoute>() {
                        @Override
                        public BrowsePlacesRoute call(Uri pUri, Route pRoute) {
                            // The destination-search flag is read here from mSearchConfig as it is
                            // now, not as it was when the request started.
                            return new BrowsePlacesRoute(pRoute, pUri, mSearchConfig.isDestinationSearch());
                        }
                    })
                    .toList()
                    .subscribeOn(mSchedulerProvider.getIo())
                    .observeOn(mSchedulerProvider.getMain())
                    .subscribe(new Action1<List<BrowsePlacesRoute>>() {
                        @Override
                        public void call(List<BrowsePlacesRoute> pBrowsePlacesRoutes) {
                            // Showing is done through start(false). If the view is detached at this
                            // point, the cached routes are shown when it loads again.
                            mRoutes = Optional.fromNullable(pBrowsePlacesRoutes);
                            start(false);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Any failure in the enrichment chain is reported as critical, and the
                            // cache is cleared so a later start does not show the previous list.
                            FlightsErrorEvent.throwWithSeverity(BrowsePlacesPresenterImpl.this.getClass(), throwable, ErrorSeverity.Critical);
                            mRoutes = Optional.absent();
                            if (getView() != null) {
                                getView().onError(throwable);
                            }
                        }
                    });
        }

        @Override
        public void onError(SkyException error) {
            // A failed browse request is handled like a failed enrichment: a critical report, a
            // cleared cache and, when a view is attached, view.onError.
            FlightsErrorEvent.throwWithSeverity(BrowsePlacesPresenterImpl.this.getClass(), error, ErrorSeverity.Critical);
            mRoutes = Optional.absent();
            if (getView() != null) {
                getView().onError(error);
            }
        }
    };

    @Override
    public List<BrowsePlacesRoute> getSortedRoutesWithPrices(final List<BrowsePlacesRoute> pRoutes) {
        // Keeps only routes whose minimum price is not null, in a new list, leaving pRoutes
        // untouched; for example, prices 120, null and 80 give [80, 120].
        List<BrowsePlacesRoute> routesWithoutPrices = Lists.newArrayList(Iterables.filter(pRoutes, new Predicate<BrowsePlacesRoute>() {
            @Override
            public boolean apply(BrowsePlacesRoute pBrowsePlacesRoute) {
                return pBrowsePlacesRoute.getRoute().getMinPrice() != null;
            }
        }));
        // Sorts ascending by the natural order of the minimum price. Collections.sort is stable,
        // so routes with equal prices keep their input order, and an empty input gives an empty
        // list.
        Collections.sort(routesWithoutPrices, Ordering.natural().onResultOf(new Function<BrowsePlacesRoute, Comparable>() {
            @Override
            public Comparable apply(BrowsePlacesRoute route) {
                return route.getRoute().getMinPrice();
            }
        }));
        return routesWithoutPrices;
    }

    @Override
    public void reInit() {
        // Clears the cache and the pending request without starting a new fetch, then runs the
        // view's own reInit when a view is attached. A later start(true) or restartPoll fetches
        // again.
        mRoutes = Optional.absent();
        if (mPendingResult != null) {
            mPendingResult.cancel();
        }
        mPendingResult = null;
        if (getView() != null) {
            getView().reInit();
        }
    }

    private boolean isEverywhere() {
        // A missing config or destination counts as everywhere, as does a destination equal to
        // Place.getEverywhere().
        return mSearchConfig == null || mSearchConfig.getDestinationPlace() == null || mSearchConfig.getDestinationPlace().equals(Place.getEverywhere());
    }

    private void throwErrorEvent(Throwable throwable) {
        // Called from the database lookups' onErrorReturn handlers, which report at high severity
        // before substituting null.
        FlightsErrorEvent.throwWithSeverity(getClass(), throwable, ErrorSeverity.High);
    }
}
