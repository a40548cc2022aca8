/*
 * Implements Dagger's MembersInjector for the room-options fragment. create or the constructor
 * stores five providers. injectMembers first fills the four inherited fields through the
 * base-fragment helpers, then calls get() on the custom tabs handler provider and assigns the
 * result directly to the fragment's mCustomTabsHandler field. The static injectMCustomTabsHandler
 * performs that one assignment on its own for a given fragment and provider.
 */
package com.brasaro.attachments.hotels.details.UI.fragment;

import android.content.Context;

import com.brasaro.attachments.hotels.platform.UI.fragment.HotelsBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.customtabs.CustomTabsHandler;

public final class HotelHotelDetailsRoomOptionsFragment_MembersInjector implements MembersInjector<HotelHotelDetailsRoomOptionsFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<Context> mHotelsBaseFragmentApplicationContextProvider;

  /**
   * Provider for the one field the room-options fragment adds, which the base helpers do not
   * cover.
   */
  private final Provider<CustomTabsHandler> mCustomTabsHandlerProvider;

  public HotelHotelDetailsRoomOptionsFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<Context> mHotelsBaseFragmentApplicationContextProvider,
      Provider<CustomTabsHandler> mCustomTabsHandlerProvider) {
    // Each assert runs only when the JVM has assertions enabled; otherwise a null provider is
    // stored without any check.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mHotelsBaseFragmentApplicationContextProvider != null;
    this.mHotelsBaseFragmentApplicationContextProvider = mHotelsBaseFragmentApplicationContextProvider;
    assert mCustomTabsHandlerProvider != null;
    this.mCustomTabsHandlerProvider = mCustomTabsHandlerProvider;
  }

  public static MembersInjector<HotelHotelDetailsRoomOptionsFragment> create(Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<Context> mHotelsBaseFragmentApplicationContextProvider,
      Provider<CustomTabsHandler> mCustomTabsHandlerProvider) {
    return new HotelHotelDetailsRoomOptionsFragment_MembersInjector(
        mLocalizationManagerProvider,
        mInstrumentationEventBusProvider,
        mNavigationAnalyticsManagerProvider,
        mHotelsBaseFragmentApplicationContextProvider,
        mCustomTabsHandlerProvider);
  }

  @Override
  public void injectMembers(HotelHotelDetailsRoomOptionsFragment instance) {
    // A null fragment is rejected with a NullPointerException before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    HotelsBaseFragment_MembersInjector.injectMHotelsBaseFragmentApplicationContext(instance, mHotelsBaseFragmentApplicationContextProvider);
    // Direct assignment requires the field to stay non-private and in this injector's package;
    // making it private would break this line. Each injection makes its own get() call.
    instance.mCustomTabsHandler = mCustomTabsHandlerProvider.get();
  }

  /**
   * There is no null check on instance here, so a null fragment fails with a NullPointerException
   * at the field write.
   */
  public static void injectMCustomTabsHandler(HotelHotelDetailsRoomOptionsFragment instance,
      Provider<CustomTabsHandler> mCustomTabsHandlerProvider) {
    instance.mCustomTabsHandler = mCustomTabsHandlerProvider.get();
  }
}
