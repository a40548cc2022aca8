/*
 * Implements Dagger's MembersInjector for the review fragment. create or the constructor stores
 * four providers. injectMembers passes each provider to a static helper of a base-fragment
 * injector, which fills in the localization manager, instrumentation event bus, navigation
 * analytics manager and application context. The three GoFragmentBase helpers run before the
 * HotelsBaseFragment one, and no field is assigned directly.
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

public final class HotelHotelDetailsReviewFragment_MembersInjector implements MembersInjector<HotelHotelDetailsReviewFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<Context> mHotelsBaseFragmentApplicationContextProvider;


  public HotelHotelDetailsReviewFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<Context> mHotelsBaseFragmentApplicationContextProvider) {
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
  }

  /**
   * Static factory that adds nothing beyond the constructor and returns the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<HotelHotelDetailsReviewFragment> create(Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<Context> mHotelsBaseFragmentApplicationContextProvider) {
    return new HotelHotelDetailsReviewFragment_MembersInjector(
        mLocalizationManagerProvider,
        mInstrumentationEventBusProvider,
        mNavigationAnalyticsManagerProvider,
        mHotelsBaseFragmentApplicationContextProvider);
  }

  @Override
  public void injectMembers(HotelHotelDetailsReviewFragment instance) {
    // A null fragment is rejected with a NullPointerException before any provider is handed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are passed rather than values, so each helper makes its own get() call, and
    // whether that yields a new or shared instance depends on the binding behind the provider.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    HotelsBaseFragment_MembersInjector.injectMHotelsBaseFragmentApplicationContext(instance, mHotelsBaseFragmentApplicationContextProvider);
  }
}
