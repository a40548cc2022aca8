/*
 * Dagger Factory whose get() calls TotemDateModule.provideTimeZone each time, yielding the UTC
 * zone.
 */
package net.brasaro.totem.android.lib.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.TimeZone;

public final class TotemDateModule_ProvideTimeZoneFactory implements Factory<TimeZone> {
  private final TotemDateModule module;

  public TotemDateModule_ProvideTimeZoneFactory(TotemDateModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TimeZone get() {  
    // checkNotNull turns a null from the module into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideTimeZone(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimeZone> create(TotemDateModule module) {  
    return new TotemDateModule_ProvideTimeZoneFactory(module);
  }
}
