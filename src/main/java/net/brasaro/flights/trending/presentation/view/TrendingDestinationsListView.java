/*
 * Callbacks the presenter uses to show loading, render mapped destination models or report a
 * failed load.
 */
package net.brasaro.flights.trending.presentation.view;

import java.util.List;

import net.brasaro.flights.trending.presentation.model.TrendingDestinationModel;

public interface TrendingDestinationsListView {

    void showLoading();

    void renderTrendingDestinationsList(List<TrendingDestinationModel> trendingDestinations);

    void onError();

}
