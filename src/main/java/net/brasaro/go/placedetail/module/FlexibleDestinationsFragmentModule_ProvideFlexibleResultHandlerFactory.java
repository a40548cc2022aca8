/*
 * Dagger factory for the flexible result handler. Each get resolves the localization manager, the
 * Retrofit service and the local estimated price cache, in that order, and passes them to the
 * module's provideFlexibleResultHandler. The module's presenter provider then takes the handler it
 * yields as a parameter.
 */
package net.brasaro.go.placedetail.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.placedetail.service.flexibledestinations.FlexibleDestinationResultHandler;
import net.brasaro.go.placedetail.service.flexibledestinations.FlexibleDestinationService;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.datahandler.localestimatedprice.LocalEstimatedPriceCache;

public final class FlexibleDestinationsFragmentModule_ProvideFlexibleResultHandlerFactory implements Factory<FlexibleDestinationResultHandler> {
  private final FlexibleDestinationsFragmentModule module;
  private final Provider<LocalizationManager> localizationManagerProvider;
  /**
   * Supplies the service that the module wraps in FlexibleDestinationResultHandlerImpl. It is
   * obtained before the handler constructor runs, because Java evaluates the arguments first.
   */
  private final Provider<FlexibleDestinationService> flexibleDestinationServiceProvider;
  private final Provider<LocalEstimatedPriceCache> localEstimatedPriceCacheProvider;

  public FlexibleDestinationsFragmentModule_ProvideFlexibleResultHandlerFactory(FlexibleDestinationsFragmentModule module, Provider<LocalizationManager> localizationManagerProvider, Provider<FlexibleDestinationService> flexibleDestinationServiceProvider, Provider<LocalEstimatedPriceCache> localEstimatedPriceCacheProvider) {
    // JVM assertions are off by default, so these checks may not run; a null provider would
    // instead fail with a NullPointerException on the first get.
    assert module != null;
    this.module = module;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert flexibleDestinationServiceProvider != null;
    this.flexibleDestinationServiceProvider = flexibleDestinationServiceProvider;
    assert localEstimatedPriceCacheProvider != null;
    this.localEstimatedPriceCacheProvider = localEstimatedPriceCacheProvider;
  }

  @Override 
  public FlexibleDestinationResultHandler get() {  
    return Preconditions.checkNotNull(
        module.provideFlexibleResultHandler(localizationManagerProvider.get(), flexibleDestinationServiceProvider.get(), localEstimatedPriceCacheProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation method equivalent to calling the constructor.
   */
  public static Factory<FlexibleDestinationResultHandler> create(FlexibleDestinationsFragmentModule module, Provider<LocalizationManager> localizationManagerProvider, Provider<FlexibleDestinationService> flexibleDestinationServiceProvider, Provider<LocalEstimatedPriceCache> localEstimatedPriceCacheProvider) {  
    return new FlexibleDestinationsFragmentModule_ProvideFlexibleResultHandlerFactory(module, localizationManagerProvider, flexibleDestinationServiceProvider, localEstimatedPriceCacheProvider);
  }
}
