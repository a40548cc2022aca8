/*
 * Adds nothing to PlatformConfigurationProvider except a flights-specific type, which is the type
 * the base URL getters of FlightsClientConfiguration accept.
 */
package net.brasaro.platform.flights.configuration;

import android.content.Context;

import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.configuration.PlatformConfigurationProvider;
import net.brasaro.remoteconfig.RemoteConfigurationManager;

public class FlightsPlatformConfigurationProvider extends PlatformConfigurationProvider {

    /**
     * Passes all five dependencies unchanged to the superclass constructor; no extra state is kept
     * here.
     */
    public FlightsPlatformConfigurationProvider(ConfigurationManager wrappedContainer, RemoteConfigurationManager remoteConfigurationManager, ExperimentManagerHolder experimentManagerHolder, LocalizationManager localizationManager, Context applicationContext) {
        super(wrappedContainer, remoteConfigurationManager, experimentManagerHolder, localizationManager, applicationContext);
    }

}
