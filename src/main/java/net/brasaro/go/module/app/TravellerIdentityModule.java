/*
 * Builds the objects the traveller identity feature uses from app configuration and the Android
 * context. Data flows in a chain. GoConfiguration yields the push provider configuration, which
 * feeds both the device id generator and the push providers. Those push providers, together with
 * the hosts and the user properties, analytics and recent-search adapters, go into the
 * configurator. The configurator must run configure before TravellerIdentity.instance is handed
 * out. The module holds no fields, and its methods only combine their arguments, so sharing of
 * results is decided by whoever calls them.
 */
package net.brasaro.go.module.app;

import android.content.Context;

import net.brasaro.go.analytics.core.handler.personalization.PersonalizedAnalyticsHandler;
import net.brasaro.go.application.GoConfiguration;
import net.brasaro.go.application.PushProviderConfiguration;
import net.brasaro.go.application.configurator.AppsFlyerConfigurator;
import net.brasaro.go.application.configurator.KahunaConfigurator;
import net.brasaro.go.application.configurator.TravellerIdentityConfigurator;
import net.brasaro.go.application.configurator.TravellerIdentityConfiguratorImpl;
import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.datahandler.GlobalLoginLogoutHandler;
import net.brasaro.go.datahandler.GlobalLoginLogoutHandlerImpl;
import net.brasaro.go.datahandler.deviceid.DeviceIdGenerator;
import net.brasaro.go.datahandler.deviceid.DeviceIdGeneratorImpl;
import net.brasaro.go.datahandler.general.SharedPrefsStringStorage;
import net.brasaro.go.identity.GoAppRecentSearches;
import net.brasaro.go.identity.GoPushProviders;
import net.brasaro.go.identity.GoSocialAnalytics;
import net.brasaro.go.identity.GoSocialUserProperties;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchesDataHandler;
import net.brasaro.platform.flights.datahandler.migratedwatched.MigratedWatchedSearchConfigDataHandler;
import net.brasaro.platform.flights.datahandler.pricealerts.PriceAlertsDataHandler;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.travellerid.core.AppRecentSearches;
import net.brasaro.travellerid.core.PushProviders;
import net.brasaro.travellerid.core.TidAnalytics;
import net.brasaro.travellerid.core.TidHosts;
import net.brasaro.travellerid.core.TravellerIdentity;
import net.brasaro.travellerid.core.UserProperties;

public class TravellerIdentityModule {

    /**
     * Both URLs are read from the same traveller identity configuration. The mobile host URL is
     * passed first and the plain host URL second, so swapping the getters would swap the hosts
     * inside TidHosts.
     */
    TidHosts provideTidHosts(GoConfiguration pConfiguration) {
        return new TidHosts(
                pConfiguration.getTravellerIdentityConfiguration().getMobileHostUrl(),
                pConfiguration.getTravellerIdentityConfiguration().getHostUrl()
        );
    }

    /**
     * configure runs first; then the object from the static TravellerIdentity.instance method is
     * returned, not anything built by the configurator. Every call to this method runs configure
     * again before returning that instance.
     */
    TravellerIdentity provideTravellerIdentity(TravellerIdentityConfigurator pTidConfigurator) {
        pTidConfigurator.configure();
        return TravellerIdentity.instance();
    }

    UserProperties provideTidUserProperties(LocalizationManager pLocalizationManager) {
        return new GoSocialUserProperties(pLocalizationManager);
    }

    TidAnalytics provideTidAnalytics() {
        return new GoSocialAnalytics();
    }

    AppRecentSearches provideAppRecentSearches() {
        return new GoAppRecentSearches();
    }

    /**
     * Passes the six collaborators straight to TravellerIdentityConfiguratorImpl in the order
     * received. The argument order here must keep matching that constructor.
     */
    TravellerIdentityConfigurator provideTidConfigurator(
            Context pApplicationContext,
            UserProperties pUserProperties,
            TidAnalytics pTidAnalytics,
            AppRecentSearches pAppRecentSearches,
            TidHosts pTidHosts,
            PushProviders pPushProviders) {

        return new TravellerIdentityConfiguratorImpl(
                pApplicationContext,
                pUserProperties,
                pTidAnalytics,
                pAppRecentSearches,
                pTidHosts,
                pPushProviders);
    }

    /**
     * Unpacks the push provider configuration into seven values, then adds the device id generator
     * and context. Two of the values are the Kahuna and Google Now flags. Several arguments are
     * strings or booleans of the same type, so reordering them would still compile but hand
     * GoPushProviders the wrong values.
     */
    PushProviders providePushProviders(
            PushProviderConfiguration pPushProviderConfiguration,
            DeviceIdGenerator pDeviceIdGenerator,
            Context pContext) {
        return new GoPushProviders(pPushProviderConfiguration.getServerClientId(),
                pPushProviderConfiguration.getEndpointBaseUrl(),
                pPushProviderConfiguration.getGoogleRevokeOauthTokenEndpointBaseUrl(),
                pPushProviderConfiguration.getChannel(),
                pPushProviderConfiguration.isKahunaEnabled(),
                pPushProviderConfiguration.isGoogleNowEnabled(),
                pPushProviderConfiguration.getBroadcastAction(),
                pDeviceIdGenerator,
                pContext);

    }

    /**
     * The context is needed because GoConfiguration builds the push configuration from it. The
     * result feeds both providePushProviders and provideDeviceIdGenerator.
     */
    PushProviderConfiguration providePushProviderConfiguration(GoConfiguration pGoConfiguration,
                                                               Context pContext) {
        return pGoConfiguration.getPushProviderConfiguration(pContext);

    }

    /**
     * Wraps the preferences file named by the push provider configuration in a
     * SharedPrefsStringStorage bound to the configured key. Changing either name in that
     * configuration points the generator at a different stored string.
     */
    DeviceIdGenerator provideDeviceIdGenerator(Context pContext,
                                               PushProviderConfiguration pPushProviderConfiguration,
                                               SharedPreferencesProvider sharedPreferencesProvider) {
        return new DeviceIdGeneratorImpl(
                new SharedPrefsStringStorage(sharedPreferencesProvider.getSharedPreference(
                        pContext,
                        pPushProviderConfiguration.getIdGeneratorSharedPrefsFilename()),
                        pPushProviderConfiguration.getIdGeneratorSharedPrefsKey()));
    }

    /**
     * Hands all eight collaborators to GlobalLoginLogoutHandlerImpl in the order received. The
     * method name mentions only logout, but the returned type is the combined login and logout
     * handler.
     */
    GlobalLoginLogoutHandler provideGlobalLogoutHandler(
            KahunaConfigurator pKahunaConfigurator,
            TravellerIdentityHandler pTravellerIdentity,
            Context pContext,
            MigratedWatchedSearchConfigDataHandler pMigratedWatchedSearchConfigDataHandler,
            RecentSearchesDataHandler recentSearchesDataHandler,
            AppsFlyerConfigurator appsFlyerConfigurator,
            PriceAlertsDataHandler priceAlertsDataHandler,
            PersonalizedAnalyticsHandler personalizedAnalyticsHandler) {
        return new GlobalLoginLogoutHandlerImpl(
                pKahunaConfigurator,
                pTravellerIdentity,
                pContext,
                pMigratedWatchedSearchConfigDataHandler,
                recentSearchesDataHandler,
                appsFlyerConfigurator,
                priceAlertsDataHandler,
                personalizedAnalyticsHandler);
    }
}
