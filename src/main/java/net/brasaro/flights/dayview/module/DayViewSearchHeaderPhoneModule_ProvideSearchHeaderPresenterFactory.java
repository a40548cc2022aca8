/*
 * Produces a DayViewPhoneHeaderPresenter by drawing one value from each of eight providers and
 * passing them, in parameter order, to
 * DayViewSearchHeaderPhoneModule.provideSearchHeaderPresenter. The constructor and the static
 * create method take the same arguments and only store them; no provider is touched until get
 * runs. A null presenter from the module is turned into a NullPointerException instead of being
 * handed on.
 */
package net.brasaro.flights.dayview.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.dayview.model.sortfilter.SortFilterMediator;
import net.brasaro.flights.dayview.presenter.DayViewPhoneHeaderPresenter;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.datahandler.converter.SearchConfigConverterFromSdkToStored;
import net.brasaro.platform.flights.datahandler.converter.SearchConfigConverterFromStoredToSdk;
import net.brasaro.platform.flights.datahandler.dayviewinit.FlightsDayViewInitDataHandler;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;

/**
 * Implements dagger's Factory, so callers can use it wherever a javax.inject Provider of the
 * presenter is expected.
 */
public final class DayViewSearchHeaderPhoneModule_ProvideSearchHeaderPresenterFactory implements Factory<DayViewPhoneHeaderPresenter> {
  /**
   * Module whose method does the actual construction; its own fields add the search config and
   * direct-only mediator.
   */
  private final DayViewSearchHeaderPhoneModule module;

  private final Provider<LocalizationManager> localizationManagerProvider;

  private final Provider<SortFilterMediator> sortFilterMediatorProvider;

  /**
   * Its get returns a PassengerConfigurationProvider object, which is passed on unchanged as the
   * third argument.
   */
  private final Provider<PassengerConfigurationProvider> passengerConfigurationProvider;

  /**
   * The field carries no qualifier, so which Storage<String> arrives depends on the provider
   * passed in; the module method expects the DayViewSearchConfigStringStorage one.
   */
  private final Provider<Storage<String>> searchConfigStringStorageProvider;

  private final Provider<FlightsDayViewInitDataHandler> flightsDayViewInitDataHandlerProvider;

  private final Provider<SearchConfigConverterFromSdkToStored> searchConfigConverterFromSdkToStoredProvider;

  private final Provider<SearchConfigConverterFromStoredToSdk> searchConfigConverterFromStoredToSdkProvider;

  private final Provider<NewNavigationExperimentationHandler> newNavigationExperimentationHandlerProvider;

  /**
   * Stores the module and providers only; no dependency is resolved at construction, so the graph
   * can be assembled before any collaborator exists.
   */
  public DayViewSearchHeaderPhoneModule_ProvideSearchHeaderPresenterFactory(
      DayViewSearchHeaderPhoneModule module,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<SortFilterMediator> sortFilterMediatorProvider,
      Provider<PassengerConfigurationProvider> passengerConfigurationProvider,
      Provider<Storage<String>> searchConfigStringStorageProvider,
      Provider<FlightsDayViewInitDataHandler> flightsDayViewInitDataHandlerProvider,
      Provider<SearchConfigConverterFromSdkToStored> searchConfigConverterFromSdkToStoredProvider,
      Provider<SearchConfigConverterFromStoredToSdk> searchConfigConverterFromStoredToSdkProvider,
      Provider<NewNavigationExperimentationHandler> newNavigationExperimentationHandlerProvider) {
    // These checks are asserts, active only with assertions enabled; without them null providers
    // are accepted and fail with NullPointerException inside get.
    assert module != null;
    this.module = module;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert sortFilterMediatorProvider != null;
    this.sortFilterMediatorProvider = sortFilterMediatorProvider;
    assert passengerConfigurationProvider != null;
    this.passengerConfigurationProvider = passengerConfigurationProvider;
    assert searchConfigStringStorageProvider != null;
    this.searchConfigStringStorageProvider = searchConfigStringStorageProvider;
    assert flightsDayViewInitDataHandlerProvider != null;
    this.flightsDayViewInitDataHandlerProvider = flightsDayViewInitDataHandlerProvider;
    assert searchConfigConverterFromSdkToStoredProvider != null;
    this.searchConfigConverterFromSdkToStoredProvider = searchConfigConverterFromSdkToStoredProvider;
    assert searchConfigConverterFromStoredToSdkProvider != null;
    this.searchConfigConverterFromStoredToSdkProvider = searchConfigConverterFromStoredToSdkProvider;
    assert newNavigationExperimentationHandlerProvider != null;
    this.newNavigationExperimentationHandlerProvider = newNavigationExperimentationHandlerProvider;
  }

  @Override
  public DayViewPhoneHeaderPresenter get() {
    // Java evaluates the arguments left to right, so providers are queried in field order, once
    // each per get; whether collaborators are new or shared depends on each provider, and any
    // scoping of the presenter happens outside this class.
    return Preconditions.checkNotNull(
        module.provideSearchHeaderPresenter(localizationManagerProvider.get(), sortFilterMediatorProvider.get(), passengerConfigurationProvider.get(), searchConfigStringStorageProvider.get(), flightsDayViewInitDataHandlerProvider.get(), searchConfigConverterFromSdkToStoredProvider.get(), searchConfigConverterFromStoredToSdkProvider.get(), newNavigationExperimentationHandlerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor with the same parameter order, returning the instance
   * typed as Factory.
   */
  public static Factory<DayViewPhoneHeaderPresenter> create(
      DayViewSearchHeaderPhoneModule module,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<SortFilterMediator> sortFilterMediatorProvider,
      Provider<PassengerConfigurationProvider> passengerConfigurationProvider,
      Provider<Storage<String>> searchConfigStringStorageProvider,
      Provider<FlightsDayViewInitDataHandler> flightsDayViewInitDataHandlerProvider,
      Provider<SearchConfigConverterFromSdkToStored> searchConfigConverterFromSdkToStoredProvider,
      Provider<SearchConfigConverterFromStoredToSdk> searchConfigConverterFromStoredToSdkProvider,
      Provider<NewNavigationExperimentationHandler> newNavigationExperimentationHandlerProvider) {
    return new DayViewSearchHeaderPhoneModule_ProvideSearchHeaderPresenterFactory(module, localizationManagerProvider, sortFilterMediatorProvider, passengerConfigurationProvider, searchConfigStringStorageProvider, flightsDayViewInitDataHandlerProvider, searchConfigConverterFromSdkToStoredProvider, searchConfigConverterFromStoredToSdkProvider, newNavigationExperimentationHandlerProvider);
  }
}
