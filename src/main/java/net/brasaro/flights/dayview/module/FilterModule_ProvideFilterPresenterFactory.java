/*
 * Produces a FilterPresenter by fetching a LocalizationManager and an ItineraryUtil from their
 * providers and passing them to FilterModule.provideFilterPresenter, which adds the mediator it
 * holds. A null from the module is rejected with NullPointerException.
 */
package net.brasaro.flights.dayview.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.dayview.presenter.FilterPresenter;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.util.ItineraryUtil;

public final class FilterModule_ProvideFilterPresenterFactory implements Factory<FilterPresenter> {
  private final FilterModule module;

  private final Provider<LocalizationManager> localizationManagerProvider;

  private final Provider<ItineraryUtil> pItineraryUtilProvider;

  public FilterModule_ProvideFilterPresenterFactory(
      FilterModule module,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<ItineraryUtil> pItineraryUtilProvider) {
    // These asserts run only with assertions enabled, so otherwise a null dependency surfaces
    // later, in get.
    assert module != null;
    this.module = module;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert pItineraryUtilProvider != null;
    this.pItineraryUtilProvider = pItineraryUtilProvider;
  }

  @Override
  public FilterPresenter get() {
    // The localization manager is fetched before the ItineraryUtil, matching the module's
    // parameter order; each get builds a new FilterPresenterImpl.
    return Preconditions.checkNotNull(
        module.provideFilterPresenter(localizationManagerProvider.get(), pItineraryUtilProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FilterPresenter> create(
      FilterModule module,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<ItineraryUtil> pItineraryUtilProvider) {
    // Static form of the constructor with the same arguments.
    return new FilterModule_ProvideFilterPresenterFactory(module, localizationManagerProvider, pItineraryUtilProvider);
  }
}
