/*
 * Dagger factory that produces the Retrofit service by taking an OkHttpClient from its provider
 * and calling the module's provideDestService. Every get call builds a new Retrofit instance, so
 * reuse within the fragment scope depends on the component wrapping this factory.
 */
package net.brasaro.go.placedetail.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.placedetail.service.fixdestination.FixDestinationService;

import okhttp3.OkHttpClient;

public final class FixDestinationFragmentModule_ProvideDestServiceFactory implements Factory<FixDestinationService> {
  private final FixDestinationFragmentModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public FixDestinationFragmentModule_ProvideDestServiceFactory(FixDestinationFragmentModule module, Provider<OkHttpClient> okHttpClientProvider) {
    // These asserts check only when JVM assertions are enabled; otherwise a null argument shows up
    // later as a NullPointerException in get.
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override 
  public FixDestinationService get() {  
    return Preconditions.checkNotNull(
        module.provideDestService(okHttpClientProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FixDestinationService> create(FixDestinationFragmentModule module, Provider<OkHttpClient> okHttpClientProvider) {  
    return new FixDestinationFragmentModule_ProvideDestServiceFactory(module, okHttpClientProvider);
  }
}
