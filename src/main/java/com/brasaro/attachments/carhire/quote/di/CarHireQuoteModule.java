/*
 * Dagger module that supplies the car-hire quote page analytics helper.
 */
package com.brasaro.attachments.carhire.quote.di;

import com.brasaro.attachments.carhire.quote.core.analytics.CarHireQuotePageAnalyticsHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class CarHireQuoteModule {
    /**
     * Unscoped here, so every call builds a fresh helper.
     */
    @Provides
    CarHireQuotePageAnalyticsHelper provideCarHireQuotePageAnalyticsHelper() {
        return new CarHireQuotePageAnalyticsHelper();
    }
}
