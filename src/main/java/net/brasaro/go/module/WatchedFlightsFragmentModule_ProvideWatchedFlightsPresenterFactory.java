/*
 * Builds a WatchedFlightsPresenter for injection by handing four dependencies, each fetched from
 * its own Provider, to WatchedFlightsFragmentModule.provideWatchedFlightsPresenter. The
 * constructor, or the static create method, only stores the module and the providers; nothing is
 * resolved until get() is called. Each get() resolves all four providers and calls the module
 * method again, and this class keeps no presenter of its own. A null result from the module method
 * becomes a NullPointerException instead of being injected.
 */
package net.brasaro.go.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.presenter.WatchedFlightsPresenter;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.datahandler.converter.WatchedFlightConverterFromStoredToBooking;
import net.brasaro.platform.flights.datahandler.watchedflights.GroupedWatchedFlightsDataHandler;

public final class WatchedFlightsFragmentModule_ProvideWatchedFlightsPresenterFactory implements Factory<WatchedFlightsPresenter> {

  /**
   * Module instance whose provideWatchedFlightsPresenter does the actual construction; this class
   * only gathers that method's arguments.
   */
  private final WatchedFlightsFragmentModule module;

  private final Provider<GroupedWatchedFlightsDataHandler>
      pGroupedWatchedFlightsDataHandlerProvider;

  private final Provider<WatchedFlightConverterFromStoredToBooking>
      pWatchedFlightConverterFromStoredToBookingProvider;

  private final Provider<Storage<Boolean>> pWatchedFlightsWelcomePopupFlagStorageProvider;

  private final Provider<PassengerConfigurationProvider> passengerConfigurationProvider;

  public WatchedFlightsFragmentModule_ProvideWatchedFlightsPresenterFactory(
      WatchedFlightsFragmentModule module,
      Provider<GroupedWatchedFlightsDataHandler> pGroupedWatchedFlightsDataHandlerProvider,
      Provider<WatchedFlightConverterFromStoredToBooking>
          pWatchedFlightConverterFromStoredToBookingProvider,
      Provider<Storage<Boolean>> pWatchedFlightsWelcomePopupFlagStorageProvider,
      Provider<PassengerConfigurationProvider> passengerConfigurationProvider) {
    // An assert only runs when the JVM has assertions enabled; otherwise a null provider is stored
    // without complaint and fails with a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert pGroupedWatchedFlightsDataHandlerProvider != null;
    this.pGroupedWatchedFlightsDataHandlerProvider = pGroupedWatchedFlightsDataHandlerProvider;
    assert pWatchedFlightConverterFromStoredToBookingProvider != null;
    this.pWatchedFlightConverterFromStoredToBookingProvider =
        pWatchedFlightConverterFromStoredToBookingProvider;
    assert pWatchedFlightsWelcomePopupFlagStorageProvider != null;
    this.pWatchedFlightsWelcomePopupFlagStorageProvider =
        pWatchedFlightsWelcomePopupFlagStorageProvider;
    assert passengerConfigurationProvider != null;
    this.passengerConfigurationProvider = passengerConfigurationProvider;
  }

  @Override
  public WatchedFlightsPresenter get() {
    // The four providers are resolved left to right before the module method runs, so an exception
    // from any one of them propagates out of get() and the module is never called.
    return Preconditions.checkNotNull(
        module.provideWatchedFlightsPresenter(
            pGroupedWatchedFlightsDataHandlerProvider.get(),
            pWatchedFlightConverterFromStoredToBookingProvider.get(),
            pWatchedFlightsWelcomePopupFlagStorageProvider.get(),
            passengerConfigurationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor that returns the result typed only as
   * Factory<WatchedFlightsPresenter>, so callers depend on the interface alone.
   */
  public static Factory<WatchedFlightsPresenter> create(
      WatchedFlightsFragmentModule module,
      Provider<GroupedWatchedFlightsDataHandler> pGroupedWatchedFlightsDataHandlerProvider,
      Provider<WatchedFlightConverterFromStoredToBooking>
          pWatchedFlightConverterFromStoredToBookingProvider,
      Provider<Storage<Boolean>> pWatchedFlightsWelcomePopupFlagStorageProvider,
      Provider<PassengerConfigurationProvider> passengerConfigurationProvider) {
    return new WatchedFlightsFragmentModule_ProvideWatchedFlightsPresenterFactory(
        module,
        pGroupedWatchedFlightsDataHandlerProvider,
        pWatchedFlightConverterFromStoredToBookingProvider,
        pWatchedFlightsWelcomePopupFlagStorageProvider,
        passengerConfigurationProvider);
  }
}
