/*
 * Merges recent flight searches, price alerts and migrated watched search configurations into
 * per-route groups of dated lines, then adds a destination image URL to each group's header. Each
 * source list is keyed to an AggregatedHeader by its own grouping function, and the keys of all
 * three are united into one group per route. Within a group, a single reused
 * ContentGroupingPredicate finds an existing line with the same outbound and inbound dates, so
 * items from different sources attach to one AggregatedContent. Each group's lines are then sorted
 * for trimming, trimmed and sorted again. A second step queries the places database with every
 * destination id and copies the matching image onto each header.
 */
package net.brasaro.platform.flights.datahandler.aggregated;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.ComparisonChain;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimaps;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import net.brasaro.go.core.util.TimeUtils;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.database.model.DbPlaceDto;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchesDataHandler;
import net.brasaro.platform.flights.datahandler.migratedwatched.MigratedWatchedSearchConfigDataHandler;
import net.brasaro.platform.flights.datahandler.pricealerts.PriceAlertsDataHandler;
import net.brasaro.platform.flights.pojo.aggregated.AggregatedContent;
import net.brasaro.platform.flights.pojo.aggregated.AggregatedHeader;
import net.brasaro.platform.flights.pojo.aggregated.AggregatedPriceAlertRecentSearch;
import net.brasaro.platform.flights.pojo.pricealerts.PriceAlert;
import net.brasaro.platform.flights.pojo.stored.GoStoredLeg;
import net.brasaro.platform.flights.pojo.stored.SearchConfigStorage;
import net.brasaro.platform.flights.util.ImageLoadingUtil;
import net.brasaro.platform.recentsearch.GoFlightSearch;
import net.brasaro.platform.recentsearch.GoRecentSearchModel;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;

/**
 * This class does the aggregation of following objects:
 * <li>{@link PriceAlert}</li>
 * <li>{@link SearchConfigStorage}</li>
 * <li>{@link GoRecentSearchModel}</li>
 *
 * The aggregation has two factors:
 * <li>origin-destination based grouping. Objects with the same origin and destination belong to the same group.
 * Note, that the destination is the <b>city, not the airport</b>: an airport destination is replaced by its parent city.</li>
 *
 * <li>date based grouping inside an origin-destination group. Objects with the same outbound and inbound dates
 * are merged into the same content line.</li>
 *
 * In summary: the content lines are first sorted with price alerts on top, then by dates. Only the first
 * CONTENT_LIMIT_SIZE lines are kept regardless of their type; beyond that only price alert lines are kept.
 * Finally the remaining lines are sorted by dates for display.
 */

public class AggregatedPriceAlertsRecentSearchesDataHandlerImpl implements AggregatedPriceAlertsRecentSearchesDataHandler {

    /**
     * Index at which trimming starts: earlier lines always survive, and later ones survive only if
     * they hold a price alert. Example: a group sorted as alert, alert, recent, recent, alert
     * loses only the line at index 3 and ends with four lines.
     */
    private static final int CONTENT_LIMIT_SIZE = 3;

    private final PriceAlertsDataHandler mPriceAlertsDataHandler;
    private final RecentSearchesDataHandler mRecentSearchesDataHandler;
    private final MigratedWatchedSearchConfigDataHandler mMigratedWatchedSearchConfigDataHandler;
    private final GoPlacesDatabase mPlacesDatabase;
    private final ImageLoadingUtil mImageLoadingUtil;

    /**
     * Sort order used only before trimming: price-alert lines first, then outbound day, inbound
     * day, and return before one-way. ComparisonChain stops at the first non-zero result, so each
     * later comparator only breaks ties left by the earlier ones. The comparators it uses are
     * declared further down, but compare reads them only when called, after construction has
     * finished.
     */
    private final Comparator<AggregatedContent> mContentComparatorForLimiting = new Comparator<AggregatedContent>() {
        @Override
        public int compare(AggregatedContent lhs, AggregatedContent rhs) {
            return ComparisonChain.start()
                    .compare(lhs, rhs, mDominantTypeContentComparator)
                    .compare(lhs, rhs, mContentDateOutboundComparator)
                    .compare(lhs, rhs, mContentDateInboundComparator)
                    .compare(lhs, rhs, mContentDateOnewayReturnComparator)
                    .result();
        }
    };
    /**
     * Final display order, which drops the price-alert criterion so that alerts kept past the
     * limit are placed among the other lines by date.
     */
    private final Comparator<AggregatedContent> mContentComparator = new Comparator<AggregatedContent>() {
        @Override
        public int compare(AggregatedContent lhs, AggregatedContent rhs) {
            return ComparisonChain.start()
                    .compare(lhs, rhs, mContentDateOutboundComparator)
                    .compare(lhs, rhs, mContentDateInboundComparator)
                    .compare(lhs, rhs, mContentDateOnewayReturnComparator)
                    .result();
        }
    };

