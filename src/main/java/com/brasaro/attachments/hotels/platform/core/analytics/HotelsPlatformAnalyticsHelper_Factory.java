/*
 * Dagger factory held as a single enum constant. create always returns that constant, while each
 * get call builds a new, separate HotelsPlatformAnalyticsHelper.
 */
package com.brasaro.attachments.hotels.platform.core.analytics;

import dagger.internal.Factory;

public enum HotelsPlatformAnalyticsHelper_Factory implements Factory<HotelsPlatformAnalyticsHelper> {
    INSTANCE;

    @Override
    public HotelsPlatformAnalyticsHelper get() {
        return new HotelsPlatformAnalyticsHelper();
    }

    public static Factory<HotelsPlatformAnalyticsHelper> create() {
        return INSTANCE;
    }

}
