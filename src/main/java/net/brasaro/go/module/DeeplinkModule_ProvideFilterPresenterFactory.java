/*
 * Builds the DeeplinkPresenter by collecting seven dependencies from their providers and passing
 * them to DeeplinkModule.provideFilterPresenter. The constructor only stores the module and the
 * providers, and nothing is resolved until get() is called, so a missing or failing dependency
 * shows up there rather than at wiring time. Each get() resolves every provider again and calls
 * the module method again. A null return from the module becomes a NullPointerException carrying
 * the fixed message.
 */
package net.brasaro.go.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.analytics.DeeplinkAnalytics;
import net.brasaro.go.analytics.core.AppAnalyticsContextProvider;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.experimentation.ExperimentManager;
import net.brasaro.go.presenter.DeeplinkPresenter;
import net.brasaro.platform.flights.analytics.helper.PushCampaignAnalyticsHandler;
import net.brasaro.platform.flights.util.deeplink.DeeplinkDataProvider;

public final class DeeplinkModule_ProvideFilterPresenterFactory implements Factory<DeeplinkPresenter> {
  private final DeeplinkModule module;
  /**
   * Unlike the other fields, this one has no Provider suffix in its name, but it still holds a
   * Provider that is resolved again on each get().
   */
  private final Provider<DeeplinkDataProvider> deeplinkDataProvider;
  private final Provider<DeeplinkAnalytics> pDeeplinkAnalyticsProvider;
  private final Provider<ExperimentManager> experimentManagerProvider;
  private final Provider<AppAnalyticsContextProvider> appAnalyticsContextProvider;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<PushCampaignAnalyticsHandler> pushCampaignAnalyticsHandlerProvider;
  private final Provider<GoConfigurationProvider> goConfigurationProvider;

  public DeeplinkModule_ProvideFilterPresenterFactory(DeeplinkModule module,
      Provider<DeeplinkDataProvider> deeplinkDataProvider,
      Provider<DeeplinkAnalytics> pDeeplinkAnalyticsProvider,
      Provider<ExperimentManager> experimentManagerProvider,
      Provider<AppAnalyticsContextProvider> appAnalyticsContextProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<PushCampaignAnalyticsHandler> pushCampaignAnalyticsHandlerProvider,
      Provider<GoConfigurationProvider> goConfigurationProvider) {  
    // Each assert guards one argument, but only when assertions are enabled at run time; in a
    // normal run a null provider is accepted here and fails with a NullPointerException only
    // inside get().
    assert module != null;
    this.module = module;
    assert deeplinkDataProvider != null;
    this.deeplinkDataProvider = deeplinkDataProvider;
    assert pDeeplinkAnalyticsProvider != null;
    this.pDeeplinkAnalyticsProvider = pDeeplinkAnalyticsProvider;
    assert experimentManagerProvider != null;
    this.experimentManagerProvider = experimentManagerProvider;
    assert appAnalyticsContextProvider != null;
    this.appAnalyticsContextProvider = appAnalyticsContextProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert pushCampaignAnalyticsHandlerProvider != null;
    this.pushCampaignAnalyticsHandlerProvider = pushCampaignAnalyticsHandlerProvider;
    assert goConfigurationProvider != null;
    this.goConfigurationProvider = goConfigurationProvider;
  }

  @Override
  public DeeplinkPresenter get() {  
    // Java evaluates arguments left to right, so the providers are called in the parameter order
    // of provideFilterPresenter; if one throws, the later ones are not called and the module
    // method is never reached.
    return Preconditions.checkNotNull(
        module.provideFilterPresenter(deeplinkDataProvider.get(), pDeeplinkAnalyticsProvider.get(), experimentManagerProvider.get(), appAnalyticsContextProvider.get(), schedulerProvider.get(), pushCampaignAnalyticsHandlerProvider.get(), goConfigurationProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, taking the same arguments in the same order and adding
   * no checks of its own.
   */
  public static Factory<DeeplinkPresenter> create(DeeplinkModule module,
      Provider<DeeplinkDataProvider> deeplinkDataProvider,
      Provider<DeeplinkAnalytics> pDeeplinkAnalyticsProvider,
      Provider<ExperimentManager> experimentManagerProvider,
      Provider<AppAnalyticsContextProvider> appAnalyticsContextProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<PushCampaignAnalyticsHandler> pushCampaignAnalyticsHandlerProvider,
      Provider<GoConfigurationProvider> goConfigurationProvider) {  
    return new DeeplinkModule_ProvideFilterPresenterFactory(module, deeplinkDataProvider, pDeeplinkAnalyticsProvider, experimentManagerProvider, appAnalyticsContextProvider, schedulerProvider, pushCampaignAnalyticsHandlerProvider, goConfigurationProvider);
  }
}
