/*
 * Dagger Factory that, on each get(), asks the time zone provider for a zone and passes it to
 * TotemDateModule.provideSimpleDateFormat, returning the formatter built from it.
 */
package net.brasaro.totem.android.lib.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import javax.inject.Provider;

public final class TotemDateModule_ProvideSimpleDateFormatFactory implements Factory<SimpleDateFormat> {
  private final TotemDateModule module;
  private final Provider<TimeZone> timeZoneProvider;

  public TotemDateModule_ProvideSimpleDateFormatFactory(
      TotemDateModule module, Provider<TimeZone> timeZoneProvider) {  
    // These asserts run only when assertions are enabled, so otherwise a null argument surfaces
    // later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert timeZoneProvider != null;
    this.timeZoneProvider = timeZoneProvider;
  }

  @Override
  public SimpleDateFormat get() {  
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideSimpleDateFormat(timeZoneProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SimpleDateFormat> create(
      TotemDateModule module, Provider<TimeZone> timeZoneProvider) {  
    return new TotemDateModule_ProvideSimpleDateFormatFactory(module, timeZoneProvider);
  }
}
