/*
 * Adapts the module's deep link data provider method to Dagger's Factory interface. The factory
 * holds providers for a LocalizationManager, the recent places data handler, a geo lookup data
 * handler and a DeeplinkUrlParser. On each get() it resolves them in that order and feeds them to
 * the module. The parser can come from the deep link URL parser factory and the recent places
 * handler from the recent auto-suggest factory in this package, so one get() can build those
 * objects first.
 */
package net.brasaro.platform.flights.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;
import net.brasaro.platform.flights.util.deeplink.DeeplinkDataProvider;
import net.brasaro.platform.flights.util.deeplink.DeeplinkUrlParser;

public final class FlightsPlatformModule_ProvideDeeplinkDataProviderFactory implements Factory<DeeplinkDataProvider> {
  private final FlightsPlatformModule module;

  /**
   * Each dependency is kept as a provider, so its value is looked up only when get() runs.
   */
  private final Provider<LocalizationManager> localizationManagerProvider;

  private final Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider;

  private final Provider<GeoLookupDataHandler> geoLookupDataHandlerProvider;

  private final Provider<DeeplinkUrlParser> deeplinkUrlParserProvider;

  /**
   * These null checks on the module and the four providers run only when assertions are enabled.
   */
  public FlightsPlatformModule_ProvideDeeplinkDataProviderFactory(FlightsPlatformModule module, Provider<LocalizationManager> localizationManagerProvider, Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider, Provider<GeoLookupDataHandler> geoLookupDataHandlerProvider, Provider<DeeplinkUrlParser> deeplinkUrlParserProvider) {  
    assert module != null;
    this.module = module;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert recentPlacesDataHandlerProvider != null;
    this.recentPlacesDataHandlerProvider = recentPlacesDataHandlerProvider;
    assert geoLookupDataHandlerProvider != null;
    this.geoLookupDataHandlerProvider = geoLookupDataHandlerProvider;
    assert deeplinkUrlParserProvider != null;
    this.deeplinkUrlParserProvider = deeplinkUrlParserProvider;
  }

  @Override 
  public DeeplinkDataProvider get() {  
    // The argument order must match the module method's parameters. Java evaluates the four
    // lookups left to right before the call. The result is not cached, and a null return throws
    // with the message.
    return Preconditions.checkNotNull(
        module.provideDeeplinkDataProvider(localizationManagerProvider.get(), recentPlacesDataHandlerProvider.get(), geoLookupDataHandlerProvider.get(), deeplinkUrlParserProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeeplinkDataProvider> create(FlightsPlatformModule module, Provider<LocalizationManager> localizationManagerProvider, Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider, Provider<GeoLookupDataHandler> geoLookupDataHandlerProvider, Provider<DeeplinkUrlParser> deeplinkUrlParserProvider) {  
    return new FlightsPlatformModule_ProvideDeeplinkDataProviderFactory(module, localizationManagerProvider, recentPlacesDataHandlerProvider, geoLookupDataHandlerProvider, deeplinkUrlParserProvider);
  }
}
