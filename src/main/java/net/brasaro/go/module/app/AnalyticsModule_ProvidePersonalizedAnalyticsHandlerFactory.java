/*
 * Builds the PersonalizedAnalyticsHandler from a Context, a
 * FlexibleStorageClientForPersonalization, a TravellerIdentityHandler and a
 * GoConfigurationProvider. The second input has the type produced by the
 * FlexibleStorageClientForPersonalization factory in this package, which can serve as that
 * provider and brings its own four inputs: TidHosts, an OkHttpClient, an ObjectMapper and an
 * AuthenticationService. All four providers are stored at construction and resolved only in get().
 * get() passes them to the module's providePersonalizedAnalyticsHandler method and rejects a null
 * result. No handler is cached, so each get() resolves every provider again.
 */
package net.brasaro.go.module.app;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.go.analytics.core.handler.personalization.PersonalizedAnalyticsHandler;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.personalization.identity.FlexibleStorageClientForPersonalization;
import net.brasaro.platform.identity.TravellerIdentityHandler;

public final class AnalyticsModule_ProvidePersonalizedAnalyticsHandlerFactory implements Factory<PersonalizedAnalyticsHandler> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FlexibleStorageClientForPersonalization> flexibleStorageClientForPersonalizationProvider;

  private final Provider<TravellerIdentityHandler> travellerIdentityHandlerProvider;

  /**
   * Named like the type it yields; it holds a Provider whose get() returns the
   * GoConfigurationProvider passed to the module.
   */
  private final Provider<GoConfigurationProvider> goConfigurationProvider;

  public AnalyticsModule_ProvidePersonalizedAnalyticsHandlerFactory(AnalyticsModule module,
      Provider<Context> contextProvider,
      Provider<FlexibleStorageClientForPersonalization> flexibleStorageClientForPersonalizationProvider,
      Provider<TravellerIdentityHandler> travellerIdentityHandlerProvider,
      Provider<GoConfigurationProvider> goConfigurationProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert flexibleStorageClientForPersonalizationProvider != null;
    this.flexibleStorageClientForPersonalizationProvider = flexibleStorageClientForPersonalizationProvider;
    assert travellerIdentityHandlerProvider != null;
    this.travellerIdentityHandlerProvider = travellerIdentityHandlerProvider;
    assert goConfigurationProvider != null;
    this.goConfigurationProvider = goConfigurationProvider;
  }

  @Override
  public PersonalizedAnalyticsHandler get() {
    // Arguments are evaluated left to right: the Context is fetched first and the configuration
    // provider last. An exception from any provider stops get() before the module method is
    // called.
    PersonalizedAnalyticsHandler personalizedAnalyticsHandler =
        module.providePersonalizedAnalyticsHandler(
            contextProvider.get(),
            flexibleStorageClientForPersonalizationProvider.get(),
            travellerIdentityHandlerProvider.get(),
            goConfigurationProvider.get());
    if (personalizedAnalyticsHandler == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return personalizedAnalyticsHandler;
  }

  public static Factory<PersonalizedAnalyticsHandler> create(AnalyticsModule module,
      Provider<Context> contextProvider,
      Provider<FlexibleStorageClientForPersonalization> flexibleStorageClientForPersonalizationProvider,
      Provider<TravellerIdentityHandler> travellerIdentityHandlerProvider,
      Provider<GoConfigurationProvider> goConfigurationProvider) {
    return new AnalyticsModule_ProvidePersonalizedAnalyticsHandlerFactory(module, contextProvider, flexibleStorageClientForPersonalizationProvider, travellerIdentityHandlerProvider, goConfigurationProvider);
  }
}
