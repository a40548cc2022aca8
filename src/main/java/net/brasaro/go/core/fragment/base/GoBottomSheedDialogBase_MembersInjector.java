/*
 * Injects the localization and navigation analytics managers into a GoBottomSheedDialogBase by
 * writing its two fields from the providers captured at construction. injectMembers sets both
 * fields on each call, while the two static methods each set one field from a caller-supplied
 * provider.
 */
package net.brasaro.go.core.fragment.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.localization.manager.LocalizationManager;

public final class GoBottomSheedDialogBase_MembersInjector implements MembersInjector<GoBottomSheedDialogBase> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;
  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;
  /**
   * The asserts only run when assertions are enabled, so a null provider can otherwise be stored
   * and fail later, on the first get().
   */
  public GoBottomSheedDialogBase_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
  }

  public static MembersInjector<GoBottomSheedDialogBase> create(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {
    return new GoBottomSheedDialogBase_MembersInjector(mLocalizationManagerProvider, mNavigationAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(GoBottomSheedDialogBase instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mLocalizationManager = mLocalizationManagerProvider.get();
    instance.mNavigationAnalyticsManager = mNavigationAnalyticsManagerProvider.get();
  }

  /**
   * Unlike injectMembers, this does not check the instance for null, so a null instance raises a
   * NullPointerException on the field write.
   */
  public static void injectMLocalizationManager(GoBottomSheedDialogBase instance, Provider<LocalizationManager> mLocalizationManagerProvider) {
    instance.mLocalizationManager = mLocalizationManagerProvider.get();
  }

  public static void injectMNavigationAnalyticsManager(GoBottomSheedDialogBase instance, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {
    instance.mNavigationAnalyticsManager = mNavigationAnalyticsManagerProvider.get();
  }
}
