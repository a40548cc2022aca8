/*
 * Builds the FlexibleStorageClientForPersonalization from four inputs: TidHosts, an OkHttpClient,
 * an ObjectMapper and an AuthenticationService. Each input comes from a Provider stored at
 * construction and is resolved only inside get(). get() then calls the module's
 * provideFlexibleStorageClientForPersonalization method and rejects a null result. The
 * AuthenticationService provider has the type that the AuthenticationService factory in this
 * package returns, so that factory fits this slot. Nothing is cached, so every get() resolves all
 * four again.
 */
package net.brasaro.go.module.app;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.go.personalization.identity.FlexibleStorageClientForPersonalization;
import net.brasaro.travellerid.core.TidHosts;
import net.brasaro.travellerid.flexiblestorage.AuthenticationService;

import okhttp3.OkHttpClient;

public final class AnalyticsModule_ProvideFlexibleStorageClientForPersonalizationFactory implements Factory<FlexibleStorageClientForPersonalization> {
  private final AnalyticsModule module;

  private final Provider<TidHosts> tidHostsProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<AuthenticationService> authenticationServiceProvider;

  public AnalyticsModule_ProvideFlexibleStorageClientForPersonalizationFactory(
      AnalyticsModule module, Provider<TidHosts> tidHostsProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ObjectMapper> objectMapperProvider,
      Provider<AuthenticationService> authenticationServiceProvider) {
    assert module != null;
    this.module = module;
    assert tidHostsProvider != null;
    this.tidHostsProvider = tidHostsProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert objectMapperProvider != null;
    this.objectMapperProvider = objectMapperProvider;
    assert authenticationServiceProvider != null;
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  @Override
  public FlexibleStorageClientForPersonalization get() {
    // Arguments are resolved left to right, so tidHostsProvider is asked first and
    // authenticationServiceProvider last. A provider that throws stops get() before the module
    // method runs.
    FlexibleStorageClientForPersonalization flexibleStorageClientForPersonalization =
        module.provideFlexibleStorageClientForPersonalization(
            tidHostsProvider.get(),
            okHttpClientProvider.get(),
            objectMapperProvider.get(),
            authenticationServiceProvider.get());
    if (flexibleStorageClientForPersonalization == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return flexibleStorageClientForPersonalization;
  }

  /**
   * Takes the providers in the constructor's order and returns the new factory typed as Factory.
   */
  public static Factory<FlexibleStorageClientForPersonalization> create(AnalyticsModule module,
      Provider<TidHosts> tidHostsProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<AuthenticationService> authenticationServiceProvider) {
    return new AnalyticsModule_ProvideFlexibleStorageClientForPersonalizationFactory(module, tidHostsProvider, okHttpClientProvider, objectMapperProvider, authenticationServiceProvider);
  }
}
