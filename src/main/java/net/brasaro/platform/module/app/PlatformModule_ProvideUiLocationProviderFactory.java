/*
 * Supplies a UiLocationProvider built by PlatformModule.provideUiLocationProvider from the
 * LocationProvider that locationProvider returns, resolving it again on each get() call.
 */
package net.brasaro.platform.module.app;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.go.core.location.LocationProvider;
import net.brasaro.go.core.location.UiLocationProvider;

public final class PlatformModule_ProvideUiLocationProviderFactory implements Factory<UiLocationProvider> {
  private final PlatformModule module;

  /**
   * Despite its name this field is a Provider of LocationProvider, not a LocationProvider itself;
   * get() must be called on it to obtain one.
   */
  private final Provider<LocationProvider> locationProvider;

  public PlatformModule_ProvideUiLocationProviderFactory(PlatformModule module, Provider<LocationProvider> locationProvider) {  
    assert module != null;
    this.module = module;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
  }

  @Override
  public UiLocationProvider get() {  
    UiLocationProvider provided = module.provideUiLocationProvider(locationProvider.get());
    // A null UiLocationProvider from the module is rejected with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UiLocationProvider> create(PlatformModule module, Provider<LocationProvider> locationProvider) {  
    return new PlatformModule_ProvideUiLocationProviderFactory(module, locationProvider);
  }
}
