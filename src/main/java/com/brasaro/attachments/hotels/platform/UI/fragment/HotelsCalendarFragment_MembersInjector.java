/*
 * Fills the injected fields of a HotelsCalendarFragment from two providers stored at construction.
 * injectMembers first hands the base-class fields to GoDialogFragmentBase_MembersInjector, then
 * sets the fragment's own mLocalizationManager; the static create and injectMLocalizationManager
 * offer the same steps without an instance of this class.
 */
package com.brasaro.attachments.hotels.platform.UI.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoDialogFragmentBase_MembersInjector;
import net.brasaro.localization.manager.LocalizationManager;

public final class HotelsCalendarFragment_MembersInjector implements MembersInjector<HotelsCalendarFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;
  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;
  public HotelsCalendarFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider, 
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {
    // These checks run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later at get().
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
  }

  public static MembersInjector<HotelsCalendarFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider, 
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {
    return new HotelsCalendarFragment_MembersInjector(mLocalizationManagerProvider, mNavigationAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(HotelsCalendarFragment instance) {
    // Rejects a null target with an explicit exception before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    GoDialogFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoDialogFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    // Calls get() a second time for the subclass's own field, separate from the base-class field
    // set just above.
    instance.mLocalizationManager = mLocalizationManagerProvider.get();
  }

  /**
   * Sets only this class's field and leaves the base-class fields untouched.
   */
  public static void injectMLocalizationManager(
      HotelsCalendarFragment instance, Provider<LocalizationManager> mLocalizationManagerProvider) {
    instance.mLocalizationManager = mLocalizationManagerProvider.get();
  }
}