    /**
     * Lines with a price alert sort before lines without one. When both have an alert, or neither
     * does, it returns 0 and leaves the order to the next comparator in the chain.
     */
    private final Comparator<AggregatedContent> mDominantTypeContentComparator = new Comparator<AggregatedContent>() {
        @Override
        public int compare(AggregatedContent lhs, AggregatedContent rhs) {

            int retVal;

            if (lhs.getPriceAlert() != null && rhs.getPriceAlert() == null) {
                retVal = -1;
            } else if (lhs.getPriceAlert() == null && rhs.getPriceAlert() != null) {
                retVal = 1;
            } else {
                retVal = 0;
            }
            return retVal;
        }
    };


    /**
     * Compares outbound dates in UTC after passing each calendar through
     * TimeUtils.trimCalendarToDay. If either side lacks an outbound date, it returns 0, so that
     * line ties with every other line on this criterion. The two calendars are fields reused on
     * every call rather than created per comparison.
     */
    private final Comparator<AggregatedContent> mContentDateOutboundComparator = new Comparator<AggregatedContent>() {

        Calendar leftCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        Calendar rightCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

        @Override
        public int compare(AggregatedContent lhs, AggregatedContent rhs) {

            int retVal;
            if (lhs.getOutbound() != null && lhs.getOutbound().getDate() != null && rhs.getOutbound() != null && rhs.getOutbound().getDate() != null) {

                leftCal.setTime(lhs.getOutbound().getDate());
                rightCal.setTime(rhs.getOutbound().getDate());
                TimeUtils.trimCalendarToDay(leftCal);
                TimeUtils.trimCalendarToDay(rightCal);
                retVal = leftCal.getTime().compareTo(rightCal.getTime());
            } else {
                retVal = 0;
            }

            return retVal;
        }
    };

    /**
     * Same day-level UTC comparison as the outbound comparator, applied to inbound dates. A
     * one-way line without an inbound date ties here with every line, so the return/one-way
     * comparator decides its place.
     */
    private final Comparator<AggregatedContent> mContentDateInboundComparator = new Comparator<AggregatedContent>() {

        Calendar leftCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        Calendar rightCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

        @Override
        public int compare(AggregatedContent lhs, AggregatedContent rhs) {

            int retVal;
            if (lhs.getInbound() != null && lhs.getInbound().getDate() != null && rhs.getInbound() != null && rhs.getInbound().getDate() != null) {

                leftCal.setTime(lhs.getInbound().getDate());
                rightCal.setTime(rhs.getInbound().getDate());
                TimeUtils.trimCalendarToDay(leftCal);
                TimeUtils.trimCalendarToDay(rightCal);
                retVal = leftCal.getTime().compareTo(rightCal.getTime());
            } else {
                retVal = 0;
            }

            return retVal;
        }
    };

    /**
     * Return lines, as decided by isRetour, sort before one-way lines. A null side counts as
     * one-way, and two lines of the same kind compare equal.
     */
    private Comparator<AggregatedContent> mContentDateOnewayReturnComparator = new Comparator<AggregatedContent>() {
        @Override
        public int compare(AggregatedContent lhs, AggregatedContent rhs) {

            boolean isLhsRetour = false;
            boolean isRhsRetour = false;
            int retVal;

            if (lhs != null && isRetour(lhs)) {
                isLhsRetour = true;
            }
            if (rhs != null && isRetour(rhs)) {
                isRhsRetour = true;
            }

            if (isLhsRetour && !isRhsRetour) {
                retVal = -1;
            } else if (!isLhsRetour && isRhsRetour) {
                retVal = 1;
            } else {
                retVal = 0;
            }

            return retVal;
        }
    };

