/*
 * Tells Dagger how to build the platform layer's services: feedback and app rating, the places
 * database, recent searches, day-view init data, smart lock, location and feature configuration.
 * Every provider method is unscoped, so each request calls the method again and gets a new object.
 * Several bindings chain: the traveller identity handler feeds feedback, recent searches and smart
 * lock, and the places database feeds the converter and two data handlers. The feature
 * configuration decides which smart-lock handler is built, and two SharedPreferences bindings are
 * told apart by the DayViewInitStorage qualifier.
 */
package net.brasaro.platform.module.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.brasaro.sdk.flightssdk.FlightsClient;

import dagger.Module;
import dagger.Provides;

import net.brasaro.feedback.FeedbackController;
import net.brasaro.feedback.FeedbackControllerImpl;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.go.core.location.LocationProvider;
import net.brasaro.go.core.location.UiLocationProvider;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.datahandler.general.SharedPrefsBooleanStorage;
import net.brasaro.go.datahandler.general.SharedPrefsStringStorage;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.platform.R;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.apprating.AppRater;
import net.brasaro.platform.apprating.AppRaterImpl;
import net.brasaro.platform.configuration.PlatformConfigurationProvider;
import net.brasaro.platform.configuration.RecentSearchesConfiguration;
import net.brasaro.platform.configuration.SmartLockConfiguration;
import net.brasaro.platform.configuration.SmartLockConfigurationImpl;
import net.brasaro.platform.converter.SdkPrimitiveModelConverter;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.database.GoPlacesDatabaseImpl;
import net.brasaro.platform.datahandler.dayviewinit.DayViewInitDataHandler;
import net.brasaro.platform.datahandler.dayviewinit.DayViewInitDataHandlerImpl;
import net.brasaro.platform.datahandler.dayviewinit.DayViewInitStorage;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchModelConverter;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchModelConverterImpl;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchesDataHandler;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchesDataHandlerImpl;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.platform.identity.TravellerIdentityHandlerImpl;
import net.brasaro.platform.identity.smartlock.NoOpSmartLockHandler;
import net.brasaro.platform.identity.smartlock.SmartLockHandler;
import net.brasaro.platform.identity.smartlock.SmartLockHandlerImpl;
import net.brasaro.platform.location.DelegateUiLocationProvider;
import net.brasaro.platform.location.FusedLocationProvider;
import net.brasaro.platform.util.feedback.FeedbackManagerImpl;
import net.brasaro.remoteconfig.RemoteConfigurationManager;
import net.brasaro.travellerid.core.TravellerIdentity;

/**
 * Holds only the two preference-file name constants, so each provider method depends solely on its
 * parameters.
 */
@Module
public class PlatformModule {


    /**
     * Names the preferences file behind the unqualified SharedPreferences binding; changing it
     * opens a different file, so values already saved under the old name are no longer read.
     */
    public static final String SHARED_PREFS_FEEDBACK = "Feedback";
    /**
     * Preferences file for the day-view init data, reached only through the
     * DayViewInitStorage-qualified bindings.
     */
    private static final String SHARED_PREFS_DAYVIEW_INIT = "DayViewInit";

    /**
     * Wraps the injected TravellerIdentity; the result is a dependency of the feedback manager,
     * the recent searches handler and the smart-lock handler below.
     */
    @Provides
    TravellerIdentityHandler getTravellerIdentityHelper(TravellerIdentity travellerIdentity) {
        return new TravellerIdentityHandlerImpl(travellerIdentity);
    }

    @Provides
    public FeedbackManager provideFeedbackManager(Context context, LocalizationManager localizationManager, FeedbackController feedbackController, TravellerIdentityHandler travellerIdentityHandler) {
        return new FeedbackManagerImpl(context, localizationManager, feedbackController,
                travellerIdentityHandler);
    }

    /**
     * Unscoped, so Dagger calls this for each dependent binding, and the converter, the recent
     * searches handler and the day-view handler each receive a separate GoPlacesDatabaseImpl.
     */
    @Provides
    public GoPlacesDatabase goPlacesDatabase(Context pAppContext, SchedulerProvider pSchedulerProvider) {
        return new GoPlacesDatabaseImpl(pAppContext, pSchedulerProvider);
    }

    @Provides
    public FeedbackController provideFeedbackController(Context context) {
        return new FeedbackControllerImpl(context);
    }

    /**
     * This is the plain SharedPreferences binding; anything injecting SharedPreferences without a
     * qualifier, such as the app rater, gets the Feedback file.
     */
    @Provides
    public SharedPreferences provideFeedbackSharedPreferences(Context appCtx) {
        return appCtx.getSharedPreferences(SHARED_PREFS_FEEDBACK, Context.MODE_PRIVATE);
    }

    @Provides
    public AppRater provideAppRater(SharedPreferences feedbackSharedPrefs, LocalizationManager localizationManager) {
        return new AppRaterImpl(feedbackSharedPrefs, localizationManager);
    }

    /**
     * Reads the update frequency and the error-retry cooldown, both in seconds, once at
     * construction; the handler receives only those two numbers, not the configuration.
     */
    @Provides
    public RecentSearchesDataHandler provideDataHandler(RecentSearchModelConverter recentSearchModelConverter, TravellerIdentityHandler pTravellerIdentity, RecentSearchesConfiguration recentSearchesConfiguration, GoPlacesDatabase goPlacesGeoDb) {
        return new RecentSearchesDataHandlerImpl(recentSearchModelConverter, pTravellerIdentity, goPlacesGeoDb, recentSearchesConfiguration.getUpdateFrequencyInSeconds(), recentSearchesConfiguration.getRetryOnErrorCooldownInSeconds());
    }

