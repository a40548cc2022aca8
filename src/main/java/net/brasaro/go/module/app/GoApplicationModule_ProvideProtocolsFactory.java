/*
 * Builds the CollabProtocols object by collecting six collaborators from their providers and
 * passing them to GoApplicationModule.provideProtocols. The collaborators are the collaboration
 * configuration, a deeplink URL parser, the localization manager, the places database, an image
 * loading helper and a collaboration data converter. All six providers are fixed at construction,
 * and each get() queries them in that order before calling the module. A null result is rejected
 * with a NullPointerException instead of being returned.
 */
package net.brasaro.go.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.collaboration.configuration.CollabConfigurationProvider;
import net.brasaro.go.collaboration.util.CollabDataConverter;
import net.brasaro.go.collaboration.viewmodel.CollabProtocols;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.flights.util.ImageLoadingUtil;
import net.brasaro.platform.flights.util.deeplink.DeeplinkUrlParser;

public final class GoApplicationModule_ProvideProtocolsFactory implements Factory<CollabProtocols> {
  private final GoApplicationModule module;
  /**
   * Provider of the collaboration configuration, the first argument to provideProtocols.
   */
  private final Provider<CollabConfigurationProvider> configurationProvider;
  private final Provider<DeeplinkUrlParser> deeplinkUrlParserProvider;
  private final Provider<LocalizationManager> localizationManagerProvider;
  /**
   * Provider of the places database; a new database object is opened on each get() only if this
   * provider does so.
   */
  private final Provider<GoPlacesDatabase> goPlacesDatabaseProvider;
  private final Provider<ImageLoadingUtil> imageLoadingUtilProvider;
  /**
   * Last argument to the module method; it is queried after all the others.
   */
  private final Provider<CollabDataConverter> collabDataConverterProvider;

  /**
   * The null checks are asserts, so they work only with assertions enabled; all seven arguments
   * are required for get() to succeed.
   */
  public GoApplicationModule_ProvideProtocolsFactory(GoApplicationModule module, Provider<CollabConfigurationProvider> configurationProvider, Provider<DeeplinkUrlParser> deeplinkUrlParserProvider, Provider<LocalizationManager> localizationManagerProvider, Provider<GoPlacesDatabase> goPlacesDatabaseProvider, Provider<ImageLoadingUtil> imageLoadingUtilProvider, Provider<CollabDataConverter> collabDataConverterProvider) {  
    assert module != null;
    this.module = module;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert deeplinkUrlParserProvider != null;
    this.deeplinkUrlParserProvider = deeplinkUrlParserProvider;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert goPlacesDatabaseProvider != null;
    this.goPlacesDatabaseProvider = goPlacesDatabaseProvider;
    assert imageLoadingUtilProvider != null;
    this.imageLoadingUtilProvider = imageLoadingUtilProvider;
    assert collabDataConverterProvider != null;
    this.collabDataConverterProvider = collabDataConverterProvider;
  }

  /**
   * Arguments are evaluated left to right, so if, for example, the database provider throws, the
   * image and converter providers are never queried and the module is not called.
   */
  @Override
  public CollabProtocols get() {  
    return Preconditions.checkNotNull(
        module.provideProtocols(configurationProvider.get(), deeplinkUrlParserProvider.get(), localizationManagerProvider.get(), goPlacesDatabaseProvider.get(), imageLoadingUtilProvider.get(), collabDataConverterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, typed as Factory.
   */
  public static Factory<CollabProtocols> create(GoApplicationModule module, Provider<CollabConfigurationProvider> configurationProvider, Provider<DeeplinkUrlParser> deeplinkUrlParserProvider, Provider<LocalizationManager> localizationManagerProvider, Provider<GoPlacesDatabase> goPlacesDatabaseProvider, Provider<ImageLoadingUtil> imageLoadingUtilProvider, Provider<CollabDataConverter> collabDataConverterProvider) {  
    return new GoApplicationModule_ProvideProtocolsFactory(module, configurationProvider, deeplinkUrlParserProvider, localizationManagerProvider, goPlacesDatabaseProvider, imageLoadingUtilProvider, collabDataConverterProvider);
  }
}
