/*
 * Day view configuration provider that adds nothing of its own. Its constructor passes the wrapped
 * configuration manager, remote configuration manager, experiment holder, localization manager and
 * Android context straight to PlatformConfigurationProvider, so all behaviour comes from that base
 * class.
 */
package net.brasaro.flights.dayview.configuration;

import android.content.Context;

import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.configuration.PlatformConfigurationProvider;
import net.brasaro.remoteconfig.RemoteConfigurationManager;

public class DayViewConfigurationProvider extends PlatformConfigurationProvider {

    public DayViewConfigurationProvider(ConfigurationManager wrappedContainer,
                                        RemoteConfigurationManager remoteConfigurationManager,
                                        ExperimentManagerHolder experimentManager,
                                        LocalizationManager localizationManager,
                                        Context context) {
        super(wrappedContainer, remoteConfigurationManager, experimentManager, localizationManager, context);
    }

}
