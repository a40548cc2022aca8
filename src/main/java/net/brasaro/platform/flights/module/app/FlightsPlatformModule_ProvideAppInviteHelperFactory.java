/*
 * Adapts the module's app invite helper method to Dagger's Factory interface, with no dependencies
 * beyond the module itself.
 */
package net.brasaro.platform.flights.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.platform.flights.builder.AppInviteHelper;

public final class FlightsPlatformModule_ProvideAppInviteHelperFactory implements Factory<AppInviteHelper> {
  private final FlightsPlatformModule module;

  public FlightsPlatformModule_ProvideAppInviteHelperFactory(FlightsPlatformModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public AppInviteHelper get() {  
    // The module is called again on every get(), and a null return becomes a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.provideAppInviteHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppInviteHelper> create(FlightsPlatformModule module) {  
    return new FlightsPlatformModule_ProvideAppInviteHelperFactory(module);
  }
}
