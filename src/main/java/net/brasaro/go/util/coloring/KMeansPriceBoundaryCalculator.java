/*
 * Splits prices into low, middle and high bands and emits the two cut points between the bands as
 * a pair. calculateColors wraps calculateBoundaries in a deferred observable. calculateBoundaries
 * counts distinct prices with filterDuplicates and handles up to two distinct values directly.
 * Otherwise it wraps every raw price in a DoubleClusterable, clusters them, and lets
 * getMiddlePairsFromClusters average the edges of neighbouring clusters. The two Ordering fields
 * sort clusters by their center and points by their value.
 */
package net.brasaro.go.util.coloring;

import android.util.Pair;

import com.google.common.collect.Ordering;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.commons.math3.ml.clustering.CentroidCluster;
import org.apache.commons.math3.ml.clustering.Clusterable;
import org.apache.commons.math3.ml.clustering.DeterministicThreeMeansOneDimensionalClusterer;

import rx.Observable;
import rx.functions.Func0;

public class KMeansPriceBoundaryCalculator implements PriceBoundaryCalculator {

    DeterministicThreeMeansOneDimensionalClusterer<DoubleClusterable> mClusterer
            = new DeterministicThreeMeansOneDimensionalClusterer<>();

    /**
     * Compares clusters by the single coordinate of their center, so after sorting, index 0 is the
     * cheapest band.
     */
    Ordering<CentroidCluster> mClusterOrdering = new Ordering<CentroidCluster>() {
        @Override
        public int compare(CentroidCluster left, CentroidCluster right) {
            return Double.compare(left.getCenter().getPoint()[0], right.getCenter().getPoint()[0]);
        }
    };
    Ordering<DoubleClusterable> mDoubleClusterableOrdering = new Ordering<DoubleClusterable>() {
        @Override
        public int compare(DoubleClusterable left, DoubleClusterable right) {
            return Double.compare(left.getPoint()[0], right.getPoint()[0]);
        }
    };

    @Override
    public Observable<Pair<Double, Double>> calculateColors(final double[] rawPrices) {
        // deferred so the calculation runs only on subscription
        return Observable.defer(new Func0<Observable<Pair<Double, Double>>>() {
            @Override
            public Observable<Pair<Double, Double>> call() {
                // The rawPrices array is read when a subscriber arrives, not when calculateColors
                // is called, and each subscription computes the pair again.
                return Observable.just(calculateBoundaries(rawPrices));
            }
        });
    }

    private Pair<Double, Double> calculateBoundaries(double[] pRawPrices) {
        SortedSet<Double> filteredPrices = filterDuplicates(pRawPrices);

        Pair<Double, Double> pair;
        // No prices give (0.0, 0.0). A single distinct value v gives (v, v); for example {5, 5, 5}
        // gives (5.0, 5.0).
        if (filteredPrices.size() == 0) {
            pair = new Pair<>(0.0, 0.0);
        } else if (filteredPrices.size() == 1) {
            pair = new Pair<>(filteredPrices.first(), filteredPrices.first());
        } else if (filteredPrices.size() == 2) {
            // The sorted set already holds the lower value first, so the pair is (low, high); for
            // example {80, 30, 80} gives (30.0, 80.0).
            pair = new Pair<>(filteredPrices.first() < filteredPrices.last() ? filteredPrices.first() : filteredPrices.last(),
                    filteredPrices.first() > filteredPrices.last() ? filteredPrices.first() : filteredPrices.last());
        } else {
            // The clusterer receives every raw price, including duplicates. The distinct count
            // only chooses the branch.
            List<CentroidCluster<DoubleClusterable>> cluster = mClusterer.cluster(toClusterable(pRawPrices));
            pair = getMiddlePairsFromClusters(cluster);
        }
        return pair;
    }

    private SortedSet<Double> filterDuplicates(double[] pRawPrices) {
        // The TreeSet keeps values in ascending order and collapses equal prices into one entry,
        // so first() and last() are the minimum and maximum.
        TreeSet<Double> retSet = new TreeSet<>();
        for (double pRawPrice : pRawPrices) {
            retSet.add(pRawPrice);
        }

        return retSet;
    }

    private Pair<Double, Double> getMiddlePairsFromClusters(List<CentroidCluster<DoubleClusterable>> pCluster) {
        // Needs at least three clusters, each with at least one point, because indices 0 to 2 are
        // read and Guava's min and max throw on an empty collection. For example, clusters {10,
        // 12}, {50, 55} and {100, 120} give lowestTop 12, middleBottom 50, middleTop 55 and
        // highestBottom 100, so the pair is (31.0, 77.5).
        List<CentroidCluster<DoubleClusterable>> orderedCentroidClusters = mClusterOrdering.sortedCopy(pCluster);
        CentroidCluster<DoubleClusterable> lowestCluster = orderedCentroidClusters.get(0);
        CentroidCluster<DoubleClusterable> middleCluster = orderedCentroidClusters.get(1);
        CentroidCluster<DoubleClusterable> highestCluster = orderedCentroidClusters.get(2);

        double lowestTop = mDoubleClusterableOrdering.max(lowestCluster.getPoints()).getPoint()[0];
        double middleBottom = mDoubleClusterableOrdering.min(middleCluster.getPoints()).getPoint()[0];
        double middleTop = mDoubleClusterableOrdering.max(middleCluster.getPoints()).getPoint()[0];
        double highestBottom = mDoubleClusterableOrdering.min(highestCluster.getPoints()).getPoint()[0];

        return new Pair<>((lowestTop + middleBottom) / 2, (middleTop + highestBottom) / 2);
    }

    private Collection<DoubleClusterable> toClusterable(double[] pRawPrices) {
        List<DoubleClusterable> list = new ArrayList<>();
        for (double pRawPrice : pRawPrices) {
            list.add(new DoubleClusterable(pRawPrice));
        }
        return list;

    }

    /**
     * Wraps one price as a one-dimensional point the clusterer can work with. getPoint returns the
     * internal array itself, not a copy.
     */
    public class DoubleClusterable implements Clusterable {
        double[] mValue;

        public DoubleClusterable(double pValue) {
            mValue = new double[1];
            mValue[0] = pValue;
        }

        @Override
        public double[] getPoint() {
            return mValue;
        }

        @Override
        public String toString() {
            return mValue[0] + "";
        }
    }
}
