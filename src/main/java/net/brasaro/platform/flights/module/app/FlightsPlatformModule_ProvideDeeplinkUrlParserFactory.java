/*
 * Exposes the module's deep link URL parser method as a Dagger Factory. The parser needs no
 * injected inputs.
 */
package net.brasaro.platform.flights.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.platform.flights.util.deeplink.DeeplinkUrlParser;

public final class FlightsPlatformModule_ProvideDeeplinkUrlParserFactory implements Factory<DeeplinkUrlParser> {
  private final FlightsPlatformModule module;

  /**
   * The assert rejects a null module only when assertions are enabled.
   */
  public FlightsPlatformModule_ProvideDeeplinkUrlParserFactory(FlightsPlatformModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public DeeplinkUrlParser get() {  
    // Each call asks the module for a parser and stores nothing. A null return throws a
    // NullPointerException carrying the message.
    return Preconditions.checkNotNull(
        module.provideDeeplinkUrlParser(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeeplinkUrlParser> create(FlightsPlatformModule module) {  
    return new FlightsPlatformModule_ProvideDeeplinkUrlParserFactory(module);
  }
}
