/*
 * Supplies feature builders that share this provider's remote configuration manager, experiment
 * holder, localization manager and context. Each feature gets its own builder chain, and building
 * it registers the feature back with this provider.
 */
package net.brasaro.platform.configuration;

import android.content.Context;

import net.brasaro.go.core.configuration.BaseConfigurationProvider;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.configuration.CoreBooleanConfigurationBuilderImpl;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.remoteconfig.RemoteConfigurationManager;

public class PlatformConfigurationProvider extends BaseConfigurationProvider<PlatformBooleanConfigurationBuilderWrapper> {

    protected RemoteConfigurationManager mRemoteConfigurationManager;
    protected ExperimentManagerHolder mExperimentManagerHolder;
    protected LocalizationManager mLocalizationManager;
    protected Context mContext;

    public PlatformConfigurationProvider(ConfigurationManager wrappedContainer,
                                         RemoteConfigurationManager remoteConfigurationManager,
                                         ExperimentManagerHolder experimentManagerHolder,
                                         LocalizationManager localizationManager,
                                         Context context) {
        super(wrappedContainer);
        mRemoteConfigurationManager = remoteConfigurationManager;
        mExperimentManagerHolder = experimentManagerHolder;
        mLocalizationManager = localizationManager;
        mContext = context;
    }

    @Override
    public PlatformBooleanConfigurationBuilderWrapper addFeature(int id, boolean isAvailable) {

        return new PlatformBooleanConfigurationBuilderWrapper(new PlatformBooleanConfigurationBuilderImpl(new CoreBooleanConfigurationBuilderImpl(mContext, mLocalizationManager), mExperimentManagerHolder, mRemoteConfigurationManager), this, id);
    }
}
