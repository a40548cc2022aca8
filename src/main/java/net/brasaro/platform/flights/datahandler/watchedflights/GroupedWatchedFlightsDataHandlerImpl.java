/*
 * Turns the flat stream of watched flights into groups keyed by origin and destination city, then
 * attaches a destination image to each group's header. Each list emitted by the watched-flights
 * handler is indexed into a multimap by the grouping function. The all-null header that collects
 * unusable flights is dropped, and one GroupedWatchedFlight is built per remaining header. The
 * destination ids of all groups are then looked up in the places database in one call. Each header
 * whose destination id matches a returned place gets that place's best image URI.
 */
package net.brasaro.platform.flights.datahandler.watchedflights;

import com.google.api.client.util.Lists;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Multimaps;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.database.model.DbPlaceDto;
import net.brasaro.platform.flights.datahandler.watchedflights.input.WatchedFlightUpdateResult;
import net.brasaro.platform.flights.pojo.aggregated.AggregatedHeader;
import net.brasaro.platform.flights.pojo.aggregated.GroupedWatchedFlight;
import net.brasaro.platform.flights.pojo.stored.GoStoredDetailedFlightLeg;
import net.brasaro.platform.flights.pojo.stored.GoStoredFlight;
import net.brasaro.platform.flights.util.ImageLoadingUtil;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class GroupedWatchedFlightsDataHandlerImpl implements GroupedWatchedFlightsDataHandler {

    /**
     * Builds the group key from the first leg only: its origin as given, and its destination
     * raised to city level, with no image yet. Flights that are null, have no legs, or lack a
     * first-leg origin or destination all map to the shared all-null header instead of throwing,
     * which also keeps Multimaps.index from ever receiving a null key.
     */
    private final Function<GoStoredFlight, AggregatedHeader> mGroupingFunction = new Function<GoStoredFlight, AggregatedHeader>() {
        @Override
        public AggregatedHeader apply(GoStoredFlight input) {

            if (input != null && input.getFlightLegs() != null && input.getFlightLegs().size() > 0
                    && input.getFlightLegs().get(0) != null
                    && input.getFlightLegs().get(0).getOrigin() != null && input.getFlightLegs().get(0).getDestination() != null) {

                // Two flights from one origin to two airports of the same city get equal headers
                // when their parent city places compare equal, so they land in one group.
                return new AggregatedHeader(input.getFlightLegs().get(0).getOrigin().toPlace(), getCityParent(input.getFlightLegs().get(0).getDestination().toPlace()), null);
            } else {
                return new AggregatedHeader(null, null, null);
            }


        }
    };

    private final WatchedFlightsDataHandler mWatchedFlightsDataHandler;
    private final GoPlacesDatabase mPlacesDatabase;
    private final ImageLoadingUtil mImageLoadingUtil;

    public GroupedWatchedFlightsDataHandlerImpl(WatchedFlightsDataHandler pWatchedFlightsDataHandler, GoPlacesDatabase pPlacesDatabase, ImageLoadingUtil imageLoadingUtil) {
        mWatchedFlightsDataHandler = pWatchedFlightsDataHandler;
        mPlacesDatabase = pPlacesDatabase;
        mImageLoadingUtil = imageLoadingUtil;
    }

    /**
     * Because the source is a BehaviorSubject, a subscriber gets the groups for the current list
     * at once, and a new grouped list after every add, remove or price update; each emission runs
     * its own database lookup.
     */
    @Override
    public Observable<List<GroupedWatchedFlight>> getGroupedWatchedFlights() {

        return mWatchedFlightsDataHandler.getWatchedFlights()
                .map(new Func1<WatchedFlightUpdateResult, List<GroupedWatchedFlight>>() {

                    @Override
                    public List<GroupedWatchedFlight> call(WatchedFlightUpdateResult watchedFlightUpdateResult) {

                        List<GroupedWatchedFlight> groupedList = new ArrayList<GroupedWatchedFlight>();

                        // Multimaps.index keeps the flights under each key in their input order,
                        // so each group lists its flights in watched-list order.
                        ImmutableListMultimap<AggregatedHeader, GoStoredFlight> groupedWatchedFlights =
                                Multimaps.index(watchedFlightUpdateResult.getFlightList(), mGroupingFunction);

                        // keys() yields one entry per flight, so the set reduces it to one entry
                        // per header; the resulting group order follows HashSet iteration, not the
                        // order of the flights.
                        Set<AggregatedHeader> headersSet = new HashSet<>();
                        headersSet.addAll(groupedWatchedFlights.keys());

                        // Removing by a freshly built header only matches if AggregatedHeader
                        // compares by value; flights under the all-null header are left out of the
                        // result.
                        headersSet.remove(new AggregatedHeader(null, null, null));

                        for (AggregatedHeader aggregatedHeader : headersSet) {
                            groupedList.add(new GroupedWatchedFlight(aggregatedHeader, groupedWatchedFlights.get(aggregatedHeader)));
                        }
                        return groupedList;

                    }
                })
                .flatMap(new Func1<List<GroupedWatchedFlight>, Observable<? extends List<GroupedWatchedFlight>>>() {


                    @Override
                    public Observable<? extends List<GroupedWatchedFlight>> call(List<GroupedWatchedFlight> t1) {

                        // Zip pairs the single grouped list with the database result, so at most
                        // one enriched list is emitted, and only after the lookup has emitted.
                        // Lists.newArrayList copies the lazy transformed view into a real list,
                        // which may hold null for groups without a destination id.
                        return Observable.zip(Observable.just(t1),
                                mPlacesDatabase.getPlaceByStringId(Lists.newArrayList(Iterables.transform(t1, mInputConverterForDb))),
                                new Func2<List<GroupedWatchedFlight>, List<DbPlaceDto>, List<GroupedWatchedFlight>>() {
                                    @Override
                                    public List<GroupedWatchedFlight> call(List<GroupedWatchedFlight> aggregatedList, List<DbPlaceDto> dbPlaces) {

                                        // Every group is compared with every returned place, so
                                        // the cost is groups times places; when several places
                                        // share a destination id, the last one in the database
                                        // list sets the image URL.
                                        for (GroupedWatchedFlight aggregatedItem : aggregatedList) {
                                            for (DbPlaceDto dbPlaceDto : dbPlaces) {
                                                if (
                                                        dbPlaceDto != null && dbPlaceDto.getId() != null
                                                                && aggregatedItem != null && aggregatedItem.getAggregatedHeader() != null
                                                                && aggregatedItem.getAggregatedHeader().getDestination() != null
                                                                && aggregatedItem.getAggregatedHeader().getDestination().getId() != null
                                                                && dbPlaceDto.getId().equals(aggregatedItem.getAggregatedHeader().getDestination().getId())) {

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


    //Input function to retrieve place ids for DB
    final Function<GroupedWatchedFlight, String> mInputConverterForDb = new Function<GroupedWatchedFlight, String>() {
        // Returns null rather than throwing when any link from group to destination id is missing,
        // so such groups still take a slot in the id list.
        @Override
        public String apply(GroupedWatchedFlight pGroupedWatchedFlight) {
            return (pGroupedWatchedFlight != null && pGroupedWatchedFlight.getAggregatedHeader() != null &&
                    pGroupedWatchedFlight.getAggregatedHeader().getDestination() != null && pGroupedWatchedFlight.getAggregatedHeader().getDestination().getId() != null) ?
                    pGroupedWatchedFlight.getAggregatedHeader().getDestination().getId() : null;
        }
    };


    /**
     * Lifts a destination to city level: an airport is replaced by its parent place, while a city
     * or any other type is returned unchanged. The place must be non-null, since its type is read
     * first; if an airport's getParent returns null, the header's destination is null and the
     * group gets no image.
     */
    private Place getCityParent(Place pPlace) {

        if (pPlace.getType() == PlaceType.AIRPORT) {
            return pPlace.getParent();
        } else if (pPlace.getType() == PlaceType.CITY) {
            return pPlace;
        }

        return pPlace;
    }
}
