/*
 * Dagger module creating the configuration and analytics helper with plain constructors; both
 * carry HotelsDayViewApplicationScope, so a component reuses one instance of each.
 */
package com.brasaro.attachments.hotels.results.di;

import com.brasaro.attachments.hotels.results.configuration.HotelsDayViewConfiguration;
import com.brasaro.attachments.hotels.results.core.analytics.HotelsDayViewPageAnalyticsHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class HotelsDayViewModule {

    @Provides
    @HotelsDayViewApplicationScope
    HotelsDayViewConfiguration provideHotelsDayViewConfiguration() {
        return new HotelsDayViewConfiguration();
    }

    @Provides
    @HotelsDayViewApplicationScope
    HotelsDayViewPageAnalyticsHelper provideHotelsDayViewAnalyticsHelper() {
        return new HotelsDayViewPageAnalyticsHelper();
    }
}
