/*
 * Dagger injector for HotelsDayViewGuestAndRoomsPickerDialog, holding three providers.
 * injectMembers first sets the two fields inherited from the base class through
 * GoDialogFragmentBase_MembersInjector. It then stores the analytics helper provider's value in
 * the dialog's package-private field. The static injectMHotelsDayViewPageAnalytics does only that
 * last step, for a single field.
 */
package com.brasaro.attachments.hotels.results.UI.fragment.dialog;

import com.brasaro.attachments.hotels.results.core.analytics.HotelsDayViewPageAnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoDialogFragmentBase_MembersInjector;
import net.brasaro.localization.manager.LocalizationManager;

public final class HotelsDayViewGuestAndRoomsPickerDialog_MembersInjector implements MembersInjector<HotelsDayViewGuestAndRoomsPickerDialog> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<HotelsDayViewPageAnalyticsHelper> mHotelsDayViewPageAnalyticsProvider;

  public HotelsDayViewGuestAndRoomsPickerDialog_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<HotelsDayViewPageAnalyticsHelper> mHotelsDayViewPageAnalyticsProvider) {  
    // Null providers are caught only when the JVM runs with assertions enabled; otherwise they are
    // stored as given.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mHotelsDayViewPageAnalyticsProvider != null;
    this.mHotelsDayViewPageAnalyticsProvider = mHotelsDayViewPageAnalyticsProvider;
  }

  public static MembersInjector<HotelsDayViewGuestAndRoomsPickerDialog> create(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<HotelsDayViewPageAnalyticsHelper> mHotelsDayViewPageAnalyticsProvider) {  
      return new HotelsDayViewGuestAndRoomsPickerDialog_MembersInjector(mLocalizationManagerProvider, mNavigationAnalyticsManagerProvider, mHotelsDayViewPageAnalyticsProvider);
  }

  @Override
  public void injectMembers(HotelsDayViewGuestAndRoomsPickerDialog instance) {  
    // A null dialog fails here with a clear message, before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    GoDialogFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoDialogFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    // A direct field write works because this injector is in the dialog's package and the field
    // has no access modifier.
    instance.mHotelsDayViewPageAnalytics = mHotelsDayViewPageAnalyticsProvider.get();
  }

  /**
   * There is no null check on instance here, so a null dialog throws NullPointerException at the
   * field write.
   */
  public static void injectMHotelsDayViewPageAnalytics(HotelsDayViewGuestAndRoomsPickerDialog instance, Provider<HotelsDayViewPageAnalyticsHelper> mHotelsDayViewPageAnalyticsProvider) {  
    instance.mHotelsDayViewPageAnalytics = mHotelsDayViewPageAnalyticsProvider.get();
  }
}