    /**
     * Maps a group to its destination id for the places database query. Groups without a header,
     * destination or id yield null, and that null is passed to the query as part of the id list.
     */
    final Function<AggregatedPriceAlertRecentSearch, String> mInputConverterForDb = new Function<AggregatedPriceAlertRecentSearch, String>() {
        @Override
        public String apply(AggregatedPriceAlertRecentSearch pAggregatedPriceAlertRecentSearch) {
            return pAggregatedPriceAlertRecentSearch != null && pAggregatedPriceAlertRecentSearch.getAggregatedHeader() != null
                    && pAggregatedPriceAlertRecentSearch.getAggregatedHeader().getDestination() != null
                    && pAggregatedPriceAlertRecentSearch.getAggregatedHeader().getDestination().getId() != null
                    ? pAggregatedPriceAlertRecentSearch.getAggregatedHeader().getDestination().getId()
                    : null;
        }
    };

    /**
     * Only stores the collaborators; no source is read until
     * getAggregatedPriceAlertsRecentSearches is called and its observable is subscribed.
     */
    public AggregatedPriceAlertsRecentSearchesDataHandlerImpl(RecentSearchesDataHandler pRecentSearchesDataHandler,
                                                              PriceAlertsDataHandler pPriceAlertsDataHandler,
                                                              GoPlacesDatabase pPlacesDatabase,
                                                              MigratedWatchedSearchConfigDataHandler pMigratedWatchedSearchConfigDataHandler,
                                                              final ImageLoadingUtil imageLoadingUtil) {
        mRecentSearchesDataHandler = pRecentSearchesDataHandler;
        mPriceAlertsDataHandler = pPriceAlertsDataHandler;
        mPlacesDatabase = pPlacesDatabase;
        mMigratedWatchedSearchConfigDataHandler = pMigratedWatchedSearchConfigDataHandler;
        mImageLoadingUtil = imageLoadingUtil;
    }

