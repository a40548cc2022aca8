/*
 * Supplies HttpAdapter instances by fetching a FlightsServiceConfig and passing it to
 * HomeActivityModule.provideHttpClient, which builds a new SquareOkHttpAdapter from the proxy,
 * timeout and cache settings. The config is fetched again on every get(), so each adapter reflects
 * whatever the provider returns at that moment.
 */
package net.brasaro.go.module;

import com.brasaro.sdk.common.network.HttpAdapter;
import com.brasaro.sdk.flightssdk.FlightsServiceConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeActivityModule_ProvideHttpClientFactory implements Factory<HttpAdapter> {
  private final HomeActivityModule module;
  private final Provider<FlightsServiceConfig> configProvider;

  public HomeActivityModule_ProvideHttpClientFactory(HomeActivityModule module,
      Provider<FlightsServiceConfig> configProvider) {  
    // These asserts fire only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public HttpAdapter get() {  
    return Preconditions.checkNotNull(
        module.provideHttpClient(configProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpAdapter> create(HomeActivityModule module,
      Provider<FlightsServiceConfig> configProvider) {  
    return new HomeActivityModule_ProvideHttpClientFactory(module, configProvider);
  }
}
