package net.brasaro.flights.dayview.model.sortfilter;

import java.util.LinkedHashMap;

/**
 * This class is used to communicate filter results down the filter pipeline.
 * @param <T> The type of item in the resulting collection
 */
public class FilterResult<T> {
    private final StatefulCollection<T> collection;
    private final LinkedHashMap<SimpleFilterType, FilterStatistics> statistics;

    public FilterResult(StatefulCollection<T> collection, LinkedHashMap<SimpleFilterType, FilterStatistics> statistics) {
        this.collection = collection;
        // The map is stored as passed, not copied; SingleFilterBase adds each filter's entry to it
        // and hands the same map on.
        this.statistics = statistics;
    }

    public StatefulCollection<T> getCollection() {
        return collection;
    }

    public LinkedHashMap<SimpleFilterType, FilterStatistics> getStatistics() {
        return statistics;
    }

}
