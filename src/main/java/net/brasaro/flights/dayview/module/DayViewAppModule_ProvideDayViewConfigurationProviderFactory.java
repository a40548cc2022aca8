/*
 * Supplies a DayViewConfigurationProvider to the Dagger graph. It resolves five dependencies from
 * their providers and passes them to DayViewAppModule.provideDayViewConfigurationProvider. That
 * module method creates a new provider and registers its features on it, so every get() here
 * yields a separate, fully registered instance unless the result is cached somewhere else in the
 * graph. The module and the five providers are stored once in final fields.
 */
package net.brasaro.flights.dayview.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.dayview.configuration.DayViewConfigurationProvider;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.remoteconfig.RemoteConfigurationManager;

public final class DayViewAppModule_ProvideDayViewConfigurationProviderFactory
    implements Factory<DayViewConfigurationProvider> {
  private final DayViewAppModule module;
  private final Provider<ConfigurationManager> containerProvider;
  private final Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider;
  private final Provider<ExperimentManagerHolder> experimentManagerHolderProvider;
  private final Provider<LocalizationManager> localizationManagerProvider;
  private final Provider<Context> contextProvider;

  public DayViewAppModule_ProvideDayViewConfigurationProviderFactory(
      DayViewAppModule module,
      Provider<ConfigurationManager> containerProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider,
      Provider<ExperimentManagerHolder> experimentManagerHolderProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<Context> contextProvider) {
    // These six asserts run only when assertions are enabled. Otherwise a null provider is kept
    // and shows up as a NullPointerException the first time get() is called.
    assert module != null;
    this.module = module;
    assert containerProvider != null;
    this.containerProvider = containerProvider;
    assert remoteConfigurationManagerProvider != null;
    this.remoteConfigurationManagerProvider = remoteConfigurationManagerProvider;
    assert experimentManagerHolderProvider != null;
    this.experimentManagerHolderProvider = experimentManagerHolderProvider;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DayViewConfigurationProvider get() {
    // Arguments are passed by position, so containerProvider must feed the module parameter named
    // container and the others must keep the module method's order. A null return raises
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideDayViewConfigurationProvider(
            containerProvider.get(),
            remoteConfigurationManagerProvider.get(),
            experimentManagerHolderProvider.get(),
            localizationManagerProvider.get(),
            contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point for wiring code. It forwards all six arguments to the constructor unchanged
   * and in the same order.
   */
  public static Factory<DayViewConfigurationProvider> create(
      DayViewAppModule module,
      Provider<ConfigurationManager> containerProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider,
      Provider<ExperimentManagerHolder> experimentManagerHolderProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<Context> contextProvider) {
    return new DayViewAppModule_ProvideDayViewConfigurationProviderFactory(
        module,
        containerProvider,
        remoteConfigurationManagerProvider,
        experimentManagerHolderProvider,
        localizationManagerProvider,
        contextProvider);
  }
}