    /**
     * Both the preferences file name and the key come from SmartLockConfiguration, so the stored
     * boolean lives wherever that configuration points.
     */
    @Provides
    Storage<Boolean> getSmartLockFiredStorage(SharedPreferencesProvider sharedPreferencesProvider, Context context, SmartLockConfiguration smartLockConfiguration) {
        return new SharedPrefsBooleanStorage(sharedPreferencesProvider.getSharedPreference(context, smartLockConfiguration.getSharedPreferencesFileName()), smartLockConfiguration.getSharedPreferencesKey());
    }

    @Provides
    SmartLockHandler provideSmartLockHandler(TravellerIdentityHandler travellerIdentity, Storage<Boolean> storage, PlatformConfigurationProvider platformConfigurationProvider) {
        // The smartlock flag is checked each time a handler is provided; when it is off a
        // NoOpSmartLockHandler is returned, though the identity handler and storage are created
        // anyway because Dagger resolves parameters before calling this method.
        if (platformConfigurationProvider.isFeatureEnabled(R.string.smartlock)) {
            return new SmartLockHandlerImpl(travellerIdentity, storage);
        } else {
            return new NoOpSmartLockHandler();
        }
    }

    @Provides
    public LocationProvider provideLocationProvider(Context pContext) {
        return new FusedLocationProvider(pContext);
    }

    @Provides
    public RecentSearchModelConverter provideConverter(GoPlacesDatabase goPlacesDatabase, SdkPrimitiveModelConverter sdkPrimitiveModelConverter, FlightsClient flightsClient) {
        return new RecentSearchModelConverterImpl(goPlacesDatabase, sdkPrimitiveModelConverter, flightsClient);
    }

    @Provides
    SdkPrimitiveModelConverter provideSdkPrimitiveModelConverter() {
        return new SdkPrimitiveModelConverter();
    }

    @Provides
    SmartLockConfiguration getSmartLockConfiguration() {
        return new SmartLockConfigurationImpl();
    }

    @Provides
    RecentSearchesConfiguration provideRecentSearchedConfiguration() {
        return new RecentSearchesConfiguration();
    }

    /**
     * Each call builds a new provider and registers the four features and one boolean on it, so
     * this registration repeats on every injection.
     */
    @Provides
    PlatformConfigurationProvider providePlatformConfigurationProvider(ConfigurationManager container, RemoteConfigurationManager remoteConfigurationManager, ExperimentManagerHolder experimentManagerHolder, LocalizationManager localizationManager, Context context) {
        PlatformConfigurationProvider platformConfigurationProvider = new PlatformConfigurationProvider(container, remoteConfigurationManager, experimentManagerHolder, localizationManager, context);

        // Each feature chain ties a string resource id to a remote configuration key plus a
        // number, then passes a number and a default to availableOnBuildWithDefault, and ends with
        // build().
        platformConfigurationProvider
                .addFeature(R.string.ads_enabled)
                .withRemoteConfiguration("ADS", 8388608)
                .availableOnBuildWithDefault(14680064, true)
                .build();

        platformConfigurationProvider
                .addFeature(R.string.carhire_vertical)
                .withRemoteConfiguration("CARHIRE_VERTICALs", 8388608)
                .availableOnBuildWithDefault(14680064, true)
                .build();

        // Unlike the other features registered here, pagination defaults to false and passes the
        // same number to its remote configuration and its availability call.
        platformConfigurationProvider
                .addFeature(R.string.pagination)
                .withRemoteConfiguration("PAGINATION", 14680064)
                .availableOnBuildWithDefault(14680064, false)
                .build();

        // provideSmartLockHandler queries this same R.string.smartlock id when choosing between
        // the real and the no-op handler.
        platformConfigurationProvider
                .addFeature(R.string.smartlock)
                .withRemoteConfiguration("SMARTLOCK", 8388608)
                .availableOnBuildWithDefault(14680064, true)
                .build();

        // A plain boolean entry with default true, registered without the remote or availability
        // steps the features use.
        platformConfigurationProvider
                .addBoolean(R.string.new_autosuggest, true);

        return platformConfigurationProvider;
    }

    /**
     * The qualifier keeps this DayViewInit file apart from the unqualified Feedback binding;
     * dropping it would leave two SharedPreferences bindings of one type, which Dagger rejects.
     */
    @Provides
    @DayViewInitStorage
    public SharedPreferences provideDayViewInitSharedPreferences(Context appCtx) {
        return appCtx.getSharedPreferences(SHARED_PREFS_DAYVIEW_INIT, Context.MODE_PRIVATE);
    }

    /**
     * Stores the day-view init data as a string under the BASIC_CONFIG key of the DayViewInit
     * file.
     */
    @Provides
    @DayViewInitStorage
    public Storage<String> provideDayViewInitStringStorage(@DayViewInitStorage SharedPreferences pSharedPreferences) {
        return new SharedPrefsStringStorage(pSharedPreferences, "BASIC_CONFIG");
    }

    /**
     * The storage parameter must keep the DayViewInitStorage qualifier to match the string storage
     * bound above rather than any other Storage<String>.
     */
    @Provides
    public DayViewInitDataHandler provideDayViewInitDataHandler(@DayViewInitStorage Storage<String> storage, ObjectMapper objectMapper, GoPlacesDatabase goPlacesDatabase) {
        return new DayViewInitDataHandlerImpl(objectMapper, storage, goPlacesDatabase);
    }

    /**
     * Wraps whichever LocationProvider is bound, here the FusedLocationProvider, in a
     * DelegateUiLocationProvider.
     */
    @Provides
    UiLocationProvider provideUiLocationProvider(LocationProvider locationProvider) {
        return new DelegateUiLocationProvider(locationProvider);
    }
}