    @Override
    public Observable<List<AggregatedPriceAlertRecentSearch>> getAggregatedPriceAlertsRecentSearches() {
        // combineLatest emits nothing until all three sources have emitted once, then rebuilds the
        // whole aggregation whenever any of them emits again. An error from the price alerts
        // source is replaced by an empty list, so recents and watched searches still produce
        // groups. The other two sources have no such fallback here.
        return Observable.combineLatest(mRecentSearchesDataHandler.getRecentSearches(), mPriceAlertsDataHandler.getPriceAlerts()
                        .onErrorReturn(new Func1<Throwable, List<PriceAlert>>() {
                            @Override
                            public List<PriceAlert> call(Throwable throwable) {
                                return new ArrayList<>();
                            }
                        }),
                mMigratedWatchedSearchConfigDataHandler.getMigratedWatchedSearchConfigs(),
                new Func3<List<GoRecentSearchModel>, List<PriceAlert>, List<SearchConfigStorage>, List<AggregatedPriceAlertRecentSearch>>() {
                    @Override
                    public List<AggregatedPriceAlertRecentSearch> call(List<GoRecentSearchModel> recents, final List<PriceAlert> pricealerts,
                                                                       final List<SearchConfigStorage> pStoredWatchedFlights) {
                        // Built anew for every emission, so groups never carry over between
                        // emissions.
                        List<AggregatedPriceAlertRecentSearch> aggregatedList = new ArrayList<>();

                        Function<PriceAlert, AggregatedHeader> priceAlertGroupingFunction = new PriceAlertGroupingFunction();
                        Function<GoRecentSearchModel, AggregatedHeader> recentSearchesGroupingFunction = new RecentSearchesGroupingFunction();
                        Function<SearchConfigStorage, AggregatedHeader> watchedSearchesGroupingFunction = new WatchedSearchesGroupingFunction();

                        // Multimaps.index keeps input order within each key and rejects null keys.
                        // For that reason, each grouping function returns an empty header instead
                        // of null for unusable items.
                        ImmutableListMultimap<AggregatedHeader, PriceAlert> groupedPriceAlerts = Multimaps.index(pricealerts, priceAlertGroupingFunction);
                        ImmutableListMultimap<AggregatedHeader, GoRecentSearchModel> groupedRecents = Multimaps.index(recents, recentSearchesGroupingFunction);
                        ImmutableListMultimap<AggregatedHeader, SearchConfigStorage> groupedWatchedSearchConfigs = Multimaps
                                .index(pStoredWatchedFlights, watchedSearchesGroupingFunction);


                        // A route found in several sources becomes one group here. Groups are
                        // created in HashSet iteration order, not in source order, and the
                        // comparators later sort only the lines inside each group.
                        Set<AggregatedHeader> headersSet = new HashSet<>();
                        headersSet.addAll(groupedPriceAlerts.keys());
                        headersSet.addAll(groupedRecents.keys());
                        headersSet.addAll(groupedWatchedSearchConfigs.keys());

                        // Don't fill out the default AggregatedHeader
                        headersSet.remove(new AggregatedHeader(null, null, null));

                        // Every group starts with an empty, mutable content list that the three
                        // loops below fill.
                        for (AggregatedHeader aggregatedHeader : headersSet) {
                            aggregatedList.add(new AggregatedPriceAlertRecentSearch(aggregatedHeader, new ArrayList<AggregatedContent>()));
                        }

                        // One predicate instance serves all three loops. setDates must run before
                        // each tryFind, because the predicate matches against whatever dates were
                        // set last.
                        ContentGroupingPredicate contentGroupingPredicate = new ContentGroupingPredicate();

                        for (AggregatedPriceAlertRecentSearch aggregatedPriceAlertRecentSearch : aggregatedList) {
                            // Recent searches are processed first, so they create the first lines
                            // of a group, and price alerts and watched configs then attach to
                            // lines with matching dates. If two recents share the same dates, the
                            // later one replaces the flight search on the existing line.
                            final Iterator<GoRecentSearchModel> iterator = groupedRecents.get(aggregatedPriceAlertRecentSearch.getAggregatedHeader()).iterator();

                            while (iterator.hasNext()) {
                                GoRecentSearchModel goRecentSearchModel = iterator.next();
                                // RecentSearchesGroupingFunction gives a non-empty header only to
                                // GoFlightSearch inputs, and the empty header's group was removed
                                // above. This cast therefore relies on that removal.
                                GoFlightSearch flightSearch = (GoFlightSearch) goRecentSearchModel;
                                SkyDate outbound = flightSearch.getOutboundDatePart();
                                SkyDate inbound = flightSearch.getInboundDatePart();
                                contentGroupingPredicate.setDates(outbound, inbound);

                                Optional<AggregatedContent> contentInListBasedOnDate = Iterables.tryFind(aggregatedPriceAlertRecentSearch.getAggregatedContentList(), contentGroupingPredicate);

                                // Only lines created from a recent search receive its added
                                // timestamp. Lines created by the other two sources use the
                                // six-argument constructor.
                                if (!contentInListBasedOnDate.isPresent()) {
                                    aggregatedPriceAlertRecentSearch.getAggregatedContentList()
                                            .add(new AggregatedContent(outbound, inbound, flightSearch, null, null, false, goRecentSearchModel.getUtcDateTimeAdded()));
                                } else {
                                    contentInListBasedOnDate.get().setFlightSearch(flightSearch);
                                }
                            }

                            // Price alerts attach to any line with equal dates, including one
                            // created by a recent search. Two alerts with the same dates end with
                            // the later one stored on the line.
                            final Iterator<PriceAlert> priceAlertIterator = groupedPriceAlerts.get(aggregatedPriceAlertRecentSearch.getAggregatedHeader()).iterator();

                            while (priceAlertIterator.hasNext()) {
                                final PriceAlert priceAlert = priceAlertIterator.next();

                                SkyDate outbound = priceAlert.getOutboundDate();
                                SkyDate inbound = priceAlert.getInboundDate();
                                contentGroupingPredicate.setDates(outbound, inbound);

                                Optional<AggregatedContent> contentInListBasedOnDate = Iterables.tryFind(aggregatedPriceAlertRecentSearch.getAggregatedContentList(), contentGroupingPredicate);

                                if (!contentInListBasedOnDate.isPresent()) {
                                    aggregatedPriceAlertRecentSearch.getAggregatedContentList().add(new AggregatedContent(outbound, inbound, null, priceAlert, null, false));
                                } else {
                                    contentInListBasedOnDate.get().setPriceAlert(priceAlert);
                                }
                            }

                            // Watched configs are merged last, in the same way, replacing any
                            // config already attached to a line with the same dates.
                            final Iterator<SearchConfigStorage> watchedIterator = groupedWatchedSearchConfigs.get(aggregatedPriceAlertRecentSearch.getAggregatedHeader()).iterator();

                            while (watchedIterator.hasNext()) {
                                final SearchConfigStorage searchConfigStorage = watchedIterator.next();

                                SkyDate outbound;
                                SkyDate inbound;

                                List<GoStoredLeg> legs = searchConfigStorage.getLegs();

                                // The first leg's date gives the outbound date and the second
                                // leg's date gives the inbound date. A config with a single leg
                                // gets a null inbound date, so it matches only lines that have no
                                // inbound date.
                                outbound = (legs != null && legs.size() > 0 && legs.get(0).getDate() != null) ? legs.get(0).getDate().toSkyDate() : null;
                                inbound = (legs != null && legs.size() > 1 && legs.get(1).getDate() != null) ? legs.get(1).getDate().toSkyDate() : null;

                                contentGroupingPredicate.setDates(outbound, inbound);

                                Optional<AggregatedContent> contentInListBasedOnDate = Iterables.tryFind(aggregatedPriceAlertRecentSearch.getAggregatedContentList(), contentGroupingPredicate);

                                if (!contentInListBasedOnDate.isPresent()) {
                                    aggregatedPriceAlertRecentSearch.getAggregatedContentList().add(new AggregatedContent(outbound, inbound, null, null, searchConfigStorage, false));
                                } else {
                                    contentInListBasedOnDate.get().setSearchConfigStorage(searchConfigStorage);
                                }
                            }
                        }

                        // Limit aggregatedContent list size so the non-dominants does not overlap each other

                        List<AggregatedContent> removeList = new ArrayList<>();

                        // Trimming and re-sorting happen separately for each group and modify that
                        // group's content list in place.
                        for (AggregatedPriceAlertRecentSearch search : aggregatedList) {
                            List<AggregatedContent> aggregatedContentList = search.getAggregatedContentList();
                            Collections.sort(aggregatedContentList, mContentComparatorForLimiting);

                            // Groups with at most CONTENT_LIMIT_SIZE lines skip trimming but still
                            // get the final sort below. Removals are collected first because
                            // removing while indexing would shift the positions being scanned.
                            if (aggregatedContentList.size() > CONTENT_LIMIT_SIZE) {
                                removeList.clear();
                                // weve to remove non dominant elements
                                for (int i = CONTENT_LIMIT_SIZE; i < aggregatedContentList.size(); i++) {
                                    if (aggregatedContentList.get(i).getPriceAlert() == null) {
                                        removeList.add(aggregatedContentList.get(i));
                                    }
                                }

                                aggregatedContentList.removeAll(removeList);
                            }

                            // now sort it to final ui order
                            Collections.sort(aggregatedContentList, mContentComparator);
                        }

                        // The groups are returned mutable, because the flatMap step below writes
                        // image URLs into their headers.
                        return aggregatedList;
                    }
                })
                .flatMap(new Func1<List<AggregatedPriceAlertRecentSearch>, Observable<? extends List<AggregatedPriceAlertRecentSearch>>>() {
                    @Override
                    public Observable<? extends List<AggregatedPriceAlertRecentSearch>> call(List<AggregatedPriceAlertRecentSearch> t1) {
                        // Observable.just emits the list once, so zip emits a single enriched list
                        // as soon as the database observable delivers its first result. Each
                        // combineLatest emission starts a new lookup.
                        return Observable
                                .zip(Observable.just(t1), mPlacesDatabase.getPlaceByStringId(Lists.newArrayList(Iterables.transform(t1, mInputConverterForDb))),
                                        new Func2<List<AggregatedPriceAlertRecentSearch>, List<DbPlaceDto>, List<AggregatedPriceAlertRecentSearch>>() {
                                            @Override
                                            public List<AggregatedPriceAlertRecentSearch> call(List<AggregatedPriceAlertRecentSearch> aggregatedList,
                                                                                               List<DbPlaceDto> dbPlaces) {
                                                // Compares every group against every returned place.
                                                // When several places share the destination id, the
                                                // last one wins, and groups with no matching place
                                                // keep their header image unchanged.
                                                for (AggregatedPriceAlertRecentSearch aggregatedItem : aggregatedList) {
                                                    for (DbPlaceDto dbPlaceDto : dbPlaces) {
                                                        if (dbPlaceDto != null && dbPlaceDto.getId() != null && aggregatedItem != null &&
                                                                aggregatedItem.getAggregatedHeader() != null && aggregatedItem.getAggregatedHeader().getDestination() != null &&
                                                                aggregatedItem.getAggregatedHeader().getDestination().getId() != null &&
                                                                dbPlaceDto.getId().equals(aggregatedItem.getAggregatedHeader().getDestination().getId())) {
                                                            // The image URI is built from the place's best image
                                                            // by ImageLoadingUtil.
                                                            aggregatedItem.getAggregatedHeader().setImageUrl(mImageLoadingUtil.getPlaceImageUri(dbPlaceDto.getBestImage()));
                                                        }
                                                    }
                                                }
                                                return aggregatedList;
                                            }
                                        });
                    }
                });
    }

