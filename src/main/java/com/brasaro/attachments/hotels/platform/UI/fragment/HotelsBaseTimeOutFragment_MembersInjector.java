/*
 * Injects a HotelsBaseTimeOutFragment with the same four dependencies its superclass
 * HotelsBaseFragment receives. LocalizationManager, InstrumentationEventBus and
 * NavigationAnalyticsManager are set through the static helpers of GoFragmentBase_MembersInjector.
 * The Context is written straight into mHotelsBaseFragmentApplicationContext. The timeout
 * fragment's own mPresenter and mTimeOutListener carry no @Inject, so neither is set here;
 * subclasses assign the presenter, and onAttach sets the listener.
 */
package com.brasaro.attachments.hotels.platform.UI.fragment;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;

public final class HotelsBaseTimeOutFragment_MembersInjector implements MembersInjector<HotelsBaseTimeOutFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;
  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;
  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;
  /**
   * The name follows the field, which is declared in HotelsBaseFragment, not in the timeout
   * fragment.
   */
  private final Provider<Context> mHotelsBaseFragmentApplicationContextProvider;

  public HotelsBaseTimeOutFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<Context> mHotelsBaseFragmentApplicationContextProvider) {  
    // Each assert runs only with assertions enabled; otherwise a null provider is kept and fails
    // at its first get().
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mHotelsBaseFragmentApplicationContextProvider != null;
    this.mHotelsBaseFragmentApplicationContextProvider = mHotelsBaseFragmentApplicationContextProvider;
  }

  public static MembersInjector<HotelsBaseTimeOutFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<Context> mHotelsBaseFragmentApplicationContextProvider) {  
    return new HotelsBaseTimeOutFragment_MembersInjector(mLocalizationManagerProvider, mInstrumentationEventBusProvider, mNavigationAnalyticsManagerProvider, mHotelsBaseFragmentApplicationContextProvider);
  }

  @Override
  public void injectMembers(HotelsBaseTimeOutFragment instance) {  
    // A null fragment fails here with a message, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs once per provider for each fragment injected, in the same order as for
    // HotelsBaseFragment.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    // The Context field is written directly rather than through a helper.
    instance.mHotelsBaseFragmentApplicationContext = mHotelsBaseFragmentApplicationContextProvider.get();
  }
}
