/*
 * Fills CollabShareDialog's dependencies from three Providers: the localization and navigation
 * analytics fields declared by the base bottom-sheet dialog classes, then the presenter field. The
 * providers are stored once and read on every injectMembers call, so one injector can fill any
 * number of dialogs.
 */
package net.brasaro.go.collaboration.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.collaboration.fragment.base.GoBottomSheetDialog_MembersInjector;
import net.brasaro.go.collaboration.presenter.CollabShareDialogPresenter;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoBottomSheedDialogBase_MembersInjector;
import net.brasaro.localization.manager.LocalizationManager;

public final class CollabShareDialog_MembersInjector
    implements MembersInjector<CollabShareDialog> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<CollabShareDialogPresenter> mPresenterProvider;

  public CollabShareDialog_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<CollabShareDialogPresenter> mPresenterProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is stored unchecked.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Equivalent to the constructor with the same three providers in the same order.
   */
  public static MembersInjector<CollabShareDialog> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<CollabShareDialogPresenter> mPresenterProvider) {
    return new CollabShareDialog_MembersInjector(
        mLocalizationManagerProvider,
        mNavigationAnalyticsManagerProvider,
        mPresenterProvider);
  }

  @Override
  public void injectMembers(CollabShareDialog instance) {
    // Rejects a null dialog before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    GoBottomSheedDialogBase_MembersInjector.injectMLocalizationManager(
        instance, mLocalizationManagerProvider);
    GoBottomSheedDialogBase_MembersInjector.injectMNavigationAnalyticsManager(
        instance, mNavigationAnalyticsManagerProvider);
    // The presenter is set only after both base-class fields.
    GoBottomSheetDialog_MembersInjector.injectMPresenter(
        instance, mPresenterProvider);
  }
}
