/*
 * Dagger members injector for CarHireBaseDialogFragment: it keeps the two providers passed to
 * create or the constructor, and injectMembers hands each one to the matching static inject method
 * of GoDialogFragmentBase_MembersInjector, so both fields are filled by the superclass's injector
 * rather than by code here.
 */
package com.brasaro.attachment.carhire.platform.UI.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoDialogFragmentBase_MembersInjector;
import net.brasaro.localization.manager.LocalizationManager;

public final class CarHireBaseDialogFragment_MembersInjector implements MembersInjector<CarHireBaseDialogFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  public CarHireBaseDialogFragment_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored without complaint.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the injector typed as
   * MembersInjector.
   */
  public static MembersInjector<CarHireBaseDialogFragment> create(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {  
      return new CarHireBaseDialogFragment_MembersInjector(mLocalizationManagerProvider, mNavigationAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(CarHireBaseDialogFragment instance) {
    // A null target is rejected with an explicit NullPointerException before either provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    GoDialogFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoDialogFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
  }

}
