/*
 * Dagger members injector that fills the dialog's localization manager and navigation analytics
 * manager from stored providers. It delegates to the base dialog injector's static helpers, since
 * those fields are declared on the base class; create is the static factory that builds it.
 */
package com.brasaro.attachments.hotels.platform.UI.fragment.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoDialogFragmentBase_MembersInjector;
import net.brasaro.localization.manager.LocalizationManager;

public final class GuestAndRoomsPickerDialog_MembersInjector implements MembersInjector<GuestAndRoomsPickerDialog> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  public GuestAndRoomsPickerDialog_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider, 
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {
    // These asserts only run when assertions are enabled, so otherwise a null provider is stored
    // without complaint.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
  }

  public static MembersInjector<GuestAndRoomsPickerDialog> create(
      Provider<LocalizationManager> mLocalizationManagerProvider, 
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {
    return new GuestAndRoomsPickerDialog_MembersInjector(
        mLocalizationManagerProvider, mNavigationAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(GuestAndRoomsPickerDialog instance) {
    // A null instance fails right away, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    GoDialogFragmentBase_MembersInjector.injectMLocalizationManager(
        instance, mLocalizationManagerProvider);
    GoDialogFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(
        instance, mNavigationAnalyticsManagerProvider);
  }
}
