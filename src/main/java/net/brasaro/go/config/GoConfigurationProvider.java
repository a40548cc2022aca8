/*
 * Exposes the platform configuration provider under the Go app's package and adds no behaviour of
 * its own. Its single constructor forwards the configuration manager, remote configuration
 * manager, experiment manager holder, localization manager and context to the superclass
 * unchanged. Any change to the superclass constructor's parameter list must be mirrored here.
 */
package net.brasaro.go.config;

import android.content.Context;

import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.configuration.PlatformConfigurationProvider;
import net.brasaro.remoteconfig.RemoteConfigurationManager;

/**
 * Go configuration provider built on the platform's configuration provider.
 */
public class GoConfigurationProvider extends PlatformConfigurationProvider {
    public GoConfigurationProvider(
            ConfigurationManager wrappedContainer,
            RemoteConfigurationManager remoteConfigurationManager,
            ExperimentManagerHolder experimentManagerHolder,
            LocalizationManager localizationManager,
            Context context
    ) {
        super(wrappedContainer, remoteConfigurationManager, experimentManagerHolder, localizationManager, context);
    }
}
