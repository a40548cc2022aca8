/*
 * Fills the two injectable fields that StringInputDialog inherits from GoDialogFragmentBase, the
 * localization manager and the navigation analytics manager, by delegating to
 * GoDialogFragmentBase_MembersInjector. StringInputDialog declares no @Inject fields of its own,
 * so injectMembers sets nothing beyond these two.
 */
package net.brasaro.go.collaboration.fragment.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoDialogFragmentBase_MembersInjector;
import net.brasaro.localization.manager.LocalizationManager;

public final class StringInputDialog_MembersInjector implements MembersInjector<StringInputDialog> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;
  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  public StringInputDialog_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {
    // Both providers must be non-null, though the asserts check this only when assertions are
    // enabled.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
  }

  public static MembersInjector<StringInputDialog> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {
    return new StringInputDialog_MembersInjector(mLocalizationManagerProvider, mNavigationAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(StringInputDialog instance) {
    // A null dialog fails before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper asks its provider for a value; with the component's factories, that means a
    // fresh call to the parent CollaborationComponent.
    GoDialogFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoDialogFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
  }


}