    /**
     * @param pPlace is the given place
     * @return the parent city of the place if the given place.getType() is airport, the given place otherwise
     */
    private Place getCityParent(final Place pPlace) {
        // An airport is replaced by its parent, while a city or any other place type is returned
        // unchanged. Thus searches to two airports of the same city share one destination and can
        // fall into one group if their origins are equal.
        Place airportToCity;

        if (pPlace.getType() == PlaceType.AIRPORT) {
            airportToCity = pPlace.getParent();
        } else if (pPlace.getType() == PlaceType.CITY) {
            airportToCity = pPlace;
        } else {
            airportToCity = pPlace;
        }

        return airportToCity;
    }

    /**
     * Returns the search's inbound date only when the search is flagged as return, so a one-way
     * search that still carries an inbound date counts as one-way.
     */
    private Date getFlightSearchInboundDate(final GoFlightSearch pFlightSearch) {
        Date inbound = pFlightSearch != null && pFlightSearch.getInboundDatePart() != null && pFlightSearch.getInboundDatePart().getDate() != null &&
                pFlightSearch.isReturn()
                ? pFlightSearch.getInboundDatePart().getDate()
                : null;
        return inbound;
    }

    /**
     * Same rule for price alerts: the inbound date counts only when isRetour is true.
     */
    private Date getPriceAlertInboundDate(final PriceAlert pPriceAlert) {
        Date inbound = pPriceAlert != null && pPriceAlert.getInboundDate() != null && pPriceAlert.getInboundDate().getDate() != null &&
                pPriceAlert.isRetour()
                ? pPriceAlert.getInboundDate().getDate()
                : null;
        return inbound;
    }

