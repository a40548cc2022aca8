/*
 * Gives the trending destinations module its own configuration provider type. All of its behaviour
 * comes from PlatformConfigurationProvider, and the constructor hands its five collaborators
 * straight to that base class.
 */
package net.brasaro.flights.trending.configuration;

import android.content.Context;

import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.configuration.PlatformConfigurationProvider;
import net.brasaro.remoteconfig.RemoteConfigurationManager;

/**
 * Configuration for Trending Destinations module
 */
public class TrendingDestinationsConfigurationProvider extends PlatformConfigurationProvider {

    public TrendingDestinationsConfigurationProvider(
            final ConfigurationManager wrappedContainer,
            final RemoteConfigurationManager remoteConfigurationManager,
            final ExperimentManagerHolder experimentManagerHolder,
            final LocalizationManager localizationManager,
            final Context context) {

        // The arguments go to the base constructor unchanged and in the same order. The trending
        // feature is not registered here; the Dagger module adds it after construction.
        super(wrappedContainer, remoteConfigurationManager, experimentManagerHolder, localizationManager, context);
    }

}
