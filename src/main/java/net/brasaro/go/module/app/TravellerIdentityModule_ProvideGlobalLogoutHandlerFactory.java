/*
 * Supplies the GlobalLoginLogoutHandler by passing eight collaborators to the module's
 * provideGlobalLogoutHandler. Those collaborators are the Kahuna and AppsFlyer configurators, the
 * traveller identity handler, a Context, the migrated watched search, recent searches and price
 * alert data handlers, and the personalized analytics handler. Construction only stores the module
 * and eight Providers. Every get call resolves all eight Providers and asks the module for a new
 * handler, so this class itself does not make the handler a single shared object. Any change to
 * the module method's parameter list must be mirrored in the fields, constructor, get and create
 * here.
 */
package net.brasaro.go.module.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.analytics.core.handler.personalization.PersonalizedAnalyticsHandler;
import net.brasaro.go.application.configurator.AppsFlyerConfigurator;
import net.brasaro.go.application.configurator.KahunaConfigurator;
import net.brasaro.go.datahandler.GlobalLoginLogoutHandler;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchesDataHandler;
import net.brasaro.platform.flights.datahandler.migratedwatched.MigratedWatchedSearchConfigDataHandler;
import net.brasaro.platform.flights.datahandler.pricealerts.PriceAlertsDataHandler;
import net.brasaro.platform.identity.TravellerIdentityHandler;

public final class TravellerIdentityModule_ProvideGlobalLogoutHandlerFactory implements Factory<GlobalLoginLogoutHandler> {
    private final TravellerIdentityModule module;
    /**
     * Each field keeps a Provider instead of the resolved object, so none of these collaborators
     * is created or looked up until get runs.
     */
    private final Provider<KahunaConfigurator> pKahunaConfiguratorProvider;
    private final Provider<TravellerIdentityHandler> pTravellerIdentityProvider;
    private final Provider<Context> pContextProvider;
    /**
     * Delivered as the fourth argument to the module, right after the context, matching the module
     * method's parameter order.
     */
    private final Provider<MigratedWatchedSearchConfigDataHandler> pMigratedWatchedSearchConfigDataHandlerProvider;
    private final Provider<RecentSearchesDataHandler> recentSearchesDataHandlerProvider;
    private final Provider<AppsFlyerConfigurator> appsFlyerConfiguratorProvider;
    private final Provider<PriceAlertsDataHandler> priceAlertsDataHandlerProvider;
    /**
     * The last of the eight collaborators, passed last to the module.
     */
    private final Provider<PersonalizedAnalyticsHandler> personalizedAnalyticsHandlerProvider;

    public TravellerIdentityModule_ProvideGlobalLogoutHandlerFactory(
            TravellerIdentityModule module,
            Provider<KahunaConfigurator> pKahunaConfiguratorProvider,
            Provider<TravellerIdentityHandler> pTravellerIdentityProvider,
            Provider<Context> pContextProvider,
            Provider<MigratedWatchedSearchConfigDataHandler> pMigratedWatchedSearchConfigDataHandlerProvider,
            Provider<RecentSearchesDataHandler> recentSearchesDataHandlerProvider,
            Provider<AppsFlyerConfigurator> appsFlyerConfiguratorProvider,
            Provider<PriceAlertsDataHandler> priceAlertsDataHandlerProvider,
            Provider<PersonalizedAnalyticsHandler> personalizedAnalyticsHandlerProvider) {
        // Each assert checks one argument only when assertions are enabled. With them disabled, a
        // null Provider is stored and surfaces as a NullPointerException when get calls it.
        assert module != null;
        this.module = module;
        assert pKahunaConfiguratorProvider != null;
        this.pKahunaConfiguratorProvider = pKahunaConfiguratorProvider;
        assert pTravellerIdentityProvider != null;
        this.pTravellerIdentityProvider = pTravellerIdentityProvider;
        assert pContextProvider != null;
        this.pContextProvider = pContextProvider;
        assert pMigratedWatchedSearchConfigDataHandlerProvider != null;
        this.pMigratedWatchedSearchConfigDataHandlerProvider = pMigratedWatchedSearchConfigDataHandlerProvider;
        assert recentSearchesDataHandlerProvider != null;
        this.recentSearchesDataHandlerProvider = recentSearchesDataHandlerProvider;
        assert appsFlyerConfiguratorProvider != null;
        this.appsFlyerConfiguratorProvider = appsFlyerConfiguratorProvider;
        assert priceAlertsDataHandlerProvider != null;
        this.priceAlertsDataHandlerProvider = priceAlertsDataHandlerProvider;
        assert personalizedAnalyticsHandlerProvider != null;
        this.personalizedAnalyticsHandlerProvider = personalizedAnalyticsHandlerProvider;
    }

    @Override
    public GlobalLoginLogoutHandler get() {
        // All eight Providers are called in the order listed before the module runs. If one
        // throws, the later ones are never asked and no handler is built. A null handler from the
        // module becomes a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideGlobalLogoutHandler(
                        pKahunaConfiguratorProvider.get(),
                        pTravellerIdentityProvider.get(),
                        pContextProvider.get(),
                        pMigratedWatchedSearchConfigDataHandlerProvider.get(),
                        recentSearchesDataHandlerProvider.get(),
                        appsFlyerConfiguratorProvider.get(),
                        priceAlertsDataHandlerProvider.get(),
                        personalizedAnalyticsHandlerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point taking the module and the eight Providers in the constructor's order. It
     * only wraps them in a new factory.
     */
    public static Factory<GlobalLoginLogoutHandler> create(
            TravellerIdentityModule module,
            Provider<KahunaConfigurator> pKahunaConfiguratorProvider,
            Provider<TravellerIdentityHandler> pTravellerIdentityProvider,
            Provider<Context> pContextProvider,
            Provider<MigratedWatchedSearchConfigDataHandler> pMigratedWatchedSearchConfigDataHandlerProvider,
            Provider<RecentSearchesDataHandler> recentSearchesDataHandlerProvider,
            Provider<AppsFlyerConfigurator> appsFlyerConfiguratorProvider,
            Provider<PriceAlertsDataHandler> priceAlertsDataHandlerProvider,
            Provider<PersonalizedAnalyticsHandler> personalizedAnalyticsHandlerProvider) {
        return new TravellerIdentityModule_ProvideGlobalLogoutHandlerFactory(
                module,
                pKahunaConfiguratorProvider,
                pTravellerIdentityProvider,
                pContextProvider,
                pMigratedWatchedSearchConfigDataHandlerProvider,
                recentSearchesDataHandlerProvider,
                appsFlyerConfiguratorProvider,
                priceAlertsDataHandlerProvider,
                personalizedAnalyticsHandlerProvider);
    }
}
