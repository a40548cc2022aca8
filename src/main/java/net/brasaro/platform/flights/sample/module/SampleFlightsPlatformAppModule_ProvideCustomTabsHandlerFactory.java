/*
 * Supplies the sample module's custom-tabs handler on demand. Each get call asks the module for a
 * new handler and turns a null result into a NullPointerException with the fixed message.
 */
package net.brasaro.platform.flights.sample.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.platform.customtabs.CustomTabsHandler;

public final class SampleFlightsPlatformAppModule_ProvideCustomTabsHandlerFactory implements Factory<CustomTabsHandler> {
  private final SampleFlightsPlatformAppModule module;

  public SampleFlightsPlatformAppModule_ProvideCustomTabsHandlerFactory(SampleFlightsPlatformAppModule module) {
    // Checked only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public CustomTabsHandler get() {
    return Preconditions.checkNotNull(module.provideCustomTabsHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CustomTabsHandler> create(SampleFlightsPlatformAppModule module) {
    return new SampleFlightsPlatformAppModule_ProvideCustomTabsHandlerFactory(module);
  }
}
