/*
 * Fills LoggedInFragment's dependency fields from five javax.inject providers, as a Dagger
 * MembersInjector. The constructor or create stores the providers. Each injectMembers call sets
 * the three GoFragmentBase fields through that class's injector helpers, then pulls the presenter
 * and TravellerIdentityHandler from their providers. The two static inject methods set one field
 * each from a provider passed in.
 */
package net.brasaro.go.fragment.identity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.travellerid.core.presenters.AuthenticationAccountPresenter;

public final class LoggedInFragment_MembersInjector implements MembersInjector<LoggedInFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<AuthenticationAccountPresenter> presenterProvider;

  private final Provider<TravellerIdentityHandler> mTravellerIdentityProvider;

  /**
   * The null checks are assert statements and run only when assertions are enabled. Otherwise a
   * null provider fails only at its get() during injectMembers.
   */
  public LoggedInFragment_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<AuthenticationAccountPresenter> presenterProvider, Provider<TravellerIdentityHandler> mTravellerIdentityProvider) {  
      assert mLocalizationManagerProvider != null;
      this.mLocalizationManagerProvider = mLocalizationManagerProvider;
      assert mInstrumentationEventBusProvider != null;
      this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
      assert mNavigationAnalyticsManagerProvider != null;
      this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
      assert presenterProvider != null;
      this.presenterProvider = presenterProvider;
      assert mTravellerIdentityProvider != null;
      this.mTravellerIdentityProvider = mTravellerIdentityProvider;
  }

  /**
   * The arguments go to the constructor in the same order.
   */
  public static MembersInjector<LoggedInFragment> create(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<AuthenticationAccountPresenter> presenterProvider, Provider<TravellerIdentityHandler> mTravellerIdentityProvider) {  
      return new LoggedInFragment_MembersInjector(mLocalizationManagerProvider, mInstrumentationEventBusProvider, mNavigationAnalyticsManagerProvider, presenterProvider, mTravellerIdentityProvider);
  }

  @Override
  public void injectMembers(LoggedInFragment instance) {
    // A null fragment is rejected before any provider's get() is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    // Each get() runs once per injectMembers call. Whether repeated injection yields the same
    // presenter depends on the provider's binding.
    instance.presenter = presenterProvider.get();
    instance.mTravellerIdentity = mTravellerIdentityProvider.get();
  }

  /**
   * Sets only the presenter field and does not check instance for null, unlike injectMembers.
   */
  public static void injectPresenter(LoggedInFragment instance, Provider<AuthenticationAccountPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectMTravellerIdentity(LoggedInFragment instance, Provider<TravellerIdentityHandler> mTravellerIdentityProvider) {
    instance.mTravellerIdentity = mTravellerIdentityProvider.get();
  }
}
