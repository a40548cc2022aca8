/*
 * Hands out the SharedPreferences used for day view init by fetching a Context from appCtxProvider
 * and passing it to PlatformModule.provideDayViewInitSharedPreferences on each get() call, turning
 * a null result into a NullPointerException.
 */
package net.brasaro.platform.module.app;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlatformModule_ProvideDayViewInitSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final PlatformModule module;

  private final Provider<Context> appCtxProvider;

  public PlatformModule_ProvideDayViewInitSharedPreferencesFactory(PlatformModule module, Provider<Context> appCtxProvider) {  
    assert module != null;
    this.module = module;
    assert appCtxProvider != null;
    this.appCtxProvider = appCtxProvider;
  }

  @Override
  public SharedPreferences get() {  
    SharedPreferences provided = module.provideDayViewInitSharedPreferences(appCtxProvider.get());
    // A null from the module method is rejected here, so callers of get() can rely on a non-null
    // SharedPreferences.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SharedPreferences> create(PlatformModule module, Provider<Context> appCtxProvider) {  
    return new PlatformModule_ProvideDayViewInitSharedPreferencesFactory(module, appCtxProvider);
  }
}
