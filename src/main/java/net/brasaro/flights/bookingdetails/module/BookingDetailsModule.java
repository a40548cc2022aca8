/*
 * Provides the parameters the module was built with, the "Watched" shared preferences, the
 * presenter, a plural helper and an itinerary context filler, and marks all five provide methods
 * with FragmentScope. The parameters come from the constructor, and the same object is returned on
 * every request. The presenter method takes sixteen dependencies and passes them unchanged, in the
 * same order, to BookingDetailsPresenterImpl, handing the result back as the
 * BookingDetailsPresenter interface. The other methods build or fetch their object on each call.
 */
package net.brasaro.flights.bookingdetails.module;

import android.content.Context;
import android.content.SharedPreferences;

import net.brasaro.flights.bookingdetails.analytics.core.ItineraryContextFiller;
import net.brasaro.flights.bookingdetails.configuration.BookingDetailsConfigurationProvider;
import net.brasaro.flights.bookingdetails.presenter.BookingDetailsPresenter;
import net.brasaro.flights.bookingdetails.presenter.BookingDetailsPresenterImpl;
import net.brasaro.flights.bookingdetails.utils.BookingPluralUtil;
import net.brasaro.flights.bookingdetails.utils.PricingOptionUtil;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.presenter.base.Watchdog;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.flights.analytics.helper.PushCampaignAnalyticsHandler;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.datahandler.converter.WatchedFlightConverterFromBookingToStored;
import net.brasaro.platform.flights.datahandler.polling.FlightsPollingDataHandler;
import net.brasaro.platform.flights.datahandler.watchedflights.WatchedFlightsDataHandler;
import net.brasaro.platform.flights.datahandler.watchedflights.matcher.WatchedFlightMatcher;
import net.brasaro.platform.flights.parameter.BookingDetailsParameters;
import net.brasaro.platform.flights.share.ShareContentProvider;

public class BookingDetailsModule {
    /**
     * Preferences file name used by provideFeedbackSharedPreferences; changing it points the
     * module at a different file, and values saved under the old name are no longer read.
     */
    public static final String SHARED_PREFS_WATCHED = "Watched";
    /**
     * Set once by the constructor and returned as-is; if it is null, the parameters factory throws
     * when asked for it.
     */
    private BookingDetailsParameters parameters;


    public BookingDetailsModule(BookingDetailsParameters pParameters) {
        parameters = pParameters;
    }

    @FragmentScope
    BookingDetailsParameters provideBookingDetailsActivityParameters() {
        return parameters;
    }

    @FragmentScope
    public SharedPreferences provideFeedbackSharedPreferences(Context appCtx) {
        return appCtx.getSharedPreferences(SHARED_PREFS_WATCHED, Context.MODE_PRIVATE);
    }

    /**
     * The argument order here must match BookingDetailsPresenterImpl's constructor, which receives
     * the sixteen values positionally; callers see only the BookingDetailsPresenter interface.
     */
    @FragmentScope
    BookingDetailsPresenter provideBookingDetailsPresenter(BookingDetailsParameters parameters,
                                                           FlightsPollingDataHandler flightsPollingDataHandler,
                                                           LocalizationManager localizationManager,
                                                           ShareContentProvider shareContentProvider,
                                                           PassengerConfigurationProvider passengerConfigurationProvider,
                                                           WatchedFlightsDataHandler pWatchedFlightsDataHandler,
                                                           WatchedFlightConverterFromBookingToStored pWatchedFlightsConverter,
                                                           SharedPreferences watchedSharedPrefs,
                                                           Context pContext,
                                                           WatchedFlightMatcher watchedFlightMatcher,
                                                           PushCampaignAnalyticsHandler pushCampaignAnalyticsHandler,
                                                           AppsFlyerHelper appsFlyerHelper,
                                                           Watchdog watchdog,
                                                           PricingOptionUtil pricingOptionUtil,
                                                           BookingDetailsConfigurationProvider configurationProvider,
                                                           ItineraryContextFiller itineraryContextFiller) {

        return new BookingDetailsPresenterImpl(parameters, flightsPollingDataHandler, localizationManager, shareContentProvider, passengerConfigurationProvider, pWatchedFlightsDataHandler, pWatchedFlightsConverter, watchedSharedPrefs, pContext, watchedFlightMatcher, pushCampaignAnalyticsHandler, appsFlyerHelper, watchdog, pricingOptionUtil, configurationProvider, itineraryContextFiller);
    }


    @FragmentScope
    BookingPluralUtil provideBookingPluralUtil(LocalizationManager localizationManager) {
        return new BookingPluralUtil(localizationManager);
    }

    /**
     * Builds the filler from the pricing option utility; the presenter method above takes this
     * filler type as its last argument.
     */
    @FragmentScope
    ItineraryContextFiller provideItineraryContextFiller(PricingOptionUtil pricingOptionUtil) {
        return new ItineraryContextFiller(pricingOptionUtil);
    }

}
