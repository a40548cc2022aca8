/*
 * Supplies the SharedPreferences used for feedback by passing the Context from appCtxProvider to
 * PlatformModule.provideFeedbackSharedPreferences on every get() call.
 */
package net.brasaro.platform.module.app;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlatformModule_ProvideFeedbackSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final PlatformModule module;

  private final Provider<Context> appCtxProvider;

  public PlatformModule_ProvideFeedbackSharedPreferencesFactory(PlatformModule module, Provider<Context> appCtxProvider) {  
    assert module != null;
    this.module = module;
    assert appCtxProvider != null;
    this.appCtxProvider = appCtxProvider;
  }

  @Override
  public SharedPreferences get() {  
    SharedPreferences provided = module.provideFeedbackSharedPreferences(appCtxProvider.get());
    // A null result is turned into a NullPointerException with a fixed message, so get() either
    // returns a SharedPreferences or throws.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static alternative to the constructor that returns the instance typed as
   * Factory<SharedPreferences>.
   */
  public static Factory<SharedPreferences> create(PlatformModule module, Provider<Context> appCtxProvider) {  
    return new PlatformModule_ProvideFeedbackSharedPreferencesFactory(module, appCtxProvider);
  }
}
