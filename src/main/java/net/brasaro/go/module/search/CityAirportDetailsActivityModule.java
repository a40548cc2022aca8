/*
 * Provides one EventBus, marked with the ViewPagerEventBus qualifier, for a city or airport
 * details activity.
 */
package net.brasaro.go.module.search;

import dagger.Module;
import dagger.Provides;
import de.greenrobot.event.EventBus;

import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.go.qualifier.ViewPagerEventBus;

@Module
public class CityAirportDetailsActivityModule {

    @Provides
    @ActivityScope
    @ViewPagerEventBus
    EventBus provideEventBus() {
        // A new bus isolates this activity's events from other buses.
        return new EventBus();
    }
}
