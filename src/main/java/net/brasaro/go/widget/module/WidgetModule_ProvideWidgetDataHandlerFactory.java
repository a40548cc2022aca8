/*
 * Builds a WidgetDataHandler by taking a FlightsClient, LocalizationManager, ItineraryUtil and
 * DeeplinkUrlParser from four providers and handing them to WidgetModule.provideWidgetDataHandler,
 * which splits the flights client into its prices and browse clients. The static create method and
 * the constructor give the same kind of object. Neither resolves any provider, so the dependencies
 * are fetched only when get() runs.
 */
package net.brasaro.go.widget.module;

import com.brasaro.sdk.flightssdk.FlightsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.go.widget.manager.WidgetDataHandler;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.util.ItineraryUtil;
import net.brasaro.platform.flights.util.deeplink.DeeplinkUrlParser;

public final class WidgetModule_ProvideWidgetDataHandlerFactory implements Factory<WidgetDataHandler> {
 private final WidgetModule module;

 private final javax.inject.Provider<FlightsClient> flightsClientProvider;

 private final javax.inject.Provider<LocalizationManager> localizationManagerProvider;

 private final javax.inject.Provider<ItineraryUtil> itineraryUtilProvider;

 private final javax.inject.Provider<DeeplinkUrlParser> urlParserProvider;

 /**
  * Each null check is an assert, so it runs only when assertions are enabled; with them off, a
  * null provider fails later, inside get().
  */
 public WidgetModule_ProvideWidgetDataHandlerFactory(
  WidgetModule module, 
  javax.inject.Provider<FlightsClient> flightsClientProvider, 
  javax.inject.Provider<LocalizationManager> localizationManagerProvider, 
  javax.inject.Provider<ItineraryUtil> itineraryUtilProvider, 
  javax.inject.Provider<DeeplinkUrlParser> urlParserProvider) {  
  assert module != null;
  this.module = module;
  assert flightsClientProvider != null;
  this.flightsClientProvider = flightsClientProvider;
  assert localizationManagerProvider != null;
  this.localizationManagerProvider = localizationManagerProvider;
  assert itineraryUtilProvider != null;
  this.itineraryUtilProvider = itineraryUtilProvider;
  assert urlParserProvider != null;
  this.urlParserProvider = urlParserProvider;
 }

 /**
  * The four providers are queried in declaration order on each call, and the result is not stored,
  * so two calls give two handler instances.
  */
 @Override public WidgetDataHandler get() {  
  return Preconditions.checkNotNull(
   module.provideWidgetDataHandler(flightsClientProvider.get(), localizationManagerProvider.get(), itineraryUtilProvider.get(), urlParserProvider.get()), 
   "Cannot return null from a non-@Nullable @Provides method");
 }

 public static Factory<WidgetDataHandler> create(
   WidgetModule module, 
   javax.inject.Provider<FlightsClient> flightsClientProvider, 
   javax.inject.Provider<LocalizationManager> localizationManagerProvider, 
   javax.inject.Provider<ItineraryUtil> itineraryUtilProvider, 
   javax.inject.Provider<DeeplinkUrlParser> urlParserProvider) {  
  return new WidgetModule_ProvideWidgetDataHandlerFactory(module, flightsClientProvider, localizationManagerProvider, itineraryUtilProvider, urlParserProvider);
 }
}
