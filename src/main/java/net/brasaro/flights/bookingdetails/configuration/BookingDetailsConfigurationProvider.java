/*
 * Provides configuration for booking details and adds nothing of its own. Its only constructor
 * passes the configuration manager, remote configuration manager, experiment holder, localization
 * manager and context unchanged to PlatformConfigurationProvider, so all behaviour comes from that
 * superclass.
 */
package net.brasaro.flights.bookingdetails.configuration;

import android.content.Context;

import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.configuration.PlatformConfigurationProvider;
import net.brasaro.remoteconfig.RemoteConfigurationManager;

public class BookingDetailsConfigurationProvider extends PlatformConfigurationProvider {

    public BookingDetailsConfigurationProvider(ConfigurationManager wrappedContainer, RemoteConfigurationManager remoteConfigurationManager,
        ExperimentManagerHolder experimentManagerHolder, LocalizationManager localizationManager, Context context) {

        super(wrappedContainer, remoteConfigurationManager, experimentManagerHolder, localizationManager, context);
    }
}
