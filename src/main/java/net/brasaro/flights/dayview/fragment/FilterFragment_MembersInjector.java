/*
 * Fills the injectable fields of a FilterFragment from three javax.inject providers that are
 * stored when the injector is built. The constructor and create only record the providers, and no
 * object is fetched until injectMembers runs. That method passes the localization and
 * navigation-analytics providers to the dialog base-class helper first, then assigns the
 * presenter. The static injectPresenter sets only the presenter field.
 */
package net.brasaro.flights.dayview.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.flights.dayview.presenter.FilterPresenter;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoDialogFragmentBase_MembersInjector;
import net.brasaro.localization.manager.LocalizationManager;

public final class FilterFragment_MembersInjector implements MembersInjector<FilterFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;
  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;
  private final Provider<FilterPresenter> presenterProvider;

  public FilterFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<FilterPresenter> presenterProvider) {
    // These asserts stop a null provider only when the JVM runs with assertions enabled. Otherwise
    // the null is stored and fails later, during injection.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FilterFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<FilterPresenter> presenterProvider) {
    return new FilterFragment_MembersInjector(
        mLocalizationManagerProvider, mNavigationAnalyticsManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FilterFragment instance) {
    // A null target is rejected before any provider is asked for an object, so no dependency is
    // created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    GoDialogFragmentBase_MembersInjector.injectMLocalizationManager(
        instance, mLocalizationManagerProvider);
    GoDialogFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(
        instance, mNavigationAnalyticsManagerProvider);
    // The presenter comes from a fresh get() call on each injection, so injecting the same
    // fragment twice asks the provider twice.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this method has no null check, so a null instance fails with a
   * NullPointerException at the field write.
   */
  public static void injectPresenter(
      FilterFragment instance, Provider<FilterPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
