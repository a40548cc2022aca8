/*
 * Turns a widget's saved flight search into a price-ordered list of widget view models by picking
 * one of three remote lookups and converting what it returns. getWidgetData checks the input,
 * rebuilds the search with fixed passenger and cabin defaults, sets the widget's deeplink, and
 * then picks a lookup. A place browse handles destination searches and a city or airport
 * destination reached from a country origin. A date browse handles city or airport routes with an
 * anytime or month outbound date, and a live price poll handles a single day. Other combinations
 * get an observable that completes without emitting. Each lookup runs only on subscription, calls
 * its client on the io scheduler, delivers on a new thread, and emits one list then completes, or
 * forwards the client's error.
 */
package net.brasaro.go.widget.manager;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.Listener;
import com.brasaro.sdk.common.polling.PollingListener;
import com.brasaro.sdk.flightssdk.clients.BrowseClient;
import com.brasaro.sdk.flightssdk.clients.PricesClient;
import com.brasaro.sdk.flightssdk.model.Calendar;
import com.brasaro.sdk.flightssdk.model.CheapestRoutesForDatesResult;
import com.brasaro.sdk.flightssdk.model.CheapestRoutesForPlacesResult;
import com.brasaro.sdk.flightssdk.model.EstimatedQuote;
import com.brasaro.sdk.flightssdk.model.Leg;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.PriceListSession;
import com.brasaro.sdk.flightssdk.model.Route;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;
import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PriceListResultV3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import net.brasaro.go.widget.WidgetConfiguration;
import net.brasaro.go.widget.viewmodel.WidgetViewModel;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.model.AirlinesAndAirportsModel;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.util.ItineraryUtil;
import net.brasaro.platform.flights.util.deeplink.DeeplinkUrlParser;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Keeps no per-request state in fields: each lookup captures its search config and subscriber in
 * anonymous listeners, and the fields hold only collaborators and price comparators.
 */
public class WidgetDataHandlerImpl implements WidgetDataHandler {

    public static final String TAG = WidgetDataHandlerImpl.class.getSimpleName();

    /**
     * These defaults go into every SearchConfig built here and into the price poll request, so
     * passenger counts and cabin from the widget's stored config are never carried over.
     */
    private static final int DEFAULT_ADULTS_NUMBER = 1;
    private static final int DEFAULT_CHILDREN_NUMBER = 0;
    private static final int DEFAULT_INFANTS_NUMBER = 0;
    private static final CabinClass DEFAULT_CABIN_CLASS = CabinClass.ECONOMY;

    PricesClient mPricesClient;
    BrowseClient mBrowseClient;
    LocalizationManager mLocalizationManager;
    ItineraryUtil mItineraryUtil;
    DeeplinkUrlParser mDeeplinkUrlParser;

    /**
     * Returned for unsupported place or date combinations; a subscriber receives onCompleted and
     * never onNext, so it sees no list at all rather than an empty one.
     */
    private Observable<List<WidgetViewModel>> mNoOpObservable = Observable.create(
            new Observable.OnSubscribe<List<WidgetViewModel>>() {
                @Override
                public void call(Subscriber<? super List<WidgetViewModel>> sub) {
                    if (!sub.isUnsubscribed()) {
                        sub.onCompleted();
                    }
                }
            }
    );

    /**
     * Sorts routes cheapest first. The comparison unboxes the minimum price, so routes whose price
     * is null are filtered out before this ordering is applied.
     */
    Ordering<Route> browseOrder = new Ordering<Route>() {
        @Override
        public int compare(Route o1, Route o2) {
            return Double.compare(o1.getMinPrice(), o2.getMinPrice());
        }
    };


    /**
     * Sorts airline summaries cheapest first; like the route ordering, it unboxes the price and
     * relies on null prices being removed beforehand.
     */
    Ordering<AirlinesAndAirportsModel> airlineOrder = new Ordering<AirlinesAndAirportsModel>() {
        @Override
        public int compare(AirlinesAndAirportsModel o1, AirlinesAndAirportsModel o2) {
            return Double.compare(o1.getPrice(), o2.getPrice());
        }
    };

