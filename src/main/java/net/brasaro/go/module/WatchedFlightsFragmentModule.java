/*
 * Wires up the watched-flights screen, with every method marked by the fragment scope annotation.
 * The presenter takes the grouped data handler and the welcome-popup flag storage produced by the
 * other two methods here. It also takes a converter from stored flights to bookings and a
 * passenger configuration provider. The flag is a boolean kept in shared preferences, with its
 * file name and key taken from WatchedFlightsConfiguration. The grouped handler is built from the
 * watched-flights handler, the places database and an image loading utility.
 */
package net.brasaro.go.module;

import android.content.Context;

import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.datahandler.general.SharedPrefsBooleanStorage;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.presenter.WatchedFlightsPresenter;
import net.brasaro.go.presenter.WatchedFlightsPresenterImpl;
import net.brasaro.go.qualifier.WatchedFlightsWelcomePopupFlagStorage;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.configuration.WatchedFlightsConfiguration;
import net.brasaro.platform.flights.datahandler.converter.WatchedFlightConverterFromStoredToBooking;
import net.brasaro.platform.flights.datahandler.watchedflights.GroupedWatchedFlightsDataHandler;
import net.brasaro.platform.flights.datahandler.watchedflights.GroupedWatchedFlightsDataHandlerImpl;
import net.brasaro.platform.flights.datahandler.watchedflights.WatchedFlightsDataHandler;
import net.brasaro.platform.flights.util.ImageLoadingUtil;

public class WatchedFlightsFragmentModule {

    /**
     * The qualifier on the storage parameter ties it to the boolean store made by
     * provideWatchedFlightsWelcomePopupFlagStorage below. The presenter gets the grouped handler,
     * not the raw watched-flights handler.
     */
    @FragmentScope
    WatchedFlightsPresenter provideWatchedFlightsPresenter(GroupedWatchedFlightsDataHandler pGroupedWatchedFlightsDataHandler,
                                                           WatchedFlightConverterFromStoredToBooking pWatchedFlightConverterFromStoredToBooking,
                                                           @WatchedFlightsWelcomePopupFlagStorage Storage<Boolean> pWatchedFlightsWelcomePopupFlagStorage,
                                                           PassengerConfigurationProvider passengerConfigurationProvider) {
        return new WatchedFlightsPresenterImpl(pGroupedWatchedFlightsDataHandler, pWatchedFlightConverterFromStoredToBooking, pWatchedFlightsWelcomePopupFlagStorage, passengerConfigurationProvider);
    }

    /**
     * Each call wraps the preferences file found through SharedPreferencesProvider with the
     * configured key. If the file name or key getter changed, a previously stored flag would no
     * longer be found.
     */
    @FragmentScope
    @WatchedFlightsWelcomePopupFlagStorage
    Storage<Boolean> provideWatchedFlightsWelcomePopupFlagStorage(Context context, SharedPreferencesProvider pSharedPreferencesProvider, WatchedFlightsConfiguration pWatchedFlightsConfiguration) {
        return new SharedPrefsBooleanStorage(pSharedPreferencesProvider.getSharedPreference(context, pWatchedFlightsConfiguration.getWatchedFlightsWelcomePopupFlagStorageSharedPreferencesFileName()), pWatchedFlightsConfiguration.getWatchedFlightsWelcomePopupFlagStorageKey());
    }
	
	/**
	 * Takes the raw watched-flights handler and adds the places database and the image loading
	 * utility. Its result feeds the presenter method above.
	 */
	@FragmentScope
	GroupedWatchedFlightsDataHandler provideGroupedWatchedFlightsDataHandler(WatchedFlightsDataHandler pWatchedFlightsDataHandler, GoPlacesDatabase pGoPlacesDatabase, ImageLoadingUtil imageLoadingUtil) {
        return new GroupedWatchedFlightsDataHandlerImpl(pWatchedFlightsDataHandler, pGoPlacesDatabase, imageLoadingUtil);
    }
}
