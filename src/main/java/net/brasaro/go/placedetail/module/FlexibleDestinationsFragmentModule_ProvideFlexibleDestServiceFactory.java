/*
 * Dagger factory that takes an OkHttpClient from its provider and calls the module's
 * provideFlexibleDestService to get the Retrofit-backed service. Each call builds a new Retrofit
 * instance, so reuse within a fragment relies on scoping around the factory.
 */
package net.brasaro.go.placedetail.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.placedetail.service.flexibledestinations.FlexibleDestinationService;

import okhttp3.OkHttpClient;

public final class FlexibleDestinationsFragmentModule_ProvideFlexibleDestServiceFactory implements Factory<FlexibleDestinationService> {
  private final FlexibleDestinationsFragmentModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public FlexibleDestinationsFragmentModule_ProvideFlexibleDestServiceFactory(FlexibleDestinationsFragmentModule module, Provider<OkHttpClient> okHttpClientProvider) {
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override 
  public FlexibleDestinationService get() {  
    // checkNotNull rejects a null service with a NullPointerException before it can reach the
    // result handler.
    return Preconditions.checkNotNull(
        module.provideFlexibleDestService(okHttpClientProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FlexibleDestinationService> create(FlexibleDestinationsFragmentModule module, Provider<OkHttpClient> okHttpClientProvider) {  
    return new FlexibleDestinationsFragmentModule_ProvideFlexibleDestServiceFactory(module, okHttpClientProvider);
  }
}
