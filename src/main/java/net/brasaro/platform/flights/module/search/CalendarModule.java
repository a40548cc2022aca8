/*
 * Declares the Dagger bindings for the calendar screen: the presenter plus the browse client,
 * border controller, flexible-date service and SharedPreferences it depends on. The
 * CalendarOptions passed to the constructor are kept for the module's lifetime and go into every
 * presenter it builds, so one module instance serves one set of options. All five bindings are
 * fragment-scoped, so within one fragment-scoped component each is built once and shared.
 */
package net.brasaro.platform.flights.module.search;

import android.content.Context;
import android.content.SharedPreferences;

import com.brasaro.sdk.flightssdk.FlightsClient;
import com.brasaro.sdk.flightssdk.clients.BrowseClient;

import dagger.Module;
import dagger.Provides;

import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.datahandler.dateselection.DateSelectionStorage;
import net.brasaro.platform.flights.parameter.CalendarOptions;
import net.brasaro.platform.flights.presenter.search.CalendarPresenter;
import net.brasaro.platform.flights.presenter.search.CalendarPresenterImpl;
import net.brasaro.platform.flights.presenter.search.controller.CalendarBorderController;
import net.brasaro.platform.flights.util.flexibledate.FlexibleDateService;
import net.brasaro.platform.flights.util.flexibledate.FlexibleDateServiceImpl;
import net.brasaro.platform.flights.util.pricetracking.PriceTracker;

@Module
public class CalendarModule {
	/**
	 * Set once in the constructor and read only when a presenter is built, so changing options
	 * requires a new module instance.
	 */
	private final CalendarOptions mCalendarOptions;

	public CalendarModule(CalendarOptions pCalendarOptions) {
		mCalendarOptions = pCalendarOptions;
	}

	@Provides
	@FragmentScope
	public CalendarPresenter provideCalendarPresenter(BrowseClient pBrowseClient, LocalizationManager pLocalizationManager, DateSelectionStorage pDateSelectionDateStorage,
													  GoPlacesDatabase pGoPlacesDatabase, CalendarBorderController pCalendarBorderController,
													  FlexibleDateService dateService, SharedPreferences sharedPreferences, FlightsPlatformConfigurationProvider flightsPlatformConfigurationProvider,
													  PriceTracker priceTracker) {
		// The stored options go first, followed by the injected dependencies in this method's
		// parameter order.
		return new CalendarPresenterImpl(mCalendarOptions, pBrowseClient, pLocalizationManager, pDateSelectionDateStorage, pGoPlacesDatabase, pCalendarBorderController, dateService,
				sharedPreferences, flightsPlatformConfigurationProvider, priceTracker);
	}

	@Provides
	@FragmentScope
	public BrowseClient provideBrowseClient(FlightsClient pFlightsClient) {
		// The browse client is taken from the shared FlightsClient rather than constructed here.
		return pFlightsClient.getBrowseClient();
	}

	@Provides
	@FragmentScope
	public CalendarBorderController provideCalendarBorderController() {
		return new CalendarBorderController();
	}

	@Provides
	@FragmentScope
	public FlexibleDateService provideDateService() {
		return new FlexibleDateServiceImpl();
	}

	/**
	 * Used below as the name of the SharedPreferences file that the presenter receives.
	 */
	final String KEY_HINT_DIALOG = "hint_dialog_pref";

	@Provides
	@FragmentScope
	public SharedPreferences provideShredPref(Context context) {
		// MODE_PRIVATE keeps the file readable only by this app, and every call with this name
		// opens the same stored preferences.
		return context.getSharedPreferences(KEY_HINT_DIALOG, Context.MODE_PRIVATE);
	}
}
