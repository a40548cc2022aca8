/*
 * Fills the injected fields of a HotelHotelDetailsDescriptionFragment from five providers held
 * since construction. injectMembers first sets the fields declared on the base fragment classes
 * through their own injectors' static helpers, then the fragment's own analytics helper field, so
 * inherited fields are always set before the subclass field. Each call asks every provider for a
 * value, so whether the fragment receives shared or new objects depends on how those providers are
 * scoped.
 */
package com.brasaro.attachments.hotels.details.UI.fragment;

import android.content.Context;

import com.brasaro.attachments.hotels.details.core.analytics.DetailsPageAnalyticsHelper;
import com.brasaro.attachments.hotels.platform.UI.fragment.HotelsBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;

public final class HotelHotelDetailsDescriptionFragment_MembersInjector implements MembersInjector<HotelHotelDetailsDescriptionFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<Context> mHotelsBaseFragmentApplicationContextProvider;

  private final Provider<DetailsPageAnalyticsHelper> mDetailsPageAnalyticsHelperProvider;

  public HotelHotelDetailsDescriptionFragment_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<Context> mHotelsBaseFragmentApplicationContextProvider, Provider<DetailsPageAnalyticsHelper> mDetailsPageAnalyticsHelperProvider) {  
    // Java assert statements only run when assertions are enabled, so with them off a null
    // provider is stored and only fails when get() is called.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mHotelsBaseFragmentApplicationContextProvider != null;
    this.mHotelsBaseFragmentApplicationContextProvider = mHotelsBaseFragmentApplicationContextProvider;
    assert mDetailsPageAnalyticsHelperProvider != null;
    this.mDetailsPageAnalyticsHelperProvider = mDetailsPageAnalyticsHelperProvider;
  }

  /**
   * Static factory taking the same arguments in the same order as the constructor; it adds no
   * checks of its own.
   */
  public static MembersInjector<HotelHotelDetailsDescriptionFragment> create(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<Context> mHotelsBaseFragmentApplicationContextProvider, Provider<DetailsPageAnalyticsHelper> mDetailsPageAnalyticsHelperProvider) {  
      return new HotelHotelDetailsDescriptionFragment_MembersInjector(mLocalizationManagerProvider, mInstrumentationEventBusProvider, mNavigationAnalyticsManagerProvider, mHotelsBaseFragmentApplicationContextProvider, mDetailsPageAnalyticsHelperProvider);
  }

  @Override
  public void injectMembers(HotelHotelDetailsDescriptionFragment instance) {
    // A null fragment is rejected before any provider is touched, so no provider's get() is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three GoFragmentBase fields, including the localization manager the fragment reads in
    // onCreateView, are set before the HotelsBaseFragment context field.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    HotelsBaseFragment_MembersInjector.injectMHotelsBaseFragmentApplicationContext(instance, mHotelsBaseFragmentApplicationContextProvider);
    // The fragment's own field is assigned directly, since it is package-visible rather than
    // private.
    instance.mDetailsPageAnalyticsHelper = mDetailsPageAnalyticsHelperProvider.get();
  }

  /**
   * Sets only this one field, without the null check on the fragment that injectMembers performs.
   */
  public static void injectMDetailsPageAnalyticsHelper(HotelHotelDetailsDescriptionFragment instance, Provider<DetailsPageAnalyticsHelper> mDetailsPageAnalyticsHelperProvider) {
    instance.mDetailsPageAnalyticsHelper = mDetailsPageAnalyticsHelperProvider.get();
  }
}
