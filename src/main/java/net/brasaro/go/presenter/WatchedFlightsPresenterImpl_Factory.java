/*
 * Builds WatchedFlightsPresenterImpl for Dagger. It holds a Provider for each of the four
 * constructor arguments plus a MembersInjector. Each get() reads every Provider, constructs a new
 * presenter and passes it through member injection before returning it. The static create method
 * takes the same arguments and forwards them to the constructor. The null checks are Java
 * assertions, so they only take effect when assertions are enabled.
 */
package net.brasaro.go.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.datahandler.converter.WatchedFlightConverterFromStoredToBooking;
import net.brasaro.platform.flights.datahandler.watchedflights.GroupedWatchedFlightsDataHandler;

public final class WatchedFlightsPresenterImpl_Factory implements Factory<WatchedFlightsPresenterImpl> {
  /**
   * Run on each new presenter after its constructor, so injected fields are set after the
   * constructor's assignments.
   */
  private final MembersInjector<WatchedFlightsPresenterImpl>
  watchedFlightsPresenterImplMembersInjector;

  private final Provider<GroupedWatchedFlightsDataHandler>
      pGroupedWatchedFlightsDataHandlerProvider;

  private final Provider<WatchedFlightConverterFromStoredToBooking>
      pWatchedFlightConverterFromStoredToBookingProvider;

  /**
   * Supplies the Boolean storage that the presenter uses as its welcome-dialog flag; it is passed
   * as the third constructor argument.
   */
  private final Provider<Storage<Boolean>> pWatchedFlightsWelcomePopupFlagStorageProvider;

  private final Provider<PassengerConfigurationProvider> passengerConfigurationProvider;

  public WatchedFlightsPresenterImpl_Factory(
      MembersInjector<WatchedFlightsPresenterImpl> watchedFlightsPresenterImplMembersInjector,
      Provider<GroupedWatchedFlightsDataHandler> pGroupedWatchedFlightsDataHandlerProvider,
      Provider<WatchedFlightConverterFromStoredToBooking>
          pWatchedFlightConverterFromStoredToBookingProvider,
      Provider<Storage<Boolean>> pWatchedFlightsWelcomePopupFlagStorageProvider,
      Provider<PassengerConfigurationProvider> passengerConfigurationProvider) {
    // With assertions off, these checks are skipped, and a null Provider only fails when get()
    // dereferences it.
    assert watchedFlightsPresenterImplMembersInjector != null;
    this.watchedFlightsPresenterImplMembersInjector =
        watchedFlightsPresenterImplMembersInjector;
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
  public WatchedFlightsPresenterImpl get() {
    // Each call yields a distinct presenter; whether the dependencies are shared depends on each
    // Provider's scoping.
    return MembersInjectors.injectMembers(
        watchedFlightsPresenterImplMembersInjector,
        new WatchedFlightsPresenterImpl(
            pGroupedWatchedFlightsDataHandlerProvider.get(),
            pWatchedFlightConverterFromStoredToBookingProvider.get(),
            pWatchedFlightsWelcomePopupFlagStorageProvider.get(),
            passengerConfigurationProvider.get()));
  }

  /**
   * Static counterpart of the constructor with an identical parameter list; it adds no logic.
   */
  public static Factory<WatchedFlightsPresenterImpl> create(
      MembersInjector<WatchedFlightsPresenterImpl> watchedFlightsPresenterImplMembersInjector,
      Provider<GroupedWatchedFlightsDataHandler> pGroupedWatchedFlightsDataHandlerProvider,
      Provider<WatchedFlightConverterFromStoredToBooking>
          pWatchedFlightConverterFromStoredToBookingProvider,
      Provider<Storage<Boolean>> pWatchedFlightsWelcomePopupFlagStorageProvider,
      Provider<PassengerConfigurationProvider> passengerConfigurationProvider) {
    return new WatchedFlightsPresenterImpl_Factory(
        watchedFlightsPresenterImplMembersInjector,
        pGroupedWatchedFlightsDataHandlerProvider,
        pWatchedFlightConverterFromStoredToBookingProvider,
        pWatchedFlightsWelcomePopupFlagStorageProvider,
        passengerConfigurationProvider);
  }
}
