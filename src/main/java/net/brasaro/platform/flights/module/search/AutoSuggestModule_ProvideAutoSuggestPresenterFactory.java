/*
 * Builds the auto-suggest presenter when asked. get() resolves six dependency providers, hands the
 * results to the module's provideAutoSuggestPresenter and rejects a null return. The module and
 * the providers are fixed at construction, and create() is a static shortcut for the constructor.
 * Every get() asks each provider again, so whether callers see one presenter or many depends on
 * the providers and on any scoping wrapped around this factory.
 */
package net.brasaro.platform.flights.module.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.presenter.search.AutoSuggestPresenter;
import net.brasaro.platform.flights.util.autosuggest.AutoSuggestResultHandler;
import net.brasaro.platform.flights.util.experiment.SingleAirportCheck;

public final class AutoSuggestModule_ProvideAutoSuggestPresenterFactory implements Factory<AutoSuggestPresenter> {
  private final AutoSuggestModule module;
  private final Provider<SingleAirportCheck> singleAirportCheckProvider;
  private final Provider<AutoSuggestResultHandler> autoSuggestResultHandlerProvider;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<NewNavigationExperimentationHandler> newNavigationExperimentationHandlerProvider;
  private final Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider;
  private final Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider;

  /**
   * The providers are only stored, never invoked here, so building this factory creates none of
   * the presenter's dependencies. The asserts run only with JVM assertions enabled.
   */
  public AutoSuggestModule_ProvideAutoSuggestPresenterFactory(AutoSuggestModule module, Provider<SingleAirportCheck> singleAirportCheckProvider, Provider<AutoSuggestResultHandler> autoSuggestResultHandlerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<NewNavigationExperimentationHandler> newNavigationExperimentationHandlerProvider, Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider, Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider) {  
    assert module != null;
    this.module = module;
    assert singleAirportCheckProvider != null;
    this.singleAirportCheckProvider = singleAirportCheckProvider;
    assert autoSuggestResultHandlerProvider != null;
    this.autoSuggestResultHandlerProvider = autoSuggestResultHandlerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert newNavigationExperimentationHandlerProvider != null;
    this.newNavigationExperimentationHandlerProvider = newNavigationExperimentationHandlerProvider;
    assert recentPlacesDataHandlerProvider != null;
    this.recentPlacesDataHandlerProvider = recentPlacesDataHandlerProvider;
    assert flightsPlatformConfigurationProvider != null;
    this.flightsPlatformConfigurationProvider = flightsPlatformConfigurationProvider;
  }

  @Override 
  public AutoSuggestPresenter get() {  
    // Java evaluates the arguments left to right, so the airport check is resolved first, then the
    // result handler, which brings both suggestion managers with it. The provider order must match
    // the module method's parameter list. An exception from any provider leaves get() before the
    // module is called.
    return Preconditions.checkNotNull(
        module.provideAutoSuggestPresenter(singleAirportCheckProvider.get(), autoSuggestResultHandlerProvider.get(), schedulerProvider.get(), newNavigationExperimentationHandlerProvider.get(), recentPlacesDataHandlerProvider.get(), flightsPlatformConfigurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor. It returns the Factory interface type, so callers never
   * need to name this class.
   */
  public static Factory<AutoSuggestPresenter> create(AutoSuggestModule module, Provider<SingleAirportCheck> singleAirportCheckProvider, Provider<AutoSuggestResultHandler> autoSuggestResultHandlerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<NewNavigationExperimentationHandler> newNavigationExperimentationHandlerProvider, Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider, Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider) {  
    return new AutoSuggestModule_ProvideAutoSuggestPresenterFactory(module, singleAirportCheckProvider, autoSuggestResultHandlerProvider, schedulerProvider, newNavigationExperimentationHandlerProvider, recentPlacesDataHandlerProvider, flightsPlatformConfigurationProvider);
  }
}
