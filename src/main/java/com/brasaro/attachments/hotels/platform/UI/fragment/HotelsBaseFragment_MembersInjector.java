/*
 * Fills four dependencies into a HotelsBaseFragment. Three are inherited from the Go fragment base
 * and are set through the static helpers of GoFragmentBase_MembersInjector. The fourth is the
 * Context field declared for the hotels fragment, which is written directly. The constructor and
 * create only store providers, and nothing is fetched until injectMembers calls get() on each one
 * for the fragment being injected. The static injectMHotelsBaseFragmentApplicationContext lets
 * other code set that Context field on its own.
 */
package com.brasaro.attachments.hotels.platform.UI.fragment;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;

public final class HotelsBaseFragment_MembersInjector implements MembersInjector<HotelsBaseFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;
  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;
  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;
  /**
   * Supplies the Context stored in mHotelsBaseFragmentApplicationContext; which Context this is
   * depends on the component's binding.
   */
  private final Provider<Context> mHotelsBaseFragmentApplicationContextProvider;

  public HotelsBaseFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<Context> mHotelsBaseFragmentApplicationContextProvider) {  
    // Each assert runs only with assertions enabled, so in normal runs a null provider is stored
    // and fails on its first get().
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mHotelsBaseFragmentApplicationContextProvider != null;
    this.mHotelsBaseFragmentApplicationContextProvider = mHotelsBaseFragmentApplicationContextProvider;
  }

  public static MembersInjector<HotelsBaseFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<Context> mHotelsBaseFragmentApplicationContextProvider) {  
    return new HotelsBaseFragment_MembersInjector(mLocalizationManagerProvider, mInstrumentationEventBusProvider, mNavigationAnalyticsManagerProvider, mHotelsBaseFragmentApplicationContextProvider);
  }

  @Override
  public void injectMembers(HotelsBaseFragment instance) {  
    // A null fragment fails here, before any provider's get() is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled first, then the hotels Context field.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    instance.mHotelsBaseFragmentApplicationContext = mHotelsBaseFragmentApplicationContextProvider.get();
  }

  /**
   * This method does no null check, so a null instance throws NullPointerException on the field
   * write.
   */
  public static void injectMHotelsBaseFragmentApplicationContext(
      HotelsBaseFragment instance, Provider<Context> mHotelsBaseFragmentApplicationContextProvider) {  
    instance.mHotelsBaseFragmentApplicationContext = mHotelsBaseFragmentApplicationContextProvider.get();
  }
}