    /**
     * Sorts estimated quotes by ascending minimum price so the date browse lists the cheapest
     * travel dates first.
     */
    Ordering<EstimatedQuote> estimatedQuotePriceOrder = new Ordering<EstimatedQuote>() {
        @Override
        public int compare(EstimatedQuote o1, EstimatedQuote o2) {
            return Double.compare(o1.getMinimumPrice(), o2.getMinimumPrice());
        }
    };

    /**
     * Stores the collaborators as given; none are checked here, so a null client only fails once
     * the matching lookup is subscribed.
     */
    public WidgetDataHandlerImpl(PricesClient pricesClient, BrowseClient browseClient, LocalizationManager localizationManager
            , ItineraryUtil itineraryUtil, DeeplinkUrlParser urlParser) {

        mPricesClient = pricesClient;
        mBrowseClient = browseClient;
        mLocalizationManager = localizationManager;
        mItineraryUtil = itineraryUtil;
        mDeeplinkUrlParser = urlParser;
    }

    /**
     * Throws IllegalArgumentException straight away, before any observable exists, when the
     * config, origin or destination is null. The widget's deeplink is set as a side effect during
     * this call, even though the lookup itself runs only when the returned observable is
     * subscribed.
     */
    @Override
    public Observable<List<WidgetViewModel>> getWidgetData(final WidgetConfiguration widgetConfiguration) {


        SearchConfig inputSearchConfig = widgetConfiguration.getConfig();

        if (inputSearchConfig == null) {
            throw new IllegalArgumentException("The input SearchConfig must not be null!");
        } else if (inputSearchConfig.getOriginPlace() == null) {
            throw new IllegalArgumentException("Origin Place must not be null!");
        } else if (inputSearchConfig.getDestinationPlace() == null) {
            throw new IllegalArgumentException("Destination Place must not be null!");
        }

        // The inbound date is kept only for return trips; for a one-way search it becomes null
        // even when the stored config holds one, so later code sees no return date.
        final SearchConfig searchConfig = createSearchConfig(inputSearchConfig.getOriginPlace(),
                inputSearchConfig.getDestinationPlace(),
                inputSearchConfig.getOutboundDate(),
                inputSearchConfig.isRetour() ? inputSearchConfig.getInboundDate() : null,
                inputSearchConfig.isRetour());


        Observable<List<WidgetViewModel>> observable = null;
        // The place browse is tried first, so a destination search goes there whatever its date
        // type; only configs outside this case reach the city or airport checks below.
        if (searchConfig.isDestinationSearch() ||
                (isPlaceCityOrAirport(searchConfig.getDestinationPlace()) && isPlaceCountry(searchConfig.getOriginPlace()))) {
            widgetConfiguration.setDeeplinkUrl(mDeeplinkUrlParser.createSearchDeeplink(searchConfig, widgetConfiguration.isDirect()));
            observable = browsePlaces(searchConfig, widgetConfiguration.isDirect());
        } else if (searchConfig.isCityOrAirportConfig()) {
            // Anytime and month dates need a browse across days. This branch passes true to the
            // search deeplink, where the place-browse branch passes the widget's direct flag.
            if (isDateAnytimeOrMonth(searchConfig.getOutboundDate())) {
                widgetConfiguration.setDeeplinkUrl(mDeeplinkUrlParser.createSearchDeeplink(searchConfig, true));
                observable = browseDates(searchConfig, widgetConfiguration.isDirect());
            } else if (isDateDay(searchConfig.getOutboundDate())) {
                // A single day gets a live price poll. The widget's direct flag is not passed to
                // the poll, and the day-view deeplink gets no airline ids.
                widgetConfiguration.setDeeplinkUrl(mDeeplinkUrlParser.createDayViewDeeplink(searchConfig, null));
                observable = pollPrices(searchConfig.getOriginPlace(), searchConfig.getDestinationPlace(),
                        searchConfig.getOutboundDate(), searchConfig.getInboundDate());
            } else {
                // City or airport route with a date type other than day, month or anytime.
                observable = mNoOpObservable;
            }
        } else {
            // Place combinations with no matching lookup, for example a country-to-country search
            // that is not a destination search.
            observable = mNoOpObservable;
        }

        return observable;
    }

    /**
     * Compares the enum by identity; the place must be non-null, which getWidgetData has already
     * checked for both ends.
     */
    private boolean isPlaceCountry(Place place) {
        return PlaceType.COUNTRY == place.getType();
    }

