/*
 * Composite filter that runs a sequence of filters one after another, feeding each one the
 * previous one's output. It does this both for Observable streams and for FilterResult values.
 */
package net.brasaro.flights.dayview.model.sortfilter;

import rx.Observable;

public class FilterCollection<T> implements IFilter<T> {

    private Iterable<IFilter<T>> _filters;

    public FilterCollection(Iterable<IFilter<T>> filters) {
        _filters = filters;
    }

    @Override
    public Observable<T> filter(Observable<T> input, SortFilterConfiguration configuration) {
        Observable<T> result = input;
        if (_filters != null) {
            // Filters run in the iterable's order. A null or empty collection returns the input
            // unchanged.
            for (IFilter<T> filter : _filters) {
                result = filter.filter(result, configuration);
            }
        }

        return result;
    }


    @Override
    public FilterResult<T> filter(FilterResult<T> input, SortFilterConfiguration configuration) {
        FilterResult<T> result = input;
        if (_filters != null) {
            for (IFilter<T> filter : _filters) {
                result = filter.filter(result, configuration);
            }
        }
        return result;
    }
}
