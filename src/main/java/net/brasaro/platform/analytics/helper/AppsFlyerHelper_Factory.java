/*
 * Dagger factory that creates a new AppsFlyerHelper on every get(), taking the Context from the
 * injected provider at that moment.
 */
package net.brasaro.platform.analytics.helper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppsFlyerHelper_Factory implements Factory<AppsFlyerHelper> {
  private final Provider<Context> pContextProvider;

  public AppsFlyerHelper_Factory(Provider<Context> pContextProvider) {  
    // The assert runs only when assertions are enabled; otherwise a null provider is stored and
    // fails later in get().
    assert pContextProvider != null;
    this.pContextProvider = pContextProvider;
  }

  @Override
  public AppsFlyerHelper get() {  
    return new AppsFlyerHelper(pContextProvider.get());
  }

  public static Factory<AppsFlyerHelper> create(Provider<Context> pContextProvider) {  
    return new AppsFlyerHelper_Factory(pContextProvider);
  }
}