    private boolean isPlaceCityOrAirport(Place place) {
        return PlaceType.CITY == place.getType() || PlaceType.AIRPORT == place.getType();
    }

    /**
     * Expects a non-null date; a null outbound date reaching these checks would throw a
     * NullPointerException inside getWidgetData.
     */
    private boolean isDateAnytimeOrMonth(SkyDate skyDate) {
        return SkyDateType.ANYTIME == skyDate.getType() || SkyDateType.MONTH == skyDate.getType();
    }

    private boolean isDateDay(SkyDate skyDate) {
        return SkyDateType.DAY == skyDate.getType();
    }

    /**
     * Asks the browse client for the cheapest routes and converts each priced route into a view
     * model whose deeplink points at a search for that route's own place.
     */
    private Observable<List<WidgetViewModel>> browsePlaces(final SearchConfig searchConfig, final boolean isDirect) {
        return Observable.create(new Observable.OnSubscribe<List<WidgetViewModel>>() {
            @Override
            public void call(final Subscriber<? super List<WidgetViewModel>> sub) {
                mBrowseClient.listCheapestRoutesForCountryPlaces(searchConfig.getOriginPlace(),
                        searchConfig.getDestinationPlace(),
                        searchConfig.getOutboundDate(),
                        searchConfig.getInboundDate(),
                        isDirect,
                        new Listener<CheapestRoutesForPlacesResult, SkyException>() {
                            @Override
                            public void onSuccess(CheapestRoutesForPlacesResult cheapestRoutesForPlacesResult) {

                                List<WidgetViewModel> wvms = new ArrayList<>();

                                // Routes without a minimum price are dropped, both to keep the
                                // price comparison off null and because the list is ordered by
                                // that price.
                                List<Route> list = Lists.newArrayList(Iterables.filter(cheapestRoutesForPlacesResult.getRoutes(), new Predicate<Route>() {

                                    @Override
                                    public boolean apply(Route route) {
                                        return route.getMinPrice() != null;
                                    }
                                }));

                                // Cheapest first, so the first view model in the emitted list is
                                // the lowest-priced route.
                                Collections.sort(list, browseOrder);

                                for (int i = 0; i < list.size(); i++) {
                                    Route route = list.get(i);
                                    SearchConfig config = null;
                                    // Only the open end of the search is replaced per route: a
                                    // destination search keeps the origin and takes the route's
                                    // destination, while a country-origin search keeps the
                                    // destination and takes the route's origin.
                                    if (searchConfig.isDestinationSearch()) {
                                        config = createSearchConfig(searchConfig.getOriginPlace(), route.getDestination(),
                                                searchConfig.getOutboundDate(), searchConfig.getInboundDate(), searchConfig.isRetour());
                                    } else {
                                        config = createSearchConfig(route.getOrigin(), searchConfig.getDestinationPlace(),
                                                searchConfig.getOutboundDate(), searchConfig.getInboundDate(), searchConfig.isRetour());
                                    }

                                    String deeplink = null;
                                    // A day-view deeplink needs city or airport places and an
                                    // exact, valid date; otherwise it falls back to a search
                                    // deeplink, which is told whether the date is inexact.
                                    if (config.isCityOrAirportConfig() && config.isExactDate() && config.isHaveValidDates()) {
                                        deeplink = mDeeplinkUrlParser.createDayViewDeeplink(config, null);
                                    } else {
                                        deeplink = mDeeplinkUrlParser.createSearchDeeplink(config, !config.isExactDate());
                                    }

                                    wvms.add(WidgetViewModel.convertFromDestinationRoute(route, mLocalizationManager, deeplink, searchConfig.isDestinationSearch()));
                                }

                                // Emits exactly one list, which may be empty when no route has a
                                // price, and then completes; nothing is sent after the subscriber
                                // has unsubscribed.
                                if (!sub.isUnsubscribed()) {
                                    sub.onNext(wvms);
                                    sub.onCompleted();
                                }
                            }

                            @Override
                            public void onError(SkyException e) {
                                // Client failures reach the subscriber as onError, so no list is
                                // emitted for a failed browse.
                                if (!sub.isUnsubscribed()) {
                                    sub.onError(e);
                                }
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread());
    }

    /**
     * Asks the browse client for cheapest quotes per date and turns each usable quote into a view
     * model with a day-view deeplink for its exact dates.
     */
    private Observable<List<WidgetViewModel>> browseDates(final SearchConfig config, final boolean isDirect) {
        return Observable.create(new Observable.OnSubscribe<List<WidgetViewModel>>() {
            @Override
            public void call(final Subscriber<? super List<WidgetViewModel>> sub) {
                mBrowseClient.listCheapestRoutesForDates(config.getOriginPlace(),
                        config.getDestinationPlace(),
                        config.getOutboundDate(),
                        config.getInboundDate(),
                        isDirect,
                        new Listener<CheapestRoutesForDatesResult, SkyException>() {
                            @Override
                            public void onSuccess(CheapestRoutesForDatesResult cheapestRoutesForDatesResult) {

                                List<WidgetViewModel> wvms = new ArrayList<>();
                                // Calendars without a minimum price are skipped with all their
                                // quotes, even if individual quotes in them carry prices.
                                List<Calendar> filteredCalendars = Lists.newArrayList(Iterables.filter(cheapestRoutesForDatesResult.getCalendars(),
                                        new Predicate<Calendar>() {
                                            @Override
                                            public boolean apply(Calendar calendar) {
                                                return calendar.getMinPrice() != null;
                                            }
                                        }));

                                // The capacity is only a starting size; a calendar can add several
                                // quotes or none.
                                List<EstimatedQuote> quotes = new ArrayList<>(filteredCalendars.size());

                                for (int i = 0; i < filteredCalendars.size(); i++) {
                                    Calendar calendar = filteredCalendars.get(i);
                                    // Quotes missing a leg the search needs are dropped, so the
                                    // leg lookups below never read a null leg. For a return search
                                    // a quote with only an outbound leg is skipped; for a one-way
                                    // search any quote with an outbound leg is kept, even if it
                                    // also has an inbound leg.
                                    for (int j = 0; j < calendar.getQuotes().size(); j++) {
                                        EstimatedQuote quote = calendar.getQuotes().get(j);

                                        //Check if the user has filled a retour flight
                                        if (config.isRetour() && (quote.getOutboundLeg() != null && quote.getInboundLeg() != null)) {
                                            quotes.add(quote);
                                        } else if (!config.isRetour() && quote.getOutboundLeg() != null) {
                                            quotes.add(quote);
                                        }
                                    }
                                }

                                Collections.sort(quotes, estimatedQuotePriceOrder);

                                for (int i = 0; i < quotes.size(); i++) {
                                    EstimatedQuote quote = quotes.get(i);
                                    // Each quote's departure becomes a day date, so the deeplink
                                    // opens the day view for that specific flight date rather than
                                    // the browsed month.
                                    SkyDate outBoundDate = new SkyDate(quote.getOutboundLeg().getDepartureDate(),
                                            SkyDateType.DAY);
                                    SkyDate inboundDate;

                                    if (config.isRetour()) {
                                        inboundDate = new SkyDate(quote.getInboundLeg().getDepartureDate(),
                                                SkyDateType.DAY);
                                    } else {
                                        // One-way searches get an anytime inbound date instead of
                                        // null, and the retour flag passed below stays false.
                                        inboundDate = SkyDate.getAnytime();
                                    }

                                    SearchConfig searchConfig = createSearchConfig(config.getOriginPlace(),
                                            config.getDestinationPlace(),
                                            outBoundDate,
                                            inboundDate,
                                            config.isRetour());

                                    // No airline ids are passed, so the day view is not narrowed
                                    // to any carrier.
                                    String deeplink = mDeeplinkUrlParser.createDayViewDeeplink(searchConfig, null);

                                    wvms.add(WidgetViewModel.convertFromQuote(quote, mLocalizationManager, deeplink, config.isRetour()));
                                }

                                if (!sub.isUnsubscribed()) {
                                    sub.onNext(wvms);
                                    sub.onCompleted();
                                }
                            }

                            @Override
                            public void onError(SkyException e) {
                                if (!sub.isUnsubscribed()) {
                                    sub.onError(e);
                                }
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread());
    }

    /**
     * Runs a live price search for one route and emits one view model per airline that has a
     * price, cheapest first, once the poll reports it is complete.
     */
    private Observable<List<WidgetViewModel>> pollPrices(final Place origin, final Place destination,
                                                         final SkyDate startDate, final SkyDate returnDate) {
        final AtomicReference<PriceListResultV3> pollResult = new AtomicReference<>();

        return Observable.create(new Observable.OnSubscribe<List<WidgetViewModel>>() {
            @Override
            public void call(final Subscriber<? super List<WidgetViewModel>> sub) {

                List<Leg> legs = new ArrayList<>();
                // The outbound leg always runs origin to destination on the start date. A reverse
                // leg is added only when the return date and its inner date are both set, for
                // example a London to Paris trip with a return gives two legs, the second Paris to
                // London.
                legs.add(new Leg(origin.getId(), destination.getId(), startDate.getDate()));
                if (returnDate != null && returnDate.getDate() != null) {
                    legs.add(new Leg(destination.getId(), origin.getId(), returnDate.getDate()));
                }

                // Uses the same defaults as the search configs, so the polled prices and the
                // deeplinks below describe the same passenger mix and cabin.
                mPricesClient.listPrices(legs, DEFAULT_ADULTS_NUMBER, DEFAULT_CHILDREN_NUMBER, DEFAULT_INFANTS_NUMBER,
                        DEFAULT_CABIN_CLASS, null, new PollingListener<PriceListResultV3, PriceListSession, SkyException>() {
                            @Override
                            public void onPollResult(PriceListResultV3 priceListResult, PriceListSession priceListSession, boolean isComplete) {
                                pollResult.set(priceListResult);

                                // Partial poll results are ignored; only the final one builds the
                                // list, so the subscriber gets at most one onNext. A poll that
                                // neither completes nor fails never emits.
                                if (isComplete) {

                                    // Airlines without a price are removed before sorting, both
                                    // for the price comparison and so that every row shown has a
                                    // price.
                                    ArrayList<AirlinesAndAirportsModel> airlines = Lists.newArrayList(Iterables.filter(mItineraryUtil.getFoundAirlines(priceListResult.getItineraries(), true),
                                            new Predicate<AirlinesAndAirportsModel>() {
                                                @Override
                                                public boolean apply(AirlinesAndAirportsModel airline) {
                                                    return airline.getPrice() != null;
                                                }
                                            }));

                                    Collections.sort(airlines, airlineOrder);

                                    List<WidgetViewModel> wvms = new ArrayList<>();

                                    for (int i = 0; i < airlines.size(); i++) {
                                        AirlinesAndAirportsModel model = airlines.get(i);

                                        // The retour flag follows from whether a return date
                                        // object was passed, not from whether a return leg was
                                        // added to the request.
                                        SearchConfig sc = SearchConfig.newInstance(origin, destination, (returnDate != null), startDate, returnDate,
                                                DEFAULT_ADULTS_NUMBER, DEFAULT_CHILDREN_NUMBER, DEFAULT_INFANTS_NUMBER, DEFAULT_CABIN_CLASS);
                                        // Passing the airline's ids makes each row's day-view
                                        // deeplink specific to that airline.
                                        String deeplink = mDeeplinkUrlParser.createDayViewDeeplink(sc, model.getIds());
                                        wvms.add(WidgetViewModel.convertFromAirlines(model, mLocalizationManager, deeplink));
                                    }
                                    if (!sub.isUnsubscribed()) {
                                        sub.onNext(wvms);
                                        sub.onCompleted();
                                    }
                                }
                            }

                            @Override
                            public void onError(SkyException e) {
                                // A polling failure ends the stream with the client's error; no
                                // partial list is emitted first.
                                if (!sub.isUnsubscribed()) {
                                    sub.onError(e);
                                }

                            }
                        });

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread());
    }

    /**
     * Every config built in this class goes through here or uses the same defaults, so all
     * deeplinks and lookups assume one adult, no children or infants, and economy class.
     */
    private SearchConfig createSearchConfig(Place origin, Place destination, SkyDate outboundDate, SkyDate inboundDate, boolean isRetour) {
        return SearchConfig.newInstance(origin, destination, isRetour, outboundDate,
                inboundDate, DEFAULT_ADULTS_NUMBER, DEFAULT_CHILDREN_NUMBER, DEFAULT_INFANTS_NUMBER, DEFAULT_CABIN_CLASS);
    }
}
