/*
 * Dagger module that supplies the widget configuration screen with its presenter and with a
 * LastOriginReader, which the presenter method takes as a parameter. The widget id is fixed when
 * the module is constructed and is forwarded to every presenter it builds. The presenter method
 * also reads a timeout from Android resources through the injected Context. Both methods carry
 * @FragmentScope, which ties their bindings to that scope annotation.
 */
package net.brasaro.go.module.widget;

import android.content.Context;

import com.brasaro.sdk.flightssdk.FlightsClient;

import dagger.Module;
import dagger.Provides;

import net.brasaro.go.R;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.location.LocationProvider;
import net.brasaro.go.presenter.widget.WidgetConfiguratorPresenter;
import net.brasaro.go.presenter.widget.WidgetConfiguratorPresenterImpl;
import net.brasaro.go.widget.WidgetDataManager;
import net.brasaro.go.widget.manager.WidgetDataHandler;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchesDataHandler;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;
import net.brasaro.platform.flights.util.PlaceUtil;
import net.brasaro.platform.flights.util.autosuggest.LastOriginReader;
import net.brasaro.platform.flights.util.autosuggest.OriginAutoSuggestManagerImpl;

@Module
public class WidgetConfiguratorFragmentModule {

    /**
     * Id of the app widget being configured; it is set only by the constructor and passed
     * unchanged to WidgetConfiguratorPresenterImpl.
     */
    int mAppWidgetId;

    public WidgetConfiguratorFragmentModule(int appWidgetId) {
        mAppWidgetId = appWidgetId;
    }

    @FragmentScope
    @Provides
    public WidgetConfiguratorPresenter provideWidgetConfiguratorPresenter(Context context,
                                                                   LocalizationManager localizationManager,
                                                                   WidgetDataManager widgetDataManager,
                                                                   LastOriginReader lastOriginReader,
                                                                   RecentSearchesDataHandler recentSearchesDataHandler,
                                                                   WidgetDataHandler widgetDataHandler,
                                                                   SchedulerProvider pSchedulerProvider) {
        // getInteger returns an int that widens to long, so a resource value of 5000 reaches the
        // presenter as 5000L. An id with no matching resource makes getInteger throw
        // Resources.NotFoundException, so no presenter is built.
        long widgetDataTimeout = context.getResources().getInteger(R.integer.widget_data_timeout_ms);
        // The Context is used only for the timeout lookup above and is not handed to the
        // presenter.
        return new WidgetConfiguratorPresenterImpl(mAppWidgetId, localizationManager, widgetDataManager, lastOriginReader, recentSearchesDataHandler, widgetDataHandler, pSchedulerProvider, widgetDataTimeout);
    }

    @FragmentScope
    @Provides
    public LastOriginReader provideLastOriginReader(FlightsClient flightsClient,
                                             RecentPlacesDataHandler recentPlacesDataHandler,
                                             LocationProvider locationProvider,
                                             GoPlacesDatabase placesDatabase,
                                             GeoLookupDataHandler pGeoLookupDataHandler,
                                             PlaceUtil pPlaceUtil) {
        // The auto-suggest client and the geo client both come from the same FlightsClient. The
        // concrete OriginAutoSuggestManagerImpl is exposed only as a LastOriginReader, so code
        // that injects this binding sees just that interface.
        return new OriginAutoSuggestManagerImpl(flightsClient.getAutoSuggestClient(), recentPlacesDataHandler, locationProvider, placesDatabase, flightsClient.getGeoClient(), pGeoLookupDataHandler, false, pPlaceUtil);
    }
}
