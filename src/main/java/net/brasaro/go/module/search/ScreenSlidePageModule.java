/*
 * Supplies a pager presenter for the city/airport details screens, together with its dependencies.
 * These are a browse client taken from the flights client, a new calendar border controller, and a
 * string storage qualified by HotelWidgetGroupStorage that is backed by private shared
 * preferences. The search configuration and direct-only flag are fixed when the module is created
 * and passed to every pager presenter it builds.
 */
package net.brasaro.go.module.search;

import android.content.Context;
import android.content.SharedPreferences;

import com.brasaro.sdk.flightssdk.FlightsClient;
import com.brasaro.sdk.flightssdk.clients.BrowseClient;

import dagger.Module;
import dagger.Provides;

import net.brasaro.go.contest.qualifier.HotelWidgetGroupStorage;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.datahandler.general.SharedPrefsStringStorage;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.presenter.search.CityAirportDetailsPagerFragmentPresenter;
import net.brasaro.go.presenter.search.CityAirportDetailsPagerFragmentPresenterImpl;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.presenter.search.controller.CalendarBorderController;

@Module
public class ScreenSlidePageModule {
    private final SearchConfig mSearchConfig;
    private final boolean mIsDirectOnly;

    public ScreenSlidePageModule(SearchConfig pSearchConfig, boolean isDirectOnly) {
        mSearchConfig = pSearchConfig;
        mIsDirectOnly = isDirectOnly;
    }

    @FragmentScope
    @Provides
    public CityAirportDetailsPagerFragmentPresenter providePagerPresenter(BrowseClient pBrowseClient,
                                                                   CalendarBorderController pCalendarBorderController,
                                                                   LocalizationManager localizationManager,
                                                                   @HotelWidgetGroupStorage Storage<String> mixpanelVariantStorage) {
        return new CityAirportDetailsPagerFragmentPresenterImpl(mSearchConfig,
                mIsDirectOnly,
                pBrowseClient,
                pCalendarBorderController,
                localizationManager,
                mixpanelVariantStorage);
    }

    /**
     * Unlike the other bindings, this one has no FragmentScope annotation and is package-private.
     * Each request wraps the same named preferences file in a new storage object with the same
     * fixed second argument.
     */
    @Provides
    @HotelWidgetGroupStorage
    Storage<String> provideMixpanelTweakStorage(Context context) {
        // MODE_PRIVATE restricts the preferences file to this app; Android returns the same
        // SharedPreferences object for the same name within a process.
        final SharedPreferences sp = context.getSharedPreferences("Mixpanel Tweak value store", Context.MODE_PRIVATE);
        return new SharedPrefsStringStorage(sp, "Prioritized Hotels Widget");
    }

    @FragmentScope
    @Provides
    public BrowseClient provideBrowseClient(FlightsClient pFlightsClient) {
        return pFlightsClient.getBrowseClient();
    }

    @FragmentScope
    @Provides
    public CalendarBorderController provideCalendarBorderController() {
        return new CalendarBorderController();
    }
}
