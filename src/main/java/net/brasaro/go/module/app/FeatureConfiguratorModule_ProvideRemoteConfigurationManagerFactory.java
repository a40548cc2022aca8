/*
 * Supplies the RemoteConfigurationManager held by a FeatureConfiguratorModule. It takes no
 * providers: each get() call asks the module again and receives the instance the module was
 * constructed with. A null stored instance makes get() throw instead of returning null.
 */
package net.brasaro.go.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.remoteconfig.RemoteConfigurationManager;

@SuppressWarnings("unchecked")
public final class FeatureConfiguratorModule_ProvideRemoteConfigurationManagerFactory implements Factory<RemoteConfigurationManager> {
    private final FeatureConfiguratorModule module;

    public FeatureConfiguratorModule_ProvideRemoteConfigurationManagerFactory(FeatureConfiguratorModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public RemoteConfigurationManager get() {
        // checkNotNull raises a NullPointerException with the message if the module was
        // constructed with a null manager.
        return Preconditions.checkNotNull(module.provideRemoteConfigurationManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RemoteConfigurationManager> create(FeatureConfiguratorModule module) {
        return new FeatureConfiguratorModule_ProvideRemoteConfigurationManagerFactory(module);
    }

}
