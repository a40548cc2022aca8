/*
 * Fills the dependency fields of a RegistrationFragment from thirteen Provider instances held by a
 * single injector object. The create factory passes its arguments straight to the constructor,
 * which checks each provider with an assert and stores it. injectMembers first hands the three
 * base-fragment providers to GoFragmentBase_MembersInjector, then calls get() on each remaining
 * provider and writes the result into the matching field of the fragment.
 * injectMRegistrationPresenter is a standalone static path that sets only the registration
 * presenter field.
 */
package net.brasaro.go.fragment.identity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.datahandler.GlobalLoginLogoutHandler;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.platform.util.PlayServicesUtil;
import net.brasaro.travellerid.core.presenters.AuthenticationRegistrationPresenter;
import net.brasaro.travellerid.core.presenters.LoginWithThirdPartyPresenter;

public final class RegistrationFragment_MembersInjector implements MembersInjector<RegistrationFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  /**
   * This provider and the next two have the same type, LoginWithThirdPartyPresenter, so only their
   * position in the constructor and create argument lists tells them apart; swapping two of those
   * arguments still compiles but wires the wrong presenter into the fragment.
   */
  private final Provider<LoginWithThirdPartyPresenter> mGooglePlusPresenterProvider;

  private final Provider<LoginWithThirdPartyPresenter> mFacebookPresenterProvider;

  private final Provider<LoginWithThirdPartyPresenter> mAccountKitPresenterProvider;

  private final Provider<PlayServicesUtil> mPlayServicesUtilProvider;

  private final Provider<TravellerIdentityHandler> mTravellerIdentityProvider;

  private final Provider<FacebookAnalyticsHelper> mFacebookAnalyticsHelperProvider;

  private final Provider<GoConfigurationProvider> mGoConfigurationProvider;

  private final Provider<AppsFlyerHelper> mAppsFlyerHelperProvider;

  private final Provider<GlobalLoginLogoutHandler> mGlobalLoginLogoutHandlerProvider;

  private final Provider<AuthenticationRegistrationPresenter> mRegistrationPresenterProvider;

  public RegistrationFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<LoginWithThirdPartyPresenter> mGooglePlusPresenterProvider,
      Provider<LoginWithThirdPartyPresenter> mFacebookPresenterProvider,
      Provider<LoginWithThirdPartyPresenter> mAccountKitPresenterProvider,
      Provider<PlayServicesUtil> mPlayServicesUtilProvider,
      Provider<TravellerIdentityHandler> mTravellerIdentityProvider,
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsHelperProvider,
      Provider<GoConfigurationProvider> mGoConfigurationProvider,
      Provider<AppsFlyerHelper> mAppsFlyerHelperProvider,
      Provider<GlobalLoginLogoutHandler> mGlobalLoginLogoutHandlerProvider,
      Provider<AuthenticationRegistrationPresenter> mRegistrationPresenterProvider) {
    // These asserts only run when Java assertions are enabled; with them off, a null provider is
    // stored silently and fails later, for example with a NullPointerException when injectMembers
    // calls get() on it.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mGooglePlusPresenterProvider != null;
    this.mGooglePlusPresenterProvider = mGooglePlusPresenterProvider;
    assert mFacebookPresenterProvider != null;
    this.mFacebookPresenterProvider = mFacebookPresenterProvider;
    assert mAccountKitPresenterProvider != null;
    this.mAccountKitPresenterProvider = mAccountKitPresenterProvider;
    assert mPlayServicesUtilProvider != null;
    this.mPlayServicesUtilProvider = mPlayServicesUtilProvider;
    assert mTravellerIdentityProvider != null;
    this.mTravellerIdentityProvider = mTravellerIdentityProvider;
    assert mFacebookAnalyticsHelperProvider != null;
    this.mFacebookAnalyticsHelperProvider = mFacebookAnalyticsHelperProvider;
    assert mGoConfigurationProvider != null;
    this.mGoConfigurationProvider = mGoConfigurationProvider;
    assert mAppsFlyerHelperProvider != null;
    this.mAppsFlyerHelperProvider = mAppsFlyerHelperProvider;
    assert mGlobalLoginLogoutHandlerProvider != null;
    this.mGlobalLoginLogoutHandlerProvider = mGlobalLoginLogoutHandlerProvider;
    assert mRegistrationPresenterProvider != null;
    this.mRegistrationPresenterProvider = mRegistrationPresenterProvider;
  }

  public static MembersInjector<RegistrationFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<LoginWithThirdPartyPresenter> mGooglePlusPresenterProvider,
      Provider<LoginWithThirdPartyPresenter> mFacebookPresenterProvider,
      Provider<LoginWithThirdPartyPresenter> mAccountKitPresenterProvider,
      Provider<PlayServicesUtil> mPlayServicesUtilProvider,
      Provider<TravellerIdentityHandler> mTravellerIdentityProvider,
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsHelperProvider,
      Provider<GoConfigurationProvider> mGoConfigurationProvider,
      Provider<AppsFlyerHelper> mAppsFlyerHelperProvider,
      Provider<GlobalLoginLogoutHandler> mGlobalLoginLogoutHandlerProvider,
      Provider<AuthenticationRegistrationPresenter> mRegistrationPresenterProvider) {
    // The arguments must stay in exactly the constructor's parameter order, because several share
    // a type and would be mixed up without any compile error.
    return new RegistrationFragment_MembersInjector(
        mLocalizationManagerProvider, 
        mInstrumentationEventBusProvider, 
        mNavigationAnalyticsManagerProvider, 
        mGooglePlusPresenterProvider, 
        mFacebookPresenterProvider, 
        mAccountKitPresenterProvider, 
        mPlayServicesUtilProvider, 
        mTravellerIdentityProvider, 
        mFacebookAnalyticsHelperProvider, 
        mGoConfigurationProvider, 
        mAppsFlyerHelperProvider, 
        mGlobalLoginLogoutHandlerProvider, 
        mRegistrationPresenterProvider);
  }

  @Override
  public void injectMembers(RegistrationFragment instance) {
    // A null fragment is rejected here, before any provider is consulted, so a failed call fetches
    // no dependencies.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields are set through the base injector, which receives the provider objects
    // themselves rather than values, so the base injector decides when get() is called.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    // Each get() runs at injection time, so what the fragment receives, a fresh object or a shared
    // one, depends on how the supplying provider was bound. The base fields above are always
    // filled before these subclass fields.
    instance.mGooglePlusPresenter = mGooglePlusPresenterProvider.get();
    instance.mFacebookPresenter = mFacebookPresenterProvider.get();
    instance.mAccountKitPresenter = mAccountKitPresenterProvider.get();
    instance.mPlayServicesUtil = mPlayServicesUtilProvider.get();
    instance.mTravellerIdentity = mTravellerIdentityProvider.get();
    instance.mFacebookAnalyticsHelper = mFacebookAnalyticsHelperProvider.get();
    instance.mGoConfigurationProvider = mGoConfigurationProvider.get();
    instance.mAppsFlyerHelper = mAppsFlyerHelperProvider.get();
    instance.mGlobalLoginLogoutHandler = mGlobalLoginLogoutHandlerProvider.get();
    instance.mRegistrationPresenter = mRegistrationPresenterProvider.get();
  }

  /**
   * Sets only mRegistrationPresenter from the given provider. Unlike injectMembers, it has no null
   * check on the instance, so a null fragment fails with a NullPointerException on the field write
   * after get() has already been called.
   */
  public static void injectMRegistrationPresenter(RegistrationFragment instance,
      Provider<AuthenticationRegistrationPresenter> mRegistrationPresenterProvider) {
    instance.mRegistrationPresenter = mRegistrationPresenterProvider.get();
  }
}
