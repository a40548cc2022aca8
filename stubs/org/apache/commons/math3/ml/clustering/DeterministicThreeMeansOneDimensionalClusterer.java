/*
 * Stand-in for DeterministicThreeMeansOneDimensionalClusterer (org.apache.commons.math3.ml.clustering;
 * absent from commons-math3 3.6.1, the newest version any registry serves): splits one-dimensional
 * points (the first coordinate of each point) into three clusters so that the sum of squared
 * distances to the cluster means is as small as possible. The result is exact and does not depend
 * on chance or on the order of the points: in one dimension the best clusters are runs of the sorted
 * values, so every split of the sorted distinct values into three runs is tried (equal values always
 * share a cluster; on a tie the split found first, with the smallest first run, wins). The clusters
 * are returned from lowest to highest centre; each centre is the mean of its points.
 */
package org.apache.commons.math3.ml.clustering;

import org.apache.commons.math3.exception.NullArgumentException;
import org.apache.commons.math3.exception.NumberIsTooSmallException;
import org.apache.commons.math3.exception.util.LocalizedFormats;
import org.apache.commons.math3.ml.distance.EuclideanDistance;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DeterministicThreeMeansOneDimensionalClusterer<T extends Clusterable> extends Clusterer<T> {

    private static final int K = 3;

    public DeterministicThreeMeansOneDimensionalClusterer() {
        super(new EuclideanDistance());
    }

    /**
     * @throws NumberIsTooSmallException when the points hold fewer than three distinct values
     */
    @Override
    public List<CentroidCluster<T>> cluster(Collection<T> points) {
        if (points == null) {
            throw new NullArgumentException();
        }

        // Points grouped by value, in ascending order of value.
        TreeMap<Double, List<T>> byValue = new TreeMap<>();
        for (T point : points) {
            double value = point.getPoint()[0];
            List<T> group = byValue.get(value);
            if (group == null) {
                group = new ArrayList<>();
                byValue.put(value, group);
            }
            group.add(point);
        }
        int m = byValue.size();
        if (m < K) {
            throw new NumberIsTooSmallException(LocalizedFormats.NUMBER_OF_POINTS, m, K, true);
        }

        double[] values = new double[m];
        int[] counts = new int[m];
        int index = 0;
        for (Map.Entry<Double, List<T>> entry : byValue.entrySet()) {
            values[index] = entry.getKey();
            counts[index] = entry.getValue().size();
            index++;
        }

        // Prefix sums of count, count*x and count*x^2 over values shifted by their overall mean,
        // which keeps the squared sums small.
        double shift = 0;
        long total = 0;
        for (int i = 0; i < m; i++) {
            shift += values[i] * counts[i];
            total += counts[i];
        }
        shift /= total;
        long[] n = new long[m + 1];
        double[] s = new double[m + 1];
        double[] q = new double[m + 1];
        for (int i = 0; i < m; i++) {
            double x = values[i] - shift;
            n[i + 1] = n[i] + counts[i];
            s[i + 1] = s[i] + x * counts[i];
            q[i + 1] = q[i] + x * x * counts[i];
        }

        // Runs [0, a), [a, b), [b, m) of the distinct values.
        int bestA = 1;
        int bestB = 2;
        double bestCost = Double.POSITIVE_INFINITY;
        for (int a = 1; a <= m - 2; a++) {
            double firstCost = cost(n, s, q, 0, a);
            for (int b = a + 1; b <= m - 1; b++) {
                double totalCost = firstCost + cost(n, s, q, a, b) + cost(n, s, q, b, m);
                if (totalCost < bestCost) {
                    bestCost = totalCost;
                    bestA = a;
                    bestB = b;
                }
            }
        }

        List<CentroidCluster<T>> clusters = new ArrayList<>(K);
        clusters.add(buildCluster(byValue, values, n, s, shift, 0, bestA));
        clusters.add(buildCluster(byValue, values, n, s, shift, bestA, bestB));
        clusters.add(buildCluster(byValue, values, n, s, shift, bestB, m));
        return clusters;
    }

    /**
     * Sum of squared distances to the mean of the distinct values from index from to index to
     * (exclusive), each counted as often as it occurs.
     */
    private static double cost(long[] n, double[] s, double[] q, int from, int to) {
        double count = n[to] - n[from];
        double sum = s[to] - s[from];
        return Math.max(0, (q[to] - q[from]) - sum * sum / count);
    }

    private CentroidCluster<T> buildCluster(TreeMap<Double, List<T>> byValue, double[] values, long[] n, double[] s,
                                            double shift, int from, int to) {
        double mean = (s[to] - s[from]) / (n[to] - n[from]) + shift;
        CentroidCluster<T> cluster = new CentroidCluster<>(new DoublePoint(new double[]{mean}));
        for (int i = from; i < to; i++) {
            for (T point : byValue.get(values[i])) {
                cluster.addPoint(point);
            }
        }
        return cluster;
    }
}
