package net.brasaro.go.module.search;

import de.greenrobot.event.EventBus;

import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.go.qualifier.ViewPagerEventBus;

/**
 * Its single binding gives each activity scope its own qualified EventBus.
 */
public class CityAirportDetailsActivityModule {

    @ActivityScope
    @ViewPagerEventBus
    EventBus provideEventBus() {
        return new EventBus();
    }
}
