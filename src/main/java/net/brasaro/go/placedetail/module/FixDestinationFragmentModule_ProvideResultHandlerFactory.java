/*
 * Dagger factory for the result handler. Each get resolves the localization manager, the network
 * service and the local estimated price cache from their providers, in that order, and hands them
 * to the module's provideResultHandler. In the module, the FixDestinationService binding is
 * provideDestService.
 */
package net.brasaro.go.placedetail.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.placedetail.service.fixdestination.FixDestinationResultHandler;
import net.brasaro.go.placedetail.service.fixdestination.FixDestinationService;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.datahandler.localestimatedprice.LocalEstimatedPriceCache;

public final class FixDestinationFragmentModule_ProvideResultHandlerFactory implements Factory<FixDestinationResultHandler> {
  private final FixDestinationFragmentModule module;
  private final Provider<LocalizationManager> localizationManagerProvider;
  /**
   * Supplies the FixDestinationService that the module passes straight into
   * FixDestinationResultHandlerImpl.
   */
  private final Provider<FixDestinationService> destinationServiceProvider;
  private final Provider<LocalEstimatedPriceCache> localEstimatedPriceCacheProvider;

  public FixDestinationFragmentModule_ProvideResultHandlerFactory(FixDestinationFragmentModule module, Provider<LocalizationManager> localizationManagerProvider, Provider<FixDestinationService> destinationServiceProvider, Provider<LocalEstimatedPriceCache> localEstimatedPriceCacheProvider) {
    assert module != null;
    this.module = module;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert destinationServiceProvider != null;
    this.destinationServiceProvider = destinationServiceProvider;
    assert localEstimatedPriceCacheProvider != null;
    this.localEstimatedPriceCacheProvider = localEstimatedPriceCacheProvider;
  }

  @Override 
  public FixDestinationResultHandler get() {  
    // Without a scoping wrapper each call here would create a fresh handler, and the two
    // presenters would not share one. @FragmentScope on the module method is what lets the
    // component cache it.
    return Preconditions.checkNotNull(
        module.provideResultHandler(localizationManagerProvider.get(), destinationServiceProvider.get(), localEstimatedPriceCacheProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FixDestinationResultHandler> create(FixDestinationFragmentModule module, Provider<LocalizationManager> localizationManagerProvider, Provider<FixDestinationService> destinationServiceProvider, Provider<LocalEstimatedPriceCache> localEstimatedPriceCacheProvider) {  
    return new FixDestinationFragmentModule_ProvideResultHandlerFactory(module, localizationManagerProvider, destinationServiceProvider, localEstimatedPriceCacheProvider);
  }
}
