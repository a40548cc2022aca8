/*
 * Base for filters that judge itineraries one at a time: subclasses give getType as the statistics
 * key, isFilterApply to decide whether filtering runs, and isAllowed per item; when isFilterApply
 * is false both filter methods return the input unfiltered.
 */
package net.brasaro.flights.dayview.model.sortfilter;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import java.util.Collection;

import net.brasaro.flights.dayview.pojo.DayViewItinerary;

import rx.Observable;
import rx.functions.Func1;

public abstract class SingleFilterBase implements IFilter<DayViewItinerary> {
    @Override
    public Observable<DayViewItinerary> filter(Observable<DayViewItinerary> input, final SortFilterConfiguration configuration) {
        // isFilterApply gets a blocking iterable over the stream, so any iteration it does waits
        // for emissions before input.filter is built.
        return isFilterApply(configuration, input.toBlocking().toIterable()) ?
                input.filter(new Func1<DayViewItinerary, Boolean>() {
                    @Override
                    public Boolean call(DayViewItinerary itinerary) {
                        return isAllowed(itinerary, configuration);
                    }
                })
                : input;
    }

    @Override
    public FilterResult<DayViewItinerary> filter(FilterResult<DayViewItinerary> input, final SortFilterConfiguration configuration) {
        StatefulCollection<DayViewItinerary> inputCollection = input.getCollection();
        Collection<DayViewItinerary> inputAsCollection = inputCollection.getCollection();
        int initialSize = inputAsCollection.size();
        // Collections2.filter gives a live view that reruns isAllowed on each access, so the size
        // read below walks every item.
        Collection<DayViewItinerary> itineraries = isFilterApply(configuration, inputAsCollection) ?
                Collections2.filter(inputAsCollection, new Predicate<DayViewItinerary>() {
                    @Override
                    public boolean apply(DayViewItinerary input) {
                        return isAllowed(input, configuration);
                    }
                })
                : inputAsCollection;
        int finalSize = itineraries.size();
        // Mutates the shared statistics map that is passed downstream, so sizes accumulate in
        // filter order; a repeated type overwrites its entry, e.g. 40 in and 25 out.
        input.getStatistics().put(getType(), new FilterStatistics(initialSize, finalSize));
        return new FilterResult<DayViewItinerary>(new StatefulCollection<>(itineraries, inputCollection.isCompleted(), configuration.isDirty(), inputCollection.isDirty()), input.getStatistics());
    }

    /**
     * Returns false for a null or empty collection instead of throwing.
     */
    protected <T> boolean contains(T value, Collection<T> collection) {
        return collection != null && collection.size() > 0 &&  collection.contains(value);
    }

    protected abstract SimpleFilterType getType();

    protected abstract boolean isAllowed(DayViewItinerary itinerary, SortFilterConfiguration configuration);

    protected abstract boolean isFilterApply(SortFilterConfiguration configuration, Iterable<DayViewItinerary> items);

}
