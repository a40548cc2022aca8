/*
 * Dagger module that builds three singletons: the car-hire client, the polling data handler that
 * wraps that client, and the configuration provider. The client depends on the configuration
 * provider because its base URL comes from the HTTPS feature flag, and that flag is registered in
 * provideCarHireClient's sibling method. Dagger must therefore build the provider first, which it
 * does because the provider is a parameter. After construction the client's culture settings
 * follow market, language and currency changes through a handler on the localization data
 * provider.
 */
package com.brasaro.attachment.carhire.platform.di;

import android.content.Context;

import com.brasaro.attachment.carhire.platform.R;
import com.brasaro.attachment.carhire.platform.configuration.CarHirePlatformConfigurationProvider;
import com.brasaro.attachment.carhire.platform.core.polling.CarHirePollingDataHandler;
import com.brasaro.attachment.carhire.platform.core.polling.CarHirePollingDataHandlerImpl;
import com.brasaro.sdk.carhiresdk.CarHireClient;
import com.brasaro.sdk.carhiresdk.CarHireServiceConfig;
import com.brasaro.sdk.carhiresdk.internal.factory.CarHireFactory;
import com.brasaro.sdk.common.model.CultureSettings;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import net.brasaro.go.core.application.CoreApplication;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.Experiment;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.go.core.experimentation.ExperimentVariant;
import net.brasaro.go.core.util.localization.CultureChangeHandler;
import net.brasaro.go.core.util.localization.GoLocalizationDataProvider;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.localization.provider.LocalizationDataProvider;
import net.brasaro.platform.util.PlatformUiUtil;
import net.brasaro.remoteconfig.RemoteConfigurationManager;

@Module
public class CarHirePlatformModule {

    /**
     * Only one of these two URLs is used, chosen by the HTTPS feature flag, and a mock server URL
     * overrides both.
     */
    public static final String CARHIRE_HTTPS_BASE_URL = "https://mobile.carhire.example";
    public static final String CARHIRE_HTTP_BASE_URL = "http://mobile.carhire.example";

    @Singleton
    @Provides
    CarHireClient provideCarHireClient(Context context, final LocalizationManager localizationManager, LocalizationDataProvider localizationDataProvider, CarHirePlatformConfigurationProvider carHirePlatformConfigurationProvider, CarHireFactory carHireFactory) {
        // For example, if feature_carhire_https is enabled the base URL starts as the https
        // constant, otherwise the http one.
        String baseUrl = carHirePlatformConfigurationProvider.isFeatureEnabled(R.string.feature_carhire_https) ? CARHIRE_HTTPS_BASE_URL : CARHIRE_HTTP_BASE_URL;
        // The cast requires the application object to be a CoreApplication, otherwise a
        // ClassCastException is thrown. A non-null mock URL replaces the chosen base URL.
        String mockServerUrl = ((CoreApplication) context.getApplicationContext()).getMockServerUrl();
        baseUrl = mockServerUrl == null ? baseUrl : mockServerUrl;
        boolean isTablet = PlatformUiUtil.isTabletLayout(context);
        // The application name sent in the service config depends only on the tablet layout check.
        String applicationName = isTablet ? "goAndroidTablets" : "goAndroidMobile";

        CarHireServiceConfig serviceConfig = new CarHireServiceConfig(isTablet, applicationName, baseUrl);
        // With a mock server the deeplink base URL is redirected as well, so deeplinks do not
        // point at the real host.
        if (mockServerUrl != null) {
            serviceConfig.setDeeplinkBaseUrl(mockServerUrl);
        }
        // The initial culture is taken from the currently selected market code, the language's
        // default locale code and the currency code.
        final CarHireClient client = new CarHireClient(new CultureSettings(localizationManager.getSelectedMarket().getCode(),
                localizationManager.getSelectedLanguage().getDefaultLocaleCode(), localizationManager.getSelectedCurrency().getCode()),
                serviceConfig, carHireFactory);
        // Culture-change handlers can only be added when the provider is a
        // GoLocalizationDataProvider. With any other provider the client keeps its initial culture
        // settings.
        if (localizationDataProvider instanceof GoLocalizationDataProvider) {
            ((GoLocalizationDataProvider) localizationDataProvider).addCultureChangeHandler(new CultureChangeHandler() {
                @Override
                public void handleCultureChange(String market, String language, String currency) {
                    client.updateCultureSettings(new CultureSettings(market, language, currency));
                }
            });
        }
        return client;
    }

    @Singleton
    @Provides
    CarHirePollingDataHandler provideCarHirePollingDataHandler(CarHireClient carHireClient) {
        // Wraps the singleton client. The two integer arguments are passed through unchanged to
        // CarHirePollingDataHandlerImpl.
        return new CarHirePollingDataHandlerImpl(carHireClient, 5, 10);
    }

    @Singleton
    @Provides
    CarHirePlatformConfigurationProvider provideCarHirePlatformConfigurationProvider(ConfigurationManager container,
                                                                                     RemoteConfigurationManager remoteConfigurationManager,
                                                                                     ExperimentManagerHolder experimentManagerHolder,
                                                                                     LocalizationManager localizationManager,
                                                                                     Context applicationContext) {
        CarHirePlatformConfigurationProvider configurationProvider = new CarHirePlatformConfigurationProvider(container, remoteConfigurationManager, experimentManagerHolder, localizationManager, applicationContext);
        // Registers the HTTPS feature that provideCarHireClient reads. It can be enabled through
        // the ON variant of this experiment and has per-build default values. build() completes
        // the registration before the provider is returned.
        Experiment carhireHttpsExperiment = new Experiment("ABE_Android_HttpsCarHire");
        ExperimentVariant carHireHttpsExperimentVariantOn = new ExperimentVariant(carhireHttpsExperiment, "ON");
        configurationProvider.addFeature(R.string.feature_carhire_https)
                .withExperimentEnabledVariant(carHireHttpsExperimentVariantOn, 8388608)
                .availableOnBuildWithDefault(6291456, true)
                .availableOnBuildWithDefault(8388608, false)
                .build();
        return configurationProvider;
    }

}
