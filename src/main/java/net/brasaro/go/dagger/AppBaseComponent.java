/*
 * Declares getters for app-wide objects: widget data, sort filter memory, price colouring, flight
 * service config and client, deeplink parsing, Play Services checks, AppsFlyer, analytics context,
 * Go configuration, process start, date selection storage, tweaks, login and logout handling and
 * traveller identity. It extends five feature component interfaces, so one implementation of it
 * must satisfy all of their methods as well as its own.
 */
package net.brasaro.go.dagger;

import com.brasaro.sdk.flightssdk.FlightsClient;
import com.brasaro.sdk.flightssdk.FlightsServiceConfig;

import net.brasaro.flights.bookingdetails.dagger.BookingDetailsComponent;
import net.brasaro.flights.dayview.dagger.DayViewComponent;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterRememberMyFiltersProvider;
import net.brasaro.go.analytics.core.AppAnalyticsContextProvider;
import net.brasaro.go.application.GoConfiguration;
import net.brasaro.go.application.appstart.ProcessStartHelper;
import net.brasaro.go.application.configurator.AppsFlyerConfigurator;
import net.brasaro.go.application.configurator.TravellerIdentityConfigurator;
import net.brasaro.go.collaboration.dagger.CollaborationComponent;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.core.tweak.TweakManager;
import net.brasaro.go.datahandler.GlobalLoginLogoutHandler;
import net.brasaro.go.placedetail.dagger.PlaceDetailComponent;
import net.brasaro.go.tweak.TweakHandlerProvider;
import net.brasaro.go.util.coloring.PriceBoundaryCalculator;
import net.brasaro.go.widget.WidgetDataManager;
import net.brasaro.go.widget.manager.WidgetDataHandler;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.flights.dagger.FlightsPlatformComponent;
import net.brasaro.platform.flights.datahandler.dateselection.DateSelectionStorage;
import net.brasaro.platform.flights.util.deeplink.DeeplinkUrlParser;
import net.brasaro.platform.util.PlayServicesUtil;

/**
 * Any object typed as this interface can be passed wherever one of the five extended component
 * types is expected.
 */
public interface AppBaseComponent extends BookingDetailsComponent, DayViewComponent, CollaborationComponent, PlaceDetailComponent, FlightsPlatformComponent {
	WidgetDataHandler getWidgetDataHandler();

	WidgetDataManager getWidgetDataManager();

	SortFilterRememberMyFiltersProvider getSortFilterRememberMyFiltersProvider();

	PriceBoundaryCalculator getPriceBoundaryCalculator();

	@Override
	FlightsServiceConfig getConfig();

	@Override
	FlightsClient getFlightsClient();

	DeeplinkUrlParser getDeeplinkUrlParser();

	PlayServicesUtil getPlayServicesUtil();

	@Override
	AppsFlyerHelper getAppsFlyerHelper();

	AppsFlyerConfigurator getAppsFlyerConfigurator();

	AppAnalyticsContextProvider getAppAnalyticsContextProvider();

	GoConfiguration getGoConfiguration();

	GoConfigurationProvider getGoConfigurationProvider();

	ProcessStartHelper getProcessStartHelper();

	/**
	 * Likewise inherited from an extended interface; redeclaring it adds no second method.
	 */
	@Override
	DateSelectionStorage getDateSelectionStorage();

	TweakHandlerProvider getTweakProvider();

	TweakManager getTweakManager();

	GlobalLoginLogoutHandler getGlobalLoginLogoutHandler();

	TravellerIdentityConfigurator getTravellerIdentityConfigurator();

}
