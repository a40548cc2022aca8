/*
 * Fills the injectable fields of an InviteDialog from three providers, through Dagger's
 * MembersInjector interface. The providers are stored at construction. Each injectMembers call
 * stores a value from each one through the static helpers of the two dialog base injectors:
 * localization and navigation analytics from GoBottomSheedDialogBase first, then the presenter.
 * Unlike the fragment injectors, there is no instrumentation event bus to fill.
 */
package net.brasaro.go.collaboration.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.collaboration.fragment.base.GoBottomSheetDialog_MembersInjector;
import net.brasaro.go.collaboration.presenter.InviteDialogPresenter;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoBottomSheedDialogBase_MembersInjector;
import net.brasaro.localization.manager.LocalizationManager;

public final class InviteDialog_MembersInjector implements MembersInjector<InviteDialog> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<InviteDialogPresenter> mPresenterProvider;

  public InviteDialog_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<InviteDialogPresenter> mPresenterProvider) {
    // These checks are effective only with assertions enabled. Otherwise a null provider is kept
    // and fails at injection time.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InviteDialog> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<InviteDialogPresenter> mPresenterProvider) {
    return new InviteDialog_MembersInjector(
        mLocalizationManagerProvider, mNavigationAnalyticsManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(InviteDialog instance) {
    // Fails early, with a message naming the null argument, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    GoBottomSheedDialogBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoBottomSheedDialogBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    GoBottomSheetDialog_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
