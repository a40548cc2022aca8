/*
 * Dagger members injector that fills the injected fields of HotelsDayViewListFragment from six
 * providers. The first four cover fields declared in the fragment's base classes and are set
 * through those classes' own injectors. The last two, the day view analytics helper and the hotels
 * service config, are assigned on the fragment directly. The two static methods each set one of
 * these own fields without touching the rest.
 */
package com.brasaro.attachments.hotels.results.UI.fragment;

import android.content.Context;

import com.brasaro.attachments.hotels.platform.UI.fragment.HotelsBaseFragment_MembersInjector;
import com.brasaro.attachments.hotels.results.core.analytics.HotelsDayViewPageAnalyticsHelper;
import com.brasaro.sdk.hotelssdk.HotelsServiceConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;

public final class HotelsDayViewListFragment_MembersInjector implements MembersInjector<HotelsDayViewListFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  /**
   * Supplies the Context that HotelsBaseFragment_MembersInjector stores on the hotels base
   * fragment.
   */
  private final Provider<Context> mHotelsBaseFragmentApplicationContextProvider;

  private final Provider<HotelsDayViewPageAnalyticsHelper> mHotelsDayViewPageAnalyticsHelperProvider;

  /**
   * Source of the fragment's mConfig field.
   */
  private final Provider<HotelsServiceConfig> mConfigProvider;

  /**
   * Each provider is stored as given and resolved on every injectMembers call; the asserts check
   * for null only when Java assertions are enabled, so otherwise a null provider only fails at
   * injection time.
   */
  public HotelsDayViewListFragment_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<Context> mHotelsBaseFragmentApplicationContextProvider, Provider<HotelsDayViewPageAnalyticsHelper> mHotelsDayViewPageAnalyticsHelperProvider, Provider<HotelsServiceConfig> mConfigProvider) {  
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mHotelsBaseFragmentApplicationContextProvider != null;
    this.mHotelsBaseFragmentApplicationContextProvider = mHotelsBaseFragmentApplicationContextProvider;
    assert mHotelsDayViewPageAnalyticsHelperProvider != null;
    this.mHotelsDayViewPageAnalyticsHelperProvider = mHotelsDayViewPageAnalyticsHelperProvider;
    assert mConfigProvider != null;
    this.mConfigProvider = mConfigProvider;
  }

  public static MembersInjector<HotelsDayViewListFragment> create(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<Context> mHotelsBaseFragmentApplicationContextProvider, Provider<HotelsDayViewPageAnalyticsHelper> mHotelsDayViewPageAnalyticsHelperProvider, Provider<HotelsServiceConfig> mConfigProvider) {  
      return new HotelsDayViewListFragment_MembersInjector(mLocalizationManagerProvider, mInstrumentationEventBusProvider, mNavigationAnalyticsManagerProvider, mHotelsBaseFragmentApplicationContextProvider, mHotelsDayViewPageAnalyticsHelperProvider, mConfigProvider);
  }

  @Override
  public void injectMembers(HotelsDayViewListFragment instance) {
    // A null fragment is rejected before any provider is resolved, so no field is set on a partial
    // pass.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields of the generic fragment base go first, then the hotels base, then the fragment's own;
    // whether each get() returns a new or a shared instance depends on that provider's scope.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    HotelsBaseFragment_MembersInjector.injectMHotelsBaseFragmentApplicationContext(instance, mHotelsBaseFragmentApplicationContextProvider);
    // Own fields are plain assignments, which requires them to be visible from this package rather
    // than private.
    instance.mHotelsDayViewPageAnalyticsHelper = mHotelsDayViewPageAnalyticsHelperProvider.get();
    instance.mConfig = mConfigProvider.get();
  }

  /**
   * Sets only the analytics helper field.
   */
  public static void injectMHotelsDayViewPageAnalyticsHelper(HotelsDayViewListFragment instance, Provider<HotelsDayViewPageAnalyticsHelper> mHotelsDayViewPageAnalyticsHelperProvider) {
    instance.mHotelsDayViewPageAnalyticsHelper = mHotelsDayViewPageAnalyticsHelperProvider.get();
  }

  /**
   * Sets only the service config field.
   */
  public static void injectMConfig(HotelsDayViewListFragment instance, Provider<HotelsServiceConfig> mConfigProvider) {
    instance.mConfig = mConfigProvider.get();
  }
}
