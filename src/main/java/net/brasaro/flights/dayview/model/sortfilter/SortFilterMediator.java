/*
 * Declares the reactive channels and shared state that link the itinerary stream, the sorted and
 * filtered results and the configuration. It also carries accessors for search parameters and for
 * both the applied and the pending configuration.
 */
package net.brasaro.flights.dayview.model.sortfilter;

import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;

import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.mediator.DirectOnlyHeaderMediator;

import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public interface SortFilterMediator extends DirectOnlyHeaderMediator {
    // Rx(ish) stuff:
    BehaviorSubject<StatefulCollection<ItineraryV3>> getEndlessUnfilteredItineraries();
    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so a late observer of
     * these streams receives the current value at once.
     */
    BehaviorSubject<FilterResult<DayViewItinerary>> getSortFilteredItineraries();
    /**
     * A PublishSubject delivers only values sent after the subscription, so earlier fatal
     * configuration changes are not replayed.
     */
    PublishSubject<SearchConfig> getFatalConfigurationChanges();
    BehaviorSubject<ItineraryStateForFilter> getItineraryStates();
    BehaviorSubject<SortFilterConfiguration> getConfigurationChanges();
    BehaviorSubject<FilterResult<DayViewItinerary>> getPendingSortFilteredItineraries();

    // Setters / getters:
    void setParameters(SearchConfig parameters);
    SearchConfig getParameters();
    void setConfiguration(SortFilterConfiguration configuration);
    SortFilterConfiguration getConfiguration();
    boolean isRememberMyFilters();
    void setRememberMyFilters(boolean rememberMyFilters);
    /**
     * The pending configuration is kept apart from the one given to setConfiguration and has its
     * own result stream, getPendingSortFilteredItineraries.
     */
    void setPendingConfiguration(SortFilterConfiguration pendingConfiguration);
    SortFilterConfiguration getPendingConfiguration();

    // Procedural:
    void forceRePoll();
    /**
     * Returns an Action1 built for the given SearchConfig that accepts StatefulCollection batches
     * of ItineraryV3.
     */
    rx.functions.Action1<StatefulCollection<ItineraryV3>> initializeNewPriceListPoll(SearchConfig batchConfig);
}
