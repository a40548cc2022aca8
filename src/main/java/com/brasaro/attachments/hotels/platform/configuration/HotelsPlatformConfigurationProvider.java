/*
 * Hotels-specific configuration provider that adds no behaviour of its own. Its constructor passes
 * the configuration manager, remote configuration manager, experiment holder, localization manager
 * and application context unchanged to PlatformConfigurationProvider, so every lookup is served by
 * that base class.
 */
package com.brasaro.attachments.hotels.platform.configuration;

import android.content.Context;

import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.configuration.PlatformConfigurationProvider;
import net.brasaro.remoteconfig.RemoteConfigurationManager;

public class HotelsPlatformConfigurationProvider extends PlatformConfigurationProvider {

    public HotelsPlatformConfigurationProvider(ConfigurationManager wrappedContainer, RemoteConfigurationManager remoteConfigurationManager, ExperimentManagerHolder experimentManagerHolder, LocalizationManager localizationManager, Context appContext) {
        super(wrappedContainer, remoteConfigurationManager, experimentManagerHolder, localizationManager, appContext);
    }
}
