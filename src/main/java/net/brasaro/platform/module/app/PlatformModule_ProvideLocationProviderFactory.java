/*
 * Supplies a LocationProvider by passing the Context from pContextProvider to
 * PlatformModule.provideLocationProvider whenever get() is called.
 */
package net.brasaro.platform.module.app;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.go.core.location.LocationProvider;

public final class PlatformModule_ProvideLocationProviderFactory implements Factory<LocationProvider> {
  private final PlatformModule module;

  private final Provider<Context> pContextProvider;

  public PlatformModule_ProvideLocationProviderFactory(PlatformModule module, Provider<Context> pContextProvider) {  
    assert module != null;
    this.module = module;
    assert pContextProvider != null;
    this.pContextProvider = pContextProvider;
  }

  @Override
  public LocationProvider get() {  
    // Nothing is cached in this factory; calling get() twice calls the module method twice, and
    // whether that yields the same LocationProvider depends on the module.
    LocationProvider provided = module.provideLocationProvider(pContextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Equivalent to the constructor, but returns the instance typed as a Factory.
   */
  public static Factory<LocationProvider> create(PlatformModule module, Provider<Context> pContextProvider) {  
    return new PlatformModule_ProvideLocationProviderFactory(module, pContextProvider);
  }
}
