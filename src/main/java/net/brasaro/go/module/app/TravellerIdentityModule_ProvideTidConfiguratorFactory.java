/*
 * Builds the traveller identity configurator on demand by resolving six dependencies from their
 * providers and passing them to the module's configurator method. The static create method and the
 * public constructor both only store their inputs, so no dependency is looked up until get runs.
 * Each get call resolves every provider afresh and calls the module again, so any single-instance
 * behaviour has to come from however the factory is wrapped, not from this class.
 */
package net.brasaro.go.module.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.application.configurator.TravellerIdentityConfigurator;
import net.brasaro.travellerid.core.AppRecentSearches;
import net.brasaro.travellerid.core.PushProviders;
import net.brasaro.travellerid.core.TidAnalytics;
import net.brasaro.travellerid.core.TidHosts;
import net.brasaro.travellerid.core.UserProperties;

public final class TravellerIdentityModule_ProvideTidConfiguratorFactory implements Factory<TravellerIdentityConfigurator> {
  private final TravellerIdentityModule module;
  private final Provider<Context> applicationContextProvider;
  private final Provider<UserProperties> userPropertiesProvider;
  private final Provider<TidAnalytics> analyticsProvider;
  private final Provider<AppRecentSearches> recentSearchesProvider;
  private final Provider<TidHosts> hostsProvider;
  private final Provider<PushProviders> pPushProvidersProvider;

  public TravellerIdentityModule_ProvideTidConfiguratorFactory(
      TravellerIdentityModule module,
      Provider<Context> applicationContextProvider,
      Provider<UserProperties> userPropertiesProvider,
      Provider<TidAnalytics> analyticsProvider,
      Provider<AppRecentSearches> recentSearchesProvider,
      Provider<TidHosts> hostsProvider,
      Provider<PushProviders> pPushProvidersProvider) {
    // These assert checks run only when Java assertions are enabled; otherwise a null argument is
    // stored as is and surfaces later, when get dereferences it.
    assert module != null;
    this.module = module;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
    assert userPropertiesProvider != null;
    this.userPropertiesProvider = userPropertiesProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert recentSearchesProvider != null;
    this.recentSearchesProvider = recentSearchesProvider;
    assert hostsProvider != null;
    this.hostsProvider = hostsProvider;
    assert pPushProvidersProvider != null;
    this.pPushProvidersProvider = pPushProvidersProvider;
  }

  @Override
  public TravellerIdentityConfigurator get() {
    // Java evaluates the arguments left to right, so the providers are resolved in parameter
    // order, context first and push providers last; if the module returns null, checkNotNull
    // throws a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideTidConfigurator(
            applicationContextProvider.get(),
            userPropertiesProvider.get(),
            analyticsProvider.get(),
            recentSearchesProvider.get(),
            hostsProvider.get(),
            pPushProvidersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TravellerIdentityConfigurator> create(
      TravellerIdentityModule module,
      Provider<Context> applicationContextProvider,
      Provider<UserProperties> userPropertiesProvider,
      Provider<TidAnalytics> analyticsProvider,
      Provider<AppRecentSearches> recentSearchesProvider,
      Provider<TidHosts> hostsProvider,
      Provider<PushProviders> pPushProvidersProvider) {
    return new TravellerIdentityModule_ProvideTidConfiguratorFactory(
        module,
        applicationContextProvider,
        userPropertiesProvider,
        analyticsProvider,
        recentSearchesProvider,
        hostsProvider,
        pPushProvidersProvider);
  }
}