    /**
     * Search configs have no return flag here, so a non-null date on the second leg alone makes
     * the config count as return.
     */
    private Date getSearchConfigInboundDate(final SearchConfigStorage pSearchConfigStorage) {
        Date inbound = pSearchConfigStorage != null && pSearchConfigStorage.getLegs() != null && pSearchConfigStorage.getLegs().size() > 1 &&
                pSearchConfigStorage.getLegs().get(1) != null && pSearchConfigStorage.getLegs().get(1).getDate() != null &&
                pSearchConfigStorage.getLegs().get(1).getDate().getDate() != null
                ? pSearchConfigStorage.getLegs().get(1).getDate().getDate()
                : null;
        return inbound;
    }

    /**
     * A line counts as return if any attached source yields an inbound date. Example: a one-way
     * recent search merged with a return price alert makes the line sort as return.
     */
    private boolean isRetour(AggregatedContent pAggregatedContent) {
        Date priceAlertInbound = getPriceAlertInboundDate(pAggregatedContent.getPriceAlert());
        Date flightSearchInbound = getFlightSearchInboundDate(pAggregatedContent.getFlightSearch());
        Date searchConfigInbound = getSearchConfigInboundDate(pAggregatedContent.getSearchConfigStorage());

        return priceAlertInbound != null || flightSearchInbound != null || searchConfigInbound != null;
    }

