/*
 * Builds the app-wide core objects that dependency injection hands out: JSON mappers, preference
 * and scheduler providers, localization, analytics clients, configuration, a watchdog and
 * experiment holders. Each provide method creates a new object from its arguments, and a matching
 * CoreModule_*Factory class calls it and rejects a null result. Some results feed others.
 * provideLocalizationManager takes the data provider's output, and provideConfigurationContainer
 * takes the holder from provideConfigurationManagerHolder and fills it with the manager it
 * creates.
 */
package net.brasaro.go.core.module.app;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import net.brasaro.go.core.CoreBuildConfig;
import net.brasaro.go.core.R;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.application.SchedulerProviderImpl;
import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.core.application.SharedPreferencesProviderImpl;
import net.brasaro.go.core.configuration.AnalyticsConfiguration;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.configuration.ConfigurationManagerImpl;
import net.brasaro.go.core.experimentation.ExperimentAnalyticsInfo;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.go.core.presenter.base.RealWatchdog;
import net.brasaro.go.core.presenter.base.Watchdog;
import net.brasaro.go.core.qualifier.DoNotFailOnUnkownPropertiesObjectMapper;
import net.brasaro.go.core.util.localization.GoLocalizationDataProvider;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.localization.manager.LocalizationManagerImpl;
import net.brasaro.localization.provider.LocalizationDataProvider;

public class CoreModule {

    SharedPreferencesProvider provideSharePreferencesProvider() {
        return new SharedPreferencesProviderImpl();
    }


    NavigationAnalyticsManager provideNavigationAnalyticsManager() {
        return new NavigationAnalyticsManager();
    }


    /**
     * Default Jackson settings, so deserialization fails when the JSON has a property the target
     * class lacks.
     */
    ObjectMapper provideObjectMapper() {
        return new ObjectMapper();
    }

    /**
     * The qualifier lets injection points choose this mapper over the unqualified one.
     */
    @DoNotFailOnUnkownPropertiesObjectMapper
    ObjectMapper provideDoNotFailOnUnkownPropertiesObjectMapperObjectMapper() {
        ObjectMapper objectMapper = new ObjectMapper();
        // Turning this off makes Jackson skip unknown JSON fields instead of throwing, so extra
        // fields in a payload do not break parsing.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return objectMapper;
    }

    SchedulerProvider provideSchedulerProvider() {
        return new SchedulerProviderImpl();
    }


    /**
     * This method is protected, unlike the others, so a subclass module can supply a different
     * localization source.
     */
    protected LocalizationDataProvider provideLocalizationDataProvider(Context appContext) {
        return new GoLocalizationDataProvider(appContext);
    }

    LocalizationManager provideLocalizationManager(LocalizationDataProvider dataProvider) {
        return new LocalizationManagerImpl(dataProvider);
    }


    /**
     * GoogleAnalytics.getInstance returns the process-wide instance, so the log level set here
     * applies to every tracker it creates.
     */
    Tracker provideTracker(Context context, AnalyticsConfiguration analyticsConfiguration) {
        GoogleAnalytics ga = GoogleAnalytics.getInstance(context);
        // The build flag decides the logging: VERBOSE when analytics logcat output is enabled,
        // otherwise ERROR only.
        if (CoreBuildConfig.AnalyticsLogcatEnabled) {
            ga.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
        } else {
            ga.getLogger().setLogLevel(Logger.LogLevel.ERROR);
        }
        // The tracker is configured from an XML resource whose ID comes from the analytics
        // configuration.
        return ga.newTracker(analyticsConfiguration.getGoogleAnalyticsDescriptorXmlResId());
    }

    MixpanelAPI provideMixPanelApiWithoutPush(Context context, AnalyticsConfiguration analyticsConfiguration) {
        // The project token is read through the context from the analytics configuration, then
        // passed to the Mixpanel library to get its client.
        return MixpanelAPI.getInstance(context, analyticsConfiguration.getMixPanelToken(context));
    }

    public ExperimentAnalyticsInfo provideExperimentAnalyticsInfo() {
        return new ExperimentAnalyticsInfo();
    }

    public ConfigurationManager provideConfigurationContainer(ConfigurationManagerHolder configurationManagerHolder) {
        // The holder is filled before the defaults are added. Anyone who got the same holder then
        // reaches the same manager that this method returns.
        ConfigurationManagerImpl configurationManager = new ConfigurationManagerImpl();
        configurationManagerHolder.set(configurationManager);

        // Default flags keyed by string resource IDs: feedback starts off and Facebook analytics
        // starts on.
        configurationManager.addBoolean(R.string.feedback, false);
        configurationManager.addBoolean(R.string.facebook_analytics, true);

        return configurationManager;
    }

    public ConfigurationManagerHolder provideConfigurationManagerHolder() {
        // Returned empty; provideConfigurationContainer is what sets its content.
        return new ConfigurationManagerHolder();
    }

    public Watchdog provideWatchdog() {
        return new RealWatchdog();
    }

    public ExperimentManagerHolder provideExperimentManagerHolder() {
        return new ExperimentManagerHolder();
    }

}
