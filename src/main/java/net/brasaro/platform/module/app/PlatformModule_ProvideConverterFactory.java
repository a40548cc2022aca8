/*
 * Adapts PlatformModule.provideConverter to a Dagger Factory for RecentSearchModelConverter. It
 * keeps the module and one Provider for each of the method's three parameters, and each get()
 * resolves them in parameter order before the module builds a RecentSearchModelConverterImpl.
 */
package net.brasaro.platform.module.app;

import com.brasaro.sdk.flightssdk.FlightsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.platform.converter.SdkPrimitiveModelConverter;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchModelConverter;

public final class PlatformModule_ProvideConverterFactory
    implements Factory<RecentSearchModelConverter> {
  private final PlatformModule module;
  /**
   * The GoPlacesDatabase binding is unscoped in PlatformModule, so each resolution through this
   * provider produces a new database object for the converter.
   */
  private final Provider<GoPlacesDatabase> goPlacesDatabaseProvider;
  private final Provider<SdkPrimitiveModelConverter> sdkPrimitiveModelConverterProvider;
  private final Provider<FlightsClient> flightsClientProvider;

  public PlatformModule_ProvideConverterFactory(
      PlatformModule module,
      Provider<GoPlacesDatabase> goPlacesDatabaseProvider,
      Provider<SdkPrimitiveModelConverter> sdkPrimitiveModelConverterProvider,
      Provider<FlightsClient> flightsClientProvider) {
    // Assertions are off unless enabled at runtime, so these lines do not by themselves stop null
    // providers.
    assert module != null;
    this.module = module;
    assert goPlacesDatabaseProvider != null;
    this.goPlacesDatabaseProvider = goPlacesDatabaseProvider;
    assert sdkPrimitiveModelConverterProvider != null;
    this.sdkPrimitiveModelConverterProvider = sdkPrimitiveModelConverterProvider;
    assert flightsClientProvider != null;
    this.flightsClientProvider = flightsClientProvider;
  }

  @Override
  public RecentSearchModelConverter get() {
    // checkNotNull turns a null converter into a NullPointerException; a non-null one is returned
    // as-is.
    return Preconditions.checkNotNull(
        module.provideConverter(goPlacesDatabaseProvider.get(), sdkPrimitiveModelConverterProvider.get(), flightsClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecentSearchModelConverter> create(
      PlatformModule module,
      Provider<GoPlacesDatabase> goPlacesDatabaseProvider,
      Provider<SdkPrimitiveModelConverter> sdkPrimitiveModelConverterProvider,
      Provider<FlightsClient> flightsClientProvider) {
    return new PlatformModule_ProvideConverterFactory(
        module, goPlacesDatabaseProvider, sdkPrimitiveModelConverterProvider, flightsClientProvider);
  }
}
