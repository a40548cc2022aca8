/*
 * Supplies an HttpAdapter by passing a FlightsServiceConfig from its provider to
 * ContestFragmentModule.provideHttpClient. Several other factories here take a
 * Provider<HttpAdapter>. This class holds no adapter, so whether they share one depends on how the
 * component wraps it.
 */
package net.brasaro.go.contest.module;

import com.brasaro.sdk.common.network.HttpAdapter;
import com.brasaro.sdk.flightssdk.FlightsServiceConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContestFragmentModule_ProvideHttpClientFactory implements Factory<HttpAdapter> {
  private final ContestFragmentModule module;

  private final Provider<FlightsServiceConfig> configProvider;

  public ContestFragmentModule_ProvideHttpClientFactory(ContestFragmentModule module, Provider<FlightsServiceConfig> configProvider) {  
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public HttpAdapter get() {  
    // The module receives whatever the config provider returns at the time of the call. A null
    // adapter throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideHttpClient(configProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpAdapter> create(ContestFragmentModule module, Provider<FlightsServiceConfig> configProvider) {  
    return new ContestFragmentModule_ProvideHttpClientFactory(module, configProvider);
  }
}
