/*
 * Assembles a ShareContentProviderImpl for Dagger from a LocalizationManager, the flights platform
 * configuration provider and a Boolean storage, all handed to the module's
 * provideShareProviderImpl. Each get fetches the three in that order and then checks the result
 * for null. Its Boolean storage matches the type ProvideShareBooleanStorageFactory supplies. Its
 * output is the type ProvideShareProviderFactory consumes.
 */
package net.brasaro.platform.flights.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.share.ShareContentProviderImpl;

public final class FlightsPlatformModule_ProvideShareProviderImplFactory implements Factory<ShareContentProviderImpl> {
    private final FlightsPlatformModule module;
    private final Provider<LocalizationManager> localizationManagerProvider;
    private final Provider<FlightsPlatformConfigurationProvider> platformConfigurationProvider;
    /**
     * The factory only passes this storage along and never reads or writes it.
     */
    private final Provider<Storage<Boolean>> shareHappenedStorageProvider;

    public FlightsPlatformModule_ProvideShareProviderImplFactory(FlightsPlatformModule module, Provider<LocalizationManager> localizationManagerProvider, Provider<FlightsPlatformConfigurationProvider> platformConfigurationProvider, Provider<Storage<Boolean>> shareHappenedStorageProvider) {
        // Each argument is guarded only when assertions are enabled, and the constructor does no
        // other validation.
        assert module != null;
        this.module = module;
        assert localizationManagerProvider != null;
        this.localizationManagerProvider = localizationManagerProvider;
        assert platformConfigurationProvider != null;
        this.platformConfigurationProvider = platformConfigurationProvider;
        assert shareHappenedStorageProvider != null;
        this.shareHappenedStorageProvider = shareHappenedStorageProvider;
    }

    @Override
    public ShareContentProviderImpl get() {
        // All three providers are queried on every call before the module runs. A null return
        // throws NullPointerException.
        return Preconditions.checkNotNull(this.module.provideShareProviderImpl(this.localizationManagerProvider.get(), this.platformConfigurationProvider.get(), this.shareHappenedStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ShareContentProviderImpl> create(FlightsPlatformModule module, Provider<LocalizationManager> localizationManagerProvider, Provider<FlightsPlatformConfigurationProvider> platformConfigurationProvider, Provider<Storage<Boolean>> shareHappenedStorageProvider) {
        return new FlightsPlatformModule_ProvideShareProviderImplFactory(module, localizationManagerProvider, platformConfigurationProvider, shareHappenedStorageProvider);
    }
}
