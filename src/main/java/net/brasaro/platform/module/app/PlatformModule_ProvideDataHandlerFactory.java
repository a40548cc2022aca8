/*
 * Adapts PlatformModule.provideDataHandler to a Dagger Factory for RecentSearchesDataHandler. It
 * holds the module and four Providers, and each get() resolves the converter, identity handler,
 * configuration and database, then lets the module build a RecentSearchesDataHandlerImpl. Building
 * the converter also requests a GoPlacesDatabase, so one get() reaches the database binding twice
 * and the converter and the handler end up with separate database objects.
 */
package net.brasaro.platform.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.platform.configuration.RecentSearchesConfiguration;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchModelConverter;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchesDataHandler;
import net.brasaro.platform.identity.TravellerIdentityHandler;

public final class PlatformModule_ProvideDataHandlerFactory
    implements Factory<RecentSearchesDataHandler> {
  private final PlatformModule module;
  private final Provider<RecentSearchModelConverter> recentSearchModelConverterProvider;
  private final Provider<TravellerIdentityHandler> pTravellerIdentityProvider;
  /**
   * The module reads only the update frequency and the retry-on-error cooldown, both in seconds,
   * from this configuration; the configuration object itself is not handed to the handler.
   */
  private final Provider<RecentSearchesConfiguration> recentSearchesConfigurationProvider;
  private final Provider<GoPlacesDatabase> goPlacesGeoDbProvider;

  public PlatformModule_ProvideDataHandlerFactory(
      PlatformModule module,
      Provider<RecentSearchModelConverter> recentSearchModelConverterProvider,
      Provider<TravellerIdentityHandler> pTravellerIdentityProvider,
      Provider<RecentSearchesConfiguration> recentSearchesConfigurationProvider,
      Provider<GoPlacesDatabase> goPlacesGeoDbProvider) {
    // Each assert runs only with Java assertions enabled.
    assert module != null;
    this.module = module;
    assert recentSearchModelConverterProvider != null;
    this.recentSearchModelConverterProvider = recentSearchModelConverterProvider;
    assert pTravellerIdentityProvider != null;
    this.pTravellerIdentityProvider = pTravellerIdentityProvider;
    assert recentSearchesConfigurationProvider != null;
    this.recentSearchesConfigurationProvider = recentSearchesConfigurationProvider;
    assert goPlacesGeoDbProvider != null;
    this.goPlacesGeoDbProvider = goPlacesGeoDbProvider;
  }

  @Override
  public RecentSearchesDataHandler get() {
    // Providers are called in parameter order on every invocation, building a fresh set of
    // dependencies for each new handler; a null handler throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDataHandler(
            recentSearchModelConverterProvider.get(),
            pTravellerIdentityProvider.get(),
            recentSearchesConfigurationProvider.get(),
            goPlacesGeoDbProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecentSearchesDataHandler> create(
      PlatformModule module,
      Provider<RecentSearchModelConverter> recentSearchModelConverterProvider,
      Provider<TravellerIdentityHandler> pTravellerIdentityProvider,
      Provider<RecentSearchesConfiguration> recentSearchesConfigurationProvider,
      Provider<GoPlacesDatabase> goPlacesGeoDbProvider) {
    return new PlatformModule_ProvideDataHandlerFactory(
        module,
        recentSearchModelConverterProvider,
        pTravellerIdentityProvider,
        recentSearchesConfigurationProvider,
        goPlacesGeoDbProvider);
  }
}
