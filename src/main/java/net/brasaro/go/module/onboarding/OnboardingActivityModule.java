/*
 * Builds the objects used by the onboarding screen: a presenter, an event bus marked with the
 * ViewPagerEventBus qualifier, and an origin reader backed by auto-suggest. The presenter method
 * takes the reader and the qualified bus as parameters, so whatever wires the graph must feed it
 * the results of the other two methods. The class itself keeps no state.
 */
package net.brasaro.go.module.onboarding;

import com.brasaro.sdk.flightssdk.FlightsClient;

import de.greenrobot.event.EventBus;

import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.go.core.location.LocationProvider;
import net.brasaro.go.presenter.OnboardingPresenter;
import net.brasaro.go.presenter.OnboardingPresenterImpl;
import net.brasaro.go.qualifier.ViewPagerEventBus;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;
import net.brasaro.platform.flights.util.PlaceUtil;
import net.brasaro.platform.flights.util.autosuggest.LastOriginReader;
import net.brasaro.platform.flights.util.autosuggest.OriginAutoSuggestManagerImpl;

public class OnboardingActivityModule {

    @ActivityScope
    OnboardingPresenter provideOnboardingPresenter(LastOriginReader pLastOriginReader,
                                                                              @ViewPagerEventBus EventBus pEventBus) {
        // The presenter gets the bus marked with the same qualifier as provideEventBus, not an
        // unqualified bus.
        return new OnboardingPresenterImpl(pLastOriginReader, pEventBus);
    }

    @ActivityScope
    @ViewPagerEventBus
    EventBus provideEventBus() {
        // Each call creates a separate bus, so only subscribers registered on this instance
        // receive its events.
        return new EventBus();
    }

    @ActivityScope
    public LastOriginReader provideOriginAutoSuggestManager(FlightsClient flightsClient,
                                                            RecentPlacesDataHandler recentPlacesDataHandler,
                                                            LocationProvider locationProvider,
                                                            GoPlacesDatabase placesDatabase,
                                                            GeoLookupDataHandler pGeoLookupDataHandler,
                                                            PlaceUtil pPlaceUtil) {
        // Both SDK clients come from the same FlightsClient. Callers see the result only through
        // the LastOriginReader type. The arguments are positional, including the literal true, so
        // their order must match the OriginAutoSuggestManagerImpl constructor.
        return new OriginAutoSuggestManagerImpl(flightsClient.getAutoSuggestClient(), recentPlacesDataHandler, locationProvider,
                placesDatabase, flightsClient.getGeoClient(), pGeoLookupDataHandler, true, pPlaceUtil);
    }

}
