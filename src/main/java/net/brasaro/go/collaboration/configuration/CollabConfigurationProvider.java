/*
 * Configuration provider for the collaboration module, built from the core configuration, remote
 * configuration, experiment, localization and context objects. It passes all five to the platform
 * provider and adds no members of its own.
 */
package net.brasaro.go.collaboration.configuration;

import android.content.Context;

import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.configuration.PlatformConfigurationProvider;
import net.brasaro.remoteconfig.RemoteConfigurationManager;

public class CollabConfigurationProvider extends PlatformConfigurationProvider{

    public CollabConfigurationProvider(ConfigurationManager wrappedContainer, RemoteConfigurationManager remoteConfigurationManager,
                                       ExperimentManagerHolder experimentManagerHolder, LocalizationManager localizationManager, Context context) {
        // The arguments are forwarded in the same order the parent constructor takes them.
        super(wrappedContainer, remoteConfigurationManager, experimentManagerHolder, localizationManager, context);
    }

}
