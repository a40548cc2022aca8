/*
 * Fills the injected fields of SortDialog from three providers. The localization and navigation
 * analytics managers are set through the base fragment's injector, and the presenter is assigned
 * directly.
 */
package net.brasaro.flights.dayview.fragment.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.flights.dayview.presenter.SortDialogPresenter;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoDialogFragmentBase_MembersInjector;
import net.brasaro.localization.manager.LocalizationManager;

public final class SortDialog_MembersInjector implements MembersInjector<SortDialog> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;
  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;
  private final Provider<SortDialogPresenter> mPresenterProvider;

  public SortDialog_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<SortDialogPresenter> mPresenterProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later, on get().
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SortDialog> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<SortDialogPresenter> mPresenterProvider) {
    return new SortDialog_MembersInjector(
        mLocalizationManagerProvider, mNavigationAnalyticsManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(SortDialog instance) {
    // A null dialog fails with NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The two base-class fields go through GoDialogFragmentBase's injector; only mPresenter is
    // assigned here.
    GoDialogFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoDialogFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the presenter, fetching from the provider on each call, and leaves the base-class
   * fields as they are.
   */
  public static void injectMPresenter(SortDialog instance, Provider<SortDialogPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
