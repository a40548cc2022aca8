package net.brasaro.flights.dayview.model.sortfilter;

/**
 * This contains the statistics produced by a filter in the pipeline:
 * the collection size before and after filtering.
 */
public class FilterStatistics {
    private int initialSize;
    private int finalSize;

    /**
     * Counts of items before and after one filter; equal values mean nothing was removed.
     */
    public FilterStatistics(int initialSize,int finalSize) {
        this.initialSize = initialSize;
        this.finalSize = finalSize;
    }

    public int getInitialSize() {
        return initialSize;
    }

    public int getFinalSize() {
        return finalSize;
    }
}
