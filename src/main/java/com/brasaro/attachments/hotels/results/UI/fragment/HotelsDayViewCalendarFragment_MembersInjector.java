/*
 * Dagger members injector that fills the injected fields of HotelsDayViewCalendarFragment from
 * three providers. injectMembers first fills the fields declared by the fragment's base classes
 * through those classes' own injectors, then sets the fragment's analytics helper. The static
 * method sets that helper on its own.
 */
package com.brasaro.attachments.hotels.results.UI.fragment;

import com.brasaro.attachments.hotels.platform.UI.fragment.HotelsCalendarFragment_MembersInjector;
import com.brasaro.attachments.hotels.results.core.analytics.HotelsDayViewPageAnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoDialogFragmentBase_MembersInjector;
import net.brasaro.localization.manager.LocalizationManager;

public final class HotelsDayViewCalendarFragment_MembersInjector implements MembersInjector<HotelsDayViewCalendarFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<HotelsDayViewPageAnalyticsHelper> mHotelsDayViewPageAnalyticsProvider;

  /**
   * Providers are kept rather than resolved, so each injection calls get() afresh; the asserts
   * check for null only when Java assertions are enabled.
   */
  public HotelsDayViewCalendarFragment_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<HotelsDayViewPageAnalyticsHelper> mHotelsDayViewPageAnalyticsProvider) {  
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mHotelsDayViewPageAnalyticsProvider != null;
    this.mHotelsDayViewPageAnalyticsProvider = mHotelsDayViewPageAnalyticsProvider;
  }

  public static MembersInjector<HotelsDayViewCalendarFragment> create(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<HotelsDayViewPageAnalyticsHelper> mHotelsDayViewPageAnalyticsProvider) {  
      return new HotelsDayViewCalendarFragment_MembersInjector(mLocalizationManagerProvider, mNavigationAnalyticsManagerProvider, mHotelsDayViewPageAnalyticsProvider);
  }

  @Override
  public void injectMembers(HotelsDayViewCalendarFragment instance) {
    // A null fragment is rejected with a NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields come first, each through the injector of the class that declares it; the
    // localization provider feeds both the dialog base and the calendar base.
    GoDialogFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoDialogFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    HotelsCalendarFragment_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    instance.mHotelsDayViewPageAnalytics = mHotelsDayViewPageAnalyticsProvider.get();
  }

  /**
   * Sets only the analytics helper, for callers that inject this one field by itself.
   */
  public static void injectMHotelsDayViewPageAnalytics(HotelsDayViewCalendarFragment instance, Provider<HotelsDayViewPageAnalyticsHelper> mHotelsDayViewPageAnalyticsProvider) {
    instance.mHotelsDayViewPageAnalytics = mHotelsDayViewPageAnalyticsProvider.get();
  }
}
