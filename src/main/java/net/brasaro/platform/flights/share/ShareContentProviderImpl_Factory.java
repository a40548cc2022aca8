/*
 * Creates a new ShareContentProviderImpl on every get() call, pulling the localization manager,
 * configuration provider and share-happened storage from their Provider instances at that moment
 * rather than when the factory is built. The static create method builds the factory from those
 * three providers.
 */
package net.brasaro.platform.flights.share;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;

public final class ShareContentProviderImpl_Factory implements Factory<ShareContentProviderImpl> {
  private final Provider<LocalizationManager> localizationManagerProvider;

  private final Provider<FlightsPlatformConfigurationProvider>
      platformConfigurationProvider;

  private final Provider<Storage<Boolean>> shareHappenedStorageProvider;

  public ShareContentProviderImpl_Factory(
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<FlightsPlatformConfigurationProvider> platformConfigurationProvider,
      Provider<Storage<Boolean>> shareHappenedStorageProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, when get() dereferences it.
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert platformConfigurationProvider != null;
    this.platformConfigurationProvider = platformConfigurationProvider;
    assert shareHappenedStorageProvider != null;
    this.shareHappenedStorageProvider = shareHappenedStorageProvider;
  }

  @Override
  public ShareContentProviderImpl get() {
    // Argument order must match the ShareContentProviderImpl constructor: localization,
    // configuration, storage.
    return new ShareContentProviderImpl(
        localizationManagerProvider.get(),
        platformConfigurationProvider.get(),
        shareHappenedStorageProvider.get());
  }

  /**
   * Same as calling the constructor; the result is typed as the Factory interface.
   */
  public static Factory<ShareContentProviderImpl> create(
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<FlightsPlatformConfigurationProvider> platformConfigurationProvider,
      Provider<Storage<Boolean>> shareHappenedStorageProvider) {
    return new ShareContentProviderImpl_Factory(
        localizationManagerProvider, platformConfigurationProvider, shareHappenedStorageProvider);
  }
}
