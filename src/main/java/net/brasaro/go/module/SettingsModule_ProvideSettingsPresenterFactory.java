/*
 * Supplies the settings presenter. get() takes four dependencies from their providers (the
 * localization manager and the recent-places, recent-searches and remember-my-filters handlers)
 * and hands them to SettingsModule.provideSettingsPresenter. Holding providers instead of values
 * puts off each lookup until get() runs. Because nothing is cached, every call asks the module
 * again and can yield a new presenter, and a null result is rejected with a NullPointerException.
 */
package net.brasaro.go.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.dayview.model.sortfilter.SortFilterRememberMyFiltersProvider;
import net.brasaro.go.presenter.SettingsPresenter;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchesDataHandler;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;

public final class SettingsModule_ProvideSettingsPresenterFactory
    implements Factory<SettingsPresenter> {
  private final SettingsModule module;
  private final Provider<LocalizationManager> localizationManagerProvider;
  private final Provider<RecentPlacesDataHandler> pRecentPlacesDataHandlerProvider;
  private final Provider<RecentSearchesDataHandler> pRecentSearchesDataHandlerProvider;
  /**
   * Despite sharing its name with the type it supplies, this field is a Provider of
   * SortFilterRememberMyFiltersProvider, and its value is obtained through get().
   */
  private final Provider<SortFilterRememberMyFiltersProvider>
      pSortFilterRememberMyFiltersProvider;

  public SettingsModule_ProvideSettingsPresenterFactory(
      SettingsModule module,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<RecentPlacesDataHandler> pRecentPlacesDataHandlerProvider,
      Provider<RecentSearchesDataHandler> pRecentSearchesDataHandlerProvider,
      Provider<SortFilterRememberMyFiltersProvider> pSortFilterRememberMyFiltersProvider) {
    // Each assert runs only when JVM assertions are enabled. Without them a null provider is
    // stored and fails on the first get().
    assert module != null;
    this.module = module;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert pRecentPlacesDataHandlerProvider != null;
    this.pRecentPlacesDataHandlerProvider = pRecentPlacesDataHandlerProvider;
    assert pRecentSearchesDataHandlerProvider != null;
    this.pRecentSearchesDataHandlerProvider = pRecentSearchesDataHandlerProvider;
    assert pSortFilterRememberMyFiltersProvider != null;
    this.pSortFilterRememberMyFiltersProvider = pSortFilterRememberMyFiltersProvider;
  }

  @Override
  public SettingsPresenter get() {
    // The providers are consulted in the module method's parameter order, so the localization
    // manager is obtained first.
    return Preconditions.checkNotNull(
        module.provideSettingsPresenter(
            localizationManagerProvider.get(),
            pRecentPlacesDataHandlerProvider.get(),
            pRecentSearchesDataHandlerProvider.get(),
            pSortFilterRememberMyFiltersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsPresenter> create(
      SettingsModule module,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<RecentPlacesDataHandler> pRecentPlacesDataHandlerProvider,
      Provider<RecentSearchesDataHandler> pRecentSearchesDataHandlerProvider,
      Provider<SortFilterRememberMyFiltersProvider>
          pSortFilterRememberMyFiltersProvider) {
    // The argument order here must match the constructor's parameter list; create adds no checks
    // of its own.
    return new SettingsModule_ProvideSettingsPresenterFactory(
        module,
        localizationManagerProvider,
        pRecentPlacesDataHandlerProvider,
        pRecentSearchesDataHandlerProvider,
        pSortFilterRememberMyFiltersProvider);
  }
}
