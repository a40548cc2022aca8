/*
 * Dagger factory for PlayServicesUtil. Each get() resolves a context, passes it to
 * PlayServicesModule.providePlayServicesUtil, which builds a new PlayServicesUtil, and throws if
 * the result is null.
 */
package net.brasaro.go.module.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.platform.util.PlayServicesUtil;

public final class PlayServicesModule_ProvidePlayServicesUtilFactory implements Factory<PlayServicesUtil> {
  private final PlayServicesModule module;
  private final Provider<Context> pContextProvider;

  public PlayServicesModule_ProvidePlayServicesUtilFactory(PlayServicesModule module,
      Provider<Context> pContextProvider) {
    // Assert statements only; a null provider slips through when assertions are disabled.
    assert module != null;
    this.module = module;
    assert pContextProvider != null;
    this.pContextProvider = pContextProvider;
  }

  @Override
  public PlayServicesUtil get() {  
    // A new PlayServicesUtil is created per call, because neither the factory nor the module
    // method keeps one.
    return Preconditions.checkNotNull(
        module.providePlayServicesUtil(pContextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlayServicesUtil> create(PlayServicesModule module,
      Provider<Context> pContextProvider) {  
    return new PlayServicesModule_ProvidePlayServicesUtilFactory(module, pContextProvider);
  }
}
