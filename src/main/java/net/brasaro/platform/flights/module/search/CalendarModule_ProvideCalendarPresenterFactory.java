/*
 * Builds a CalendarPresenter by collecting nine dependencies from their Providers and handing them
 * to CalendarModule.provideCalendarPresenter, which adds the module's stored CalendarOptions. The
 * constructor, also reached through create, only stores the module and the Providers, and no
 * dependency is resolved until get runs. Each get call resolves every Provider in the parameter
 * order of provideCalendarPresenter. Adding or reordering a presenter dependency therefore means
 * changing the fields, both parameter lists, the constructor body and the get call together.
 */
package net.brasaro.platform.flights.module.search;

import android.content.SharedPreferences;

import com.brasaro.sdk.flightssdk.clients.BrowseClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.datahandler.dateselection.DateSelectionStorage;
import net.brasaro.platform.flights.presenter.search.CalendarPresenter;
import net.brasaro.platform.flights.presenter.search.controller.CalendarBorderController;
import net.brasaro.platform.flights.util.flexibledate.FlexibleDateService;
import net.brasaro.platform.flights.util.pricetracking.PriceTracker;

public final class CalendarModule_ProvideCalendarPresenterFactory implements Factory<CalendarPresenter> {
	/**
	 * Source of the CalendarOptions that every presenter produced here receives.
	 */
	private final CalendarModule module;

	private final Provider<BrowseClient> pBrowseClientProvider;

	private final Provider<LocalizationManager> pLocalizationManagerProvider;

	private final Provider<DateSelectionStorage> pDateSelectionDateStorageProvider;

	private final Provider<GoPlacesDatabase> pGoPlacesDatabaseProvider;

	private final Provider<CalendarBorderController> pCalendarBorderControllerProvider;

	private final Provider<FlexibleDateService> dateServiceProvider;

	private final Provider<SharedPreferences> sharedPreferencesProvider;

	private final Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider;
	private final Provider<PriceTracker> priceTrackerProvider;

	public CalendarModule_ProvideCalendarPresenterFactory(
			CalendarModule module,
			Provider<BrowseClient> pBrowseClientProvider,
			Provider<LocalizationManager> pLocalizationManagerProvider,
			Provider<DateSelectionStorage> pDateSelectionDateStorageProvider,
			Provider<GoPlacesDatabase> pGoPlacesDatabaseProvider,
			Provider<CalendarBorderController> pCalendarBorderControllerProvider,
			Provider<FlexibleDateService> dateServiceProvider,
			Provider<SharedPreferences> sharedPreferencesProvider,
			Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider,
			Provider<PriceTracker> priceTrackerProvider) {
		// Each assert runs only with assertions enabled. In a normal run, null arguments pass
		// through unchecked and fail later inside get, when the Provider is dereferenced.
		assert module != null;
		this.module = module;
		assert pBrowseClientProvider != null;
		this.pBrowseClientProvider = pBrowseClientProvider;
		assert pLocalizationManagerProvider != null;
		this.pLocalizationManagerProvider = pLocalizationManagerProvider;
		assert pDateSelectionDateStorageProvider != null;
		this.pDateSelectionDateStorageProvider = pDateSelectionDateStorageProvider;
		assert pGoPlacesDatabaseProvider != null;
		this.pGoPlacesDatabaseProvider = pGoPlacesDatabaseProvider;
		assert pCalendarBorderControllerProvider != null;
		this.pCalendarBorderControllerProvider = pCalendarBorderControllerProvider;
		assert dateServiceProvider != null;
		this.dateServiceProvider = dateServiceProvider;
		assert sharedPreferencesProvider != null;
		this.sharedPreferencesProvider = sharedPreferencesProvider;
		assert flightsPlatformConfigurationProvider != null;
		this.flightsPlatformConfigurationProvider = flightsPlatformConfigurationProvider;
		assert priceTrackerProvider != null;
		this.priceTrackerProvider = priceTrackerProvider;
	}

	@Override
	public CalendarPresenter get() {
		// Provider results are passed by position. All nine arguments have distinct types, so
		// swapping two of them fails to compile instead of silently miswiring. A null presenter
		// from the module throws a NullPointerException with the joined message.
		return Preconditions.checkNotNull(
				module.provideCalendarPresenter(pBrowseClientProvider.get(), pLocalizationManagerProvider.get(), pDateSelectionDateStorageProvider.get(), pGoPlacesDatabaseProvider.get(),
						pCalendarBorderControllerProvider.get(), dateServiceProvider.get(),sharedPreferencesProvider.get(),flightsPlatformConfigurationProvider.get(), priceTrackerProvider.get()), "Cannot return null from " +
						"a non-@Nullable @Provides method");
	}

	/**
	 * Static entry point equal to the constructor; its arguments are forwarded in the same order.
	 */
	public static Factory<CalendarPresenter> create(
			CalendarModule module,
			Provider<BrowseClient> pBrowseClientProvider,
			Provider<LocalizationManager> pLocalizationManagerProvider,
			Provider<DateSelectionStorage> pDateSelectionDateStorageProvider,
			Provider<GoPlacesDatabase> pGoPlacesDatabaseProvider,
			Provider<CalendarBorderController> pCalendarBorderControllerProvider,
			Provider<FlexibleDateService> dateServiceProvider,
			Provider<SharedPreferences> sharedPreferencesProvider,
			Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider,
			Provider<PriceTracker> priceTrackerProvider) {
		return new CalendarModule_ProvideCalendarPresenterFactory(module, pBrowseClientProvider, pLocalizationManagerProvider, pDateSelectionDateStorageProvider, pGoPlacesDatabaseProvider,
				pCalendarBorderControllerProvider,dateServiceProvider,sharedPreferencesProvider,flightsPlatformConfigurationProvider, priceTrackerProvider);
	}
}
