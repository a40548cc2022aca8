/*
 * Fills the injectable fields of a GoBottomSheetDialog from three providers: the localization
 * manager and navigation analytics manager that belong to GoBottomSheedDialogBase, and the
 * presenter of type T that GoBottomSheetDialog declares. A component gets an injector through
 * create and then calls injectMembers once for each dialog instance. The base-class fields are set
 * through GoBottomSheedDialogBase_MembersInjector before the presenter is assigned directly.
 * injectMPresenter is a separate static path that sets the presenter alone.
 */
package net.brasaro.go.collaboration.fragment.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.fragment.base.GoBottomSheedDialogBase_MembersInjector;
import net.brasaro.go.core.presenter.base.BottomSheetPresenterBase;
import net.brasaro.localization.manager.LocalizationManager;

public final class GoBottomSheetDialog_MembersInjector<T extends BottomSheetPresenterBase, K extends FragmentComponent>
    implements MembersInjector<GoBottomSheetDialog<T, K>> {
  /**
   * One provider per injected field; a value is requested from each one only when a dialog is
   * injected.
   */
  private final Provider<LocalizationManager> mLocalizationManagerProvider;
  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;
  private final Provider<T> mPresenterProvider;

  public GoBottomSheetDialog_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<T> mPresenterProvider) {
    // These asserts enforce the non-null rule only when the JVM runs with assertions enabled.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * K plays no part in the injection itself; it only keeps the injector's type matched to
   * GoBottomSheetDialog<T, K>.
   */
  public static <T extends BottomSheetPresenterBase, K extends FragmentComponent> MembersInjector<GoBottomSheetDialog<T, K>> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<T> mPresenterProvider) {
    return new GoBottomSheetDialog_MembersInjector<T, K>(
        mLocalizationManagerProvider, mNavigationAnalyticsManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(GoBottomSheetDialog<T, K> instance) {
    // A null instance fails at once, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields go first through the base injector's static helpers, then the presenter
    // field declared here.
    GoBottomSheedDialogBase_MembersInjector.injectMLocalizationManager(
        instance, mLocalizationManagerProvider);
    GoBottomSheedDialogBase_MembersInjector.injectMNavigationAnalyticsManager(
        instance, mNavigationAnalyticsManagerProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only mPresenter and leaves the inherited manager fields as they are.
   */
  public static <T extends BottomSheetPresenterBase, K extends FragmentComponent> void injectMPresenter(
      GoBottomSheetDialog<T, K> instance, Provider<T> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }


}
