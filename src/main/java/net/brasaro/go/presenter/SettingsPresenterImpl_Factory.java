/*
 * Builds SettingsPresenterImpl for Dagger. It holds one Provider per constructor argument plus a
 * MembersInjector; each get() pulls values from the providers, constructs a new presenter and runs
 * member injection on it before returning it. The static create method wraps the constructor with
 * the same argument list. The null checks are Java assertions, so they only run when assertions
 * are enabled on the JVM.
 */
package net.brasaro.go.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.brasaro.flights.dayview.model.sortfilter.SortFilterRememberMyFiltersProvider;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchesDataHandler;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;

public final class SettingsPresenterImpl_Factory implements Factory<SettingsPresenterImpl> {
  /**
   * Applied after construction, so any injected fields are set after the presenter's constructor
   * has run.
   */
  private final MembersInjector<SettingsPresenterImpl> settingsPresenterImplMembersInjector;

  /**
   * Supplies the first constructor argument, the LocalizationManager.
   */
  private final Provider<LocalizationManager> localizationManagerProvider;

  private final Provider<RecentPlacesDataHandler> pRecentPlacesDataHandlerProvider;

  private final Provider<RecentSearchesDataHandler> pRecentSearchesDataHandlerProvider;

  private final Provider<SortFilterRememberMyFiltersProvider>
      pSortFilterRememberMyFiltersProvider;

  public SettingsPresenterImpl_Factory(
      MembersInjector<SettingsPresenterImpl> settingsPresenterImplMembersInjector,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<RecentPlacesDataHandler> pRecentPlacesDataHandlerProvider,
      Provider<RecentSearchesDataHandler> pRecentSearchesDataHandlerProvider,
      Provider<SortFilterRememberMyFiltersProvider> pSortFilterRememberMyFiltersProvider) {
    // With assertions disabled, a null Provider is stored and fails later with a
    // NullPointerException when get() calls it.
    assert settingsPresenterImplMembersInjector != null;
    this.settingsPresenterImplMembersInjector = settingsPresenterImplMembersInjector;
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
  public SettingsPresenterImpl get() {
    // Every call builds a new presenter; whether the dependencies are shared between calls depends
    // on how each Provider is scoped.
    return MembersInjectors.injectMembers(
        settingsPresenterImplMembersInjector,
        new SettingsPresenterImpl(
            localizationManagerProvider.get(),
            pRecentPlacesDataHandlerProvider.get(),
            pRecentSearchesDataHandlerProvider.get(),
            pSortFilterRememberMyFiltersProvider.get()));
  }

  /**
   * Static entry point that takes the same five arguments as the constructor and just forwards
   * them to it.
   */
  public static Factory<SettingsPresenterImpl> create(
      MembersInjector<SettingsPresenterImpl> settingsPresenterImplMembersInjector,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<RecentPlacesDataHandler> pRecentPlacesDataHandlerProvider,
      Provider<RecentSearchesDataHandler> pRecentSearchesDataHandlerProvider,
      Provider<SortFilterRememberMyFiltersProvider> pSortFilterRememberMyFiltersProvider) {
    return new SettingsPresenterImpl_Factory(
        settingsPresenterImplMembersInjector,
        localizationManagerProvider,
        pRecentPlacesDataHandlerProvider,
        pRecentSearchesDataHandlerProvider,
        pSortFilterRememberMyFiltersProvider);
  }
}
