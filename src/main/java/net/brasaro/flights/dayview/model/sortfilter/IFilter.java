package net.brasaro.flights.dayview.model.sortfilter;

import rx.Observable;

/**
 * This interface represents a filter in the filter pipeline.
 */
public interface IFilter<T> {
    /**
     * Filter a collection of items. The FilterResult object is a wrapper that returns a modified collection with accompanying statistics.
     * The configuration object is the configuration for the filter
     */
    FilterResult<T> filter(FilterResult<T> input, SortFilterConfiguration config);

    /**
     * Filter stream
     */
    Observable<T> filter(Observable<T> input, SortFilterConfiguration config);
}
