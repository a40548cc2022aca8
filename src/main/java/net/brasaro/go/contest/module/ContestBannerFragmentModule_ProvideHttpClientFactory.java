/*
 * Dagger factory that supplies the HTTP adapter by calling provideHttpClient on the module with
 * the flights service config taken from its provider.
 */
package net.brasaro.go.contest.module;

import com.brasaro.sdk.common.network.HttpAdapter;
import com.brasaro.sdk.flightssdk.FlightsServiceConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContestBannerFragmentModule_ProvideHttpClientFactory implements Factory<HttpAdapter> {
  private final ContestBannerFragmentModule module;
  private final Provider<FlightsServiceConfig> configProvider;

  public ContestBannerFragmentModule_ProvideHttpClientFactory(
      ContestBannerFragmentModule module,
      Provider<FlightsServiceConfig> configProvider) {  
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public HttpAdapter get() {  
    return Preconditions.checkNotNull(
        module.provideHttpClient(configProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpAdapter> create(
      ContestBannerFragmentModule module,
      Provider<FlightsServiceConfig> configProvider) {  
    return new ContestBannerFragmentModule_ProvideHttpClientFactory(module, configProvider);
  }
}
