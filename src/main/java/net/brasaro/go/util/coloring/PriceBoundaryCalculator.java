/*
 * Contract that turns an array of prices into an observable pair of boundaries.
 */
package net.brasaro.go.util.coloring;

import android.util.Pair;

import rx.Observable;

public interface PriceBoundaryCalculator {
    Observable<Pair<Double, Double>> calculateColors(double[] prices);
}
