/*
 * Dagger component contract for the trending destinations feature. On top of everything
 * FlightsPlatformComponent exposes, it lets callers pull the list presenter and the feature's
 * configuration provider from the graph.
 */
package net.brasaro.flights.trending.dagger;

import net.brasaro.flights.trending.configuration.TrendingDestinationsConfigurationProvider;
import net.brasaro.flights.trending.presentation.presenter.TrendingDestinationsListPresenter;
import net.brasaro.platform.flights.dagger.FlightsPlatformComponent;

public interface TrendingDestinationsComponent extends FlightsPlatformComponent {

    TrendingDestinationsListPresenter getTrendingDestinationsListPresenter();

    TrendingDestinationsConfigurationProvider getTrendingDestinationsConfigurationProvider();
}
