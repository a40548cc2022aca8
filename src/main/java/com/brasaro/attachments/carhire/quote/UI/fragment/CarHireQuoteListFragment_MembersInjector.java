/*
 * Fills the injectable fields of a CarHireQuoteListFragment from six javax.inject providers held
 * by this MembersInjector. The constructor, or the static create factory that wraps it, stores one
 * Provider per dependency. injectMembers then hands the three base-fragment fields to
 * GoFragmentBase_MembersInjector and assigns the three fragment-specific fields itself. It calls
 * get() on every provider at injection time, not when the injector is built. The static per-field
 * methods set a single fragment field the same way.
 */
package com.brasaro.attachments.carhire.quote.UI.fragment;

import com.brasaro.attachment.carhire.platform.core.polling.CarHirePollingDataHandler;
import com.brasaro.attachments.carhire.quote.core.analytics.CarHireQuotePageAnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.customtabs.CustomTabsHandler;

public final class CarHireQuoteListFragment_MembersInjector implements MembersInjector<CarHireQuoteListFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<CarHirePollingDataHandler> mCarHirePollingDataHandlerProvider;

  private final Provider<CarHireQuotePageAnalyticsHelper> mCarHireQuotePageAnalyticsHelperProvider;

  private final Provider<CustomTabsHandler> mCustomTabsHandlerProvider;

  public CarHireQuoteListFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider, 
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, 
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, 
      Provider<CarHirePollingDataHandler> mCarHirePollingDataHandlerProvider, 
      Provider<CarHireQuotePageAnalyticsHelper> mCarHireQuotePageAnalyticsHelperProvider, 
      Provider<CustomTabsHandler> mCustomTabsHandlerProvider) {  
    // These asserts only run when JVM assertions are enabled. Otherwise a null provider is stored
    // as-is and fails later with a NullPointerException at its get() call inside injectMembers.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mCarHirePollingDataHandlerProvider != null;
    this.mCarHirePollingDataHandlerProvider = mCarHirePollingDataHandlerProvider;
    assert mCarHireQuotePageAnalyticsHelperProvider != null;
    this.mCarHireQuotePageAnalyticsHelperProvider = mCarHireQuotePageAnalyticsHelperProvider;
    assert mCustomTabsHandlerProvider != null;
    this.mCustomTabsHandlerProvider = mCustomTabsHandlerProvider;
  }

  /**
   * Builds the same injector as the constructor but returns it as the MembersInjector interface.
   * Arguments must stay in the same order as the constructor's parameters.
   */
  public static MembersInjector<CarHireQuoteListFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider, 
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, 
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, 
      Provider<CarHirePollingDataHandler> mCarHirePollingDataHandlerProvider, 
      Provider<CarHireQuotePageAnalyticsHelper> mCarHireQuotePageAnalyticsHelperProvider, 
      Provider<CustomTabsHandler> mCustomTabsHandlerProvider) {  
    return new CarHireQuoteListFragment_MembersInjector(
        mLocalizationManagerProvider, 
        mInstrumentationEventBusProvider, 
        mNavigationAnalyticsManagerProvider, 
        mCarHirePollingDataHandlerProvider, 
        mCarHireQuotePageAnalyticsHelperProvider, 
        mCustomTabsHandlerProvider);
  }

  @Override
  public void injectMembers(CarHireQuoteListFragment instance) {
    // Rejecting a null fragment up front gives a clear message before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields are set first through the base fragment's own injector, then the three
    // fields declared on the quote-list fragment. Each injectMembers call fetches new values
    // through get(), so whether the fragment receives a shared or a fresh instance depends on each
    // provider's scope.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    instance.mCarHirePollingDataHandler = mCarHirePollingDataHandlerProvider.get();
    instance.mCarHireQuotePageAnalyticsHelper = mCarHireQuotePageAnalyticsHelperProvider.get();
    instance.mCustomTabsHandler = mCustomTabsHandlerProvider.get();
  }

  /**
   * Sets only this one field from the provider. Like the other two helpers, it has no null check
   * on the instance, so a null fragment throws on the field write.
   */
  public static void injectMCarHirePollingDataHandler(CarHireQuoteListFragment instance, Provider<CarHirePollingDataHandler> mCarHirePollingDataHandlerProvider) {
    instance.mCarHirePollingDataHandler = mCarHirePollingDataHandlerProvider.get();
  }

  public static void injectMCarHireQuotePageAnalyticsHelper(CarHireQuoteListFragment instance, Provider<CarHireQuotePageAnalyticsHelper> mCarHireQuotePageAnalyticsHelperProvider) {
    instance.mCarHireQuotePageAnalyticsHelper = mCarHireQuotePageAnalyticsHelperProvider.get();
  }

  public static void injectMCustomTabsHandler(CarHireQuoteListFragment instance, Provider<CustomTabsHandler> mCustomTabsHandlerProvider) {
    instance.mCustomTabsHandler = mCustomTabsHandlerProvider.get();
  }
}
