/*
 * Dagger factory that produces a CarHireClient by calling
 * CarHirePlatformModule.provideCarHireClient, pulling each argument from its Provider at the
 * moment get() runs. The constructor only stores the module and the five providers. get() calls
 * the module method again on every call and caches nothing, so sharing a single client depends on
 * whatever scoping wraps this factory. Each fresh call builds a new client and, when the data
 * provider supports it, registers another culture-change handler. A null result from the module is
 * rejected rather than returned.
 */
package com.brasaro.attachment.carhire.platform.di;

import android.content.Context;

import com.brasaro.attachment.carhire.platform.configuration.CarHirePlatformConfigurationProvider;
import com.brasaro.sdk.carhiresdk.CarHireClient;
import com.brasaro.sdk.carhiresdk.internal.factory.CarHireFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.localization.provider.LocalizationDataProvider;

public final class CarHirePlatformModule_ProvideCarHireClientFactory implements Factory<CarHireClient> {
  private final CarHirePlatformModule module;
  private final Provider<Context> contextProvider;
  private final Provider<LocalizationManager> localizationManagerProvider;
  private final Provider<LocalizationDataProvider> localizationDataProvider;
  private final Provider<CarHirePlatformConfigurationProvider> carHirePlatformConfigurationProvider;
  private final Provider<CarHireFactory> carHireFactoryProvider;

  public CarHirePlatformModule_ProvideCarHireClientFactory(
      CarHirePlatformModule module,
      Provider<Context> contextProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<LocalizationDataProvider> localizationDataProvider,
      Provider<CarHirePlatformConfigurationProvider> carHirePlatformConfigurationProvider,
      Provider<CarHireFactory> carHireFactoryProvider) {
    // These assert statements run only when JVM assertions are enabled. Otherwise a null argument
    // is stored without any check and fails later, inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert localizationDataProvider != null;
    this.localizationDataProvider = localizationDataProvider;
    assert carHirePlatformConfigurationProvider != null;
    this.carHirePlatformConfigurationProvider = carHirePlatformConfigurationProvider;
    assert carHireFactoryProvider != null;
    this.carHireFactoryProvider = carHireFactoryProvider;
  }

  @Override
  public CarHireClient get() {
    // The providers are resolved in the module method's parameter order. checkNotNull throws a
    // NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideCarHireClient(
            contextProvider.get(),
            localizationManagerProvider.get(),
            localizationDataProvider.get(),
            carHirePlatformConfigurationProvider.get(),
            carHireFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that is equivalent to the constructor and returns the instance typed as a
   * Factory.
   */
  public static Factory<CarHireClient> create(
      CarHirePlatformModule module,
      Provider<Context> contextProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<LocalizationDataProvider> localizationDataProvider,
      Provider<CarHirePlatformConfigurationProvider> carHirePlatformConfigurationProvider,
      Provider<CarHireFactory> carHireFactoryProvider) {
    return new CarHirePlatformModule_ProvideCarHireClientFactory(
        module,
        contextProvider,
        localizationManagerProvider,
        localizationDataProvider,
        carHirePlatformConfigurationProvider,
        carHireFactoryProvider);
  }
}
