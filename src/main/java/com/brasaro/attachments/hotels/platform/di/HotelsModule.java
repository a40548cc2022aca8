/*
 * Supplies the hotels feature's bindings, each scoped to HotelsAttachmentScope. One HotelsClient
 * is built from the selected market, language and currency, and both Rx clients are taken from it.
 * The data handler is built on those two Rx clients. The client is kept current by a
 * culture-change handler when the data provider supports one. The configuration provider is built
 * from core managers and given one feature definition tied to an experiment variant.
 */
package com.brasaro.attachments.hotels.platform.di;

import android.content.Context;

import com.brasaro.attachments.hotels.platform.R;
import com.brasaro.attachments.hotels.platform.configuration.HotelsPlatformConfigurationProvider;
import com.brasaro.attachments.hotels.platform.datahandler.HotelsPollingDataHandler;
import com.brasaro.sdk.common.model.CultureSettings;
import com.brasaro.sdk.hotelssdk.HotelsClient;
import com.brasaro.sdk.hotelssdk.HotelsServiceConfig;
import com.brasaro.sdk.hotelssdk.clients.HotelsAccommodationsClientRx;
import com.brasaro.sdk.hotelssdk.clients.HotelsPricesClientRx;
import com.brasaro.sdk.hotelssdk.internal.factory.HotelsFactory;

import dagger.Module;
import dagger.Provides;

import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.Experiment;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.go.core.experimentation.ExperimentVariant;
import net.brasaro.go.core.util.localization.CultureChangeHandler;
import net.brasaro.go.core.util.localization.GoLocalizationDataProvider;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.localization.provider.LocalizationDataProvider;
import net.brasaro.remoteconfig.RemoteConfigurationManager;

@HotelsAttachmentScope
@Module
public class HotelsModule {

    @Provides
    @HotelsAttachmentScope
    HotelsPollingDataHandler provideHotelsPollingDataHandler(HotelsAccommodationsClientRx accommodationsClientRx, HotelsPricesClientRx pricesClientRx) {
        // 100 becomes the maximum number of entries in each cache, and 10 the minutes each entry
        // lives after its last access.
        return new HotelsPollingDataHandler(accommodationsClientRx, pricesClientRx, 100, 10);
    }

    @Provides
    @HotelsAttachmentScope
    HotelsAccommodationsClientRx provideHotelsAccommodationsClientRx(HotelsClient hotelsClient) {
        // Taken from the single scoped HotelsClient rather than built separately.
        return hotelsClient.getHotelsAccommodationsClientRx();
    }

    @Provides
    @HotelsAttachmentScope
    HotelsPricesClientRx provideHotelsPricesClientRx(HotelsClient hotelsClient) {
        // Taken from the same scoped HotelsClient as the accommodations client.
        return hotelsClient.getHotelsPricesClientRx();
    }

    @Provides
    @HotelsAttachmentScope
    HotelsClient provideHotelsClient(HotelsServiceConfig hotelsServiceConfig, HotelsFactory hotelsFactory, LocalizationManager localizationManager, final LocalizationDataProvider localizationDataProvider) {
        // Arguments go in market, language, currency order, matching the culture-change handler
        // below; the language's default locale code fills the language slot.
        CultureSettings cultureSettings = new CultureSettings(localizationManager.getSelectedMarket().getCode(),
                localizationManager.getSelectedLanguage().getDefaultLocaleCode(),
                localizationManager.getSelectedCurrency().getCode());

        // Declared final so the anonymous handler below can capture it; the captured client is the
        // same instance this method returns.
        final HotelsClient hotelsClient = new HotelsClient(cultureSettings, hotelsServiceConfig, hotelsFactory);

        // Culture changes are only observed through GoLocalizationDataProvider
        if (localizationDataProvider instanceof GoLocalizationDataProvider) {
            ((GoLocalizationDataProvider) localizationDataProvider).addCultureChangeHandler(new CultureChangeHandler() {
                @Override
                public void handleCultureChange(String marketCode, String languageCode, String currencyCode) {
                    // Replaces the client's culture settings on every change the data provider
                    // reports.
                    hotelsClient.updateCultureSettings(new CultureSettings(marketCode, languageCode, currencyCode));
                }
            });
        }

        return hotelsClient;
    }

    @Provides
    @HotelsAttachmentScope
    HotelsPlatformConfigurationProvider provideHotelsPlatformConfigurationProvider(ConfigurationManager configurationManager, RemoteConfigurationManager remoteConfigurationManager,
                                                                                   ExperimentManagerHolder experimentManagerHolder, LocalizationManager localizationManager,
                                                                                   final Context applicationContext) {
        HotelsPlatformConfigurationProvider hotelsPlatformConfigurationProvider = new HotelsPlatformConfigurationProvider(configurationManager, remoteConfigurationManager, experimentManagerHolder, localizationManager, applicationContext);

        // This variant is passed to withExperimentEnabledVariant below, together with a numeric
        // argument.
        ExperimentVariant HotelsHttpsExperimentVariantOn = new ExperimentVariant(new Experiment("ABE_Android_HttpsHotels"), "ON");

        // Registers the feature keyed by this string resource. The chained calls attach the
        // experiment variant and two build defaults, one true and one false, and build completes
        // the definition; the numbers are passed through as given.
        hotelsPlatformConfigurationProvider.addFeature(R.string.feature_hotels_https)
                .withExperimentEnabledVariant(HotelsHttpsExperimentVariantOn, 8388608)
                .availableOnBuildWithDefault(6291456, true)
                .availableOnBuildWithDefault(8388608, false)
                .build();

        return hotelsPlatformConfigurationProvider;
    }
}
