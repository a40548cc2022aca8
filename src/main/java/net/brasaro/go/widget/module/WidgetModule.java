/*
 * Tells Dagger how to build the widget's singletons: a data manager over two private
 * SharedPreferences files, a data handler built from parts of the flights client, the platform
 * AppWidgetManager, and a string storage for widget analytics. The two preference bindings are
 * told apart only by @Named keys, and the data manager needs both. The analytics storage takes its
 * file name and key from GoConfiguration when it is built.
 */
package net.brasaro.go.widget.module;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.brasaro.sdk.flightssdk.FlightsClient;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import net.brasaro.go.application.GoConfiguration;
import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.datahandler.general.SharedPrefsStringStorage;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.widget.WidgetDataManager;
import net.brasaro.go.widget.WidgetDataManagerImpl;
import net.brasaro.go.widget.manager.WidgetDataHandler;
import net.brasaro.go.widget.manager.WidgetDataHandlerImpl;
import net.brasaro.go.widget.qualifier.WidgetAnalyticsStorage;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.util.ItineraryUtil;
import net.brasaro.platform.flights.util.deeplink.DeeplinkUrlParser;

/**
 * Singleton Dagger module used to provide objects related to Android Widget from the Widget framework
 */
@Module
public class WidgetModule {

    final static String KEY_WIDGET_CONFIG = "WidgetDataManagerConfigKey";
    final static String KEY_WIDGET_DATA = "WidgetDataManagerDataKey";

    /**
     * The parameters arrive as config then data, but the constructor receives them as data then
     * config; keep that order if either side changes.
     */
    @Provides
    @Singleton
    public WidgetDataManager provideWidgetDataManager(@Named(KEY_WIDGET_CONFIG) SharedPreferences configPrefs, @Named(KEY_WIDGET_DATA) SharedPreferences dataPrefs) {
        return new WidgetDataManagerImpl(dataPrefs, configPrefs);
    }

    /**
     * Only the prices and browse sub-clients reach the handler, and both are taken from the same
     * FlightsClient.
     */
    @Provides
    @Singleton
    public WidgetDataHandler provideWidgetDataHandler(FlightsClient flightsClient,
                                               LocalizationManager localizationManager,
                                               ItineraryUtil itineraryUtil,
                                               DeeplinkUrlParser urlParser) {
        return new WidgetDataHandlerImpl(flightsClient.getPricesClient(), flightsClient.getBrowseClient(), localizationManager, itineraryUtil, urlParser);
    }

    @Provides
    @Singleton
    @Named(KEY_WIDGET_CONFIG)
    public SharedPreferences provideConfigShared(Context app) {
        return app.getSharedPreferences(KEY_WIDGET_CONFIG, Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    @Named(KEY_WIDGET_DATA)
    public SharedPreferences provideDataShared(Context app) {
        return app.getSharedPreferences(KEY_WIDGET_DATA, Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    public AppWidgetManager provideAppWidgetManager(Context context) {
        return AppWidgetManager.getInstance(context);
    }

    @WidgetAnalyticsStorage
    @Provides
    @Singleton
    public Storage<String> provideInitStringStorage(Context context, SharedPreferencesProvider sharedPreferencesProvider, GoConfiguration goConfiguration) {
        // Both the file name and the key come from the widget analytics section of
        // GoConfiguration, so the storage reads and writes one key in that file.
        String sharedPrefName = goConfiguration.getWidgetAnalyticsConfiguration().getSharedPreferencesFileName();
        String sharedPrefTimestampKeyName = goConfiguration.getWidgetAnalyticsConfiguration().getSharedPreferencesKey();
        Storage<String> storage;
        SharedPreferences sharedPreferences = sharedPreferencesProvider.getSharedPreference(context, sharedPrefName);
        storage = new SharedPrefsStringStorage(
                sharedPreferences,
                sharedPrefTimestampKeyName);
        return storage;
    }
}
