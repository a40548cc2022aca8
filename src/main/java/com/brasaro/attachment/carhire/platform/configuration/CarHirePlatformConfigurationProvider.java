/*
 * Car-hire subclass of PlatformConfigurationProvider that adds no members: its one constructor
 * forwards the configuration manager, remote configuration manager, experiment holder,
 * localization manager and context unchanged.
 */
package com.brasaro.attachment.carhire.platform.configuration;

import android.content.Context;

import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.configuration.PlatformConfigurationProvider;
import net.brasaro.remoteconfig.RemoteConfigurationManager;

public class CarHirePlatformConfigurationProvider extends PlatformConfigurationProvider {

    public CarHirePlatformConfigurationProvider(ConfigurationManager wrappedContainer,
                                                RemoteConfigurationManager remoteConfigurationManager,
                                                ExperimentManagerHolder experimentManagerHolder,
                                                LocalizationManager localizationManager, Context context) {
        // Arguments reach super in the order they arrive, so all behaviour comes from
        // PlatformConfigurationProvider.
        super(wrappedContainer, remoteConfigurationManager, experimentManagerHolder, localizationManager, context);
    }

}
