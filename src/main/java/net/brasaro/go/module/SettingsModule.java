/*
 * Provides the settings screen's presenter and its culture settings, both marked with the fragment
 * scope annotation. The presenter is assembled from the localization manager and the
 * recent-places, recent-searches and remember-my-filters handlers. The culture settings are not
 * built here; they are read from the flights client.
 */
package net.brasaro.go.module;

import com.brasaro.sdk.common.model.CultureSettings;
import com.brasaro.sdk.flightssdk.FlightsClient;

import net.brasaro.flights.dayview.model.sortfilter.SortFilterRememberMyFiltersProvider;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.presenter.SettingsPresenter;
import net.brasaro.go.presenter.SettingsPresenterImpl;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchesDataHandler;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;

public class SettingsModule {

    @FragmentScope
    CultureSettings provideCultureSettings(FlightsClient client){
        return client.getCultureSettings();
    }

    @FragmentScope
    SettingsPresenter provideSettingsPresenter(LocalizationManager localizationManager,
                                               RecentPlacesDataHandler pRecentPlacesDataHandler,
                                               RecentSearchesDataHandler pRecentSearchesDataHandler,
                                               SortFilterRememberMyFiltersProvider pSortFilterRememberMyFiltersProvider) {
        return new SettingsPresenterImpl(localizationManager, pRecentPlacesDataHandler, pRecentSearchesDataHandler, pSortFilterRememberMyFiltersProvider);
    }
}