    /**
     * Keys a recent search by its origin place and the city-level destination. Inputs that are not
     * GoFlightSearch, or that lack origin or destination ids, get the empty header and are later
     * dropped.
     */
    private class RecentSearchesGroupingFunction implements Function<GoRecentSearchModel, AggregatedHeader> {

        public RecentSearchesGroupingFunction() {

        }

        @Override
        public AggregatedHeader apply(GoRecentSearchModel input) {

            AggregatedHeader aggregatedHeader;
            if (input != null && input instanceof GoFlightSearch) {
                GoFlightSearch goFlightSearch = (GoFlightSearch) input;
                aggregatedHeader = goFlightSearch.getOriginPlace() != null &&
                        goFlightSearch.getOriginPlace().getId() != null
                        && goFlightSearch.getDestinationPlace() != null
                        && goFlightSearch.getDestinationPlace().getId() != null
                        ? new AggregatedHeader(goFlightSearch.getOriginPlace(), getCityParent(goFlightSearch.getDestinationPlace()), null)
                        : new AggregatedHeader(null, null, null);
            } else {
                aggregatedHeader = new AggregatedHeader(null, null, null);
            }

            return aggregatedHeader;
        }
    }

    /**
     * Keys a price alert by origin and city-level destination. An alert with a missing place or id
     * gets the empty header and is later dropped.
     */
    private class PriceAlertGroupingFunction implements Function<PriceAlert, AggregatedHeader> {

        public PriceAlertGroupingFunction() {
        }

        @Override
        public AggregatedHeader apply(PriceAlert input) {

            return input != null && input.getOriginPlace() != null && input.getDestinationPlace() != null &&
                    input.getOriginPlace().getId() != null && input.getDestinationPlace().getId() != null
                    ? new AggregatedHeader(input.getOriginPlace(), getCityParent(input.getDestinationPlace()), null)
                    : new AggregatedHeader(null, null, null);
        }
    }

    /**
     * Only the first leg decides the group of a watched config. Its stored origin and destination
     * are converted to Place, and the destination is raised to its city.
     */
    public class WatchedSearchesGroupingFunction implements Function<SearchConfigStorage, AggregatedHeader> {
        public WatchedSearchesGroupingFunction() {

        }

        @Override
        public AggregatedHeader apply(SearchConfigStorage input) {
            // A config with no legs, a null first leg or missing endpoints maps to the empty
            // header and so yields no group.
            return input != null && input.getLegs() != null && input.getLegs().size() > 0 && input.getLegs().get(0) != null
                    && input.getLegs().get(0).getOrigin() != null && input.getLegs().get(0).getDestination() != null
                    ? new AggregatedHeader(input.getLegs().get(0).getOrigin().toPlace(), getCityParent(input.getLegs().get(0).getDestination().toPlace()), null)
                    : new AggregatedHeader(null, null, null);
        }
    }

    /**
     * Matches a line whose outbound date equals the stored outbound date and whose inbound date
     * either equals the stored one or is null together with it. A line without an outbound date
     * never matches, so every item without an outbound date gets a line of its own.
     */
    public class ContentGroupingPredicate implements Predicate<AggregatedContent> {

        SkyDate outbound;
        SkyDate inbound;

        /**
         * Stores the dates that the next apply calls compare against. The state is shared across
         * the three merge loops.
         */
        public void setDates(SkyDate pOutbound, SkyDate pInbound) {
            outbound = pOutbound;
            inbound = pInbound;
        }

        @Override
        public boolean apply(AggregatedContent input) {
            return input != null &&
                    input.getOutbound() != null && input.getOutbound().equals(outbound) &&
                    ((input.getInbound() == null && inbound == null) || (inbound != null && input.getInbound() != null && input.getInbound().equals(inbound)));
        }
    }
}
