/*
 * Injects a HotelDialogFragmentBase with a LocalizationManager and a NavigationAnalyticsManager.
 * It sets both fields by delegating to the static helpers of GoDialogFragmentBase_MembersInjector,
 * which own those fields, and sets nothing beyond them. The constructor and create only store the
 * providers; values are fetched when injectMembers runs.
 */
package com.brasaro.attachments.hotels.platform.UI.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoDialogFragmentBase_MembersInjector;
import net.brasaro.localization.manager.LocalizationManager;

public final class HotelDialogFragmentBase_MembersInjector implements MembersInjector<HotelDialogFragmentBase> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;
  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  public HotelDialogFragmentBase_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {  
    // These asserts run only when assertions are enabled, so a null provider otherwise surfaces
    // later, at injection.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
  }

  public static MembersInjector<HotelDialogFragmentBase> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {  
    return new HotelDialogFragmentBase_MembersInjector(mLocalizationManagerProvider, mNavigationAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(HotelDialogFragmentBase instance) {  
    // A null fragment is rejected with a clear message before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Localization is set first and analytics second, both through the base injector's helpers.
    GoDialogFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoDialogFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
  }
}
