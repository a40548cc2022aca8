/*
 * Fills a NativeLoginFragment with its thirteen dependencies, each from a provider stored at
 * construction. injectMembers first sets the three base-fragment fields through the
 * GoFragmentBase_MembersInjector helpers. It then assigns the login-specific fields by calling get
 * on each provider, ending with the presenter. The AppsFlyer helper and the login-logout handler
 * are requested twice, once written through an IdentityWithThirdPartyLoginFragmentBase cast and
 * once directly on the fragment. Each static injectX method sets one of those fields from a given
 * provider.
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
import net.brasaro.travellerid.core.presenters.AuthenticationLoginPresenter;
import net.brasaro.travellerid.core.presenters.LoginWithThirdPartyPresenter;

public final class NativeLoginFragment_MembersInjector implements MembersInjector<NativeLoginFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;
  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;
  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;
  /**
   * These three providers share one type, so only their constructor position tells them apart.
   * Swapping them in a call to create still compiles.
   */
  private final Provider<LoginWithThirdPartyPresenter> mGooglePlusPresenterProvider;
  private final Provider<LoginWithThirdPartyPresenter> mFacebookPresenterProvider;
  private final Provider<LoginWithThirdPartyPresenter> mAccountKitPresenterProvider;
  private final Provider<PlayServicesUtil> mPlayServicesUtilProvider;
  private final Provider<TravellerIdentityHandler> mTravellerIdentityProvider;
  private final Provider<FacebookAnalyticsHelper> mFacebookAnalyticsHelperProvider;
  /**
   * This field holds the provider of the configuration object; the fragment's field of the same
   * name receives the resolved value.
   */
  private final Provider<GoConfigurationProvider> mGoConfigurationProvider;
  private final Provider<AppsFlyerHelper> mAppsFlyerHelperProvider;
  private final Provider<GlobalLoginLogoutHandler> mGlobalLoginLogoutHandlerProvider;
  private final Provider<AuthenticationLoginPresenter> presenterProvider;

  /**
   * Each assert fires only when assertions are enabled; without them a null provider is stored
   * unchecked.
   */
  public NativeLoginFragment_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<LoginWithThirdPartyPresenter> mGooglePlusPresenterProvider, Provider<LoginWithThirdPartyPresenter> mFacebookPresenterProvider, Provider<LoginWithThirdPartyPresenter> mAccountKitPresenterProvider, Provider<PlayServicesUtil> mPlayServicesUtilProvider, Provider<TravellerIdentityHandler> mTravellerIdentityProvider, Provider<FacebookAnalyticsHelper> mFacebookAnalyticsHelperProvider, Provider<GoConfigurationProvider> mGoConfigurationProvider, Provider<AppsFlyerHelper> mAppsFlyerHelperProvider, Provider<GlobalLoginLogoutHandler> mGlobalLoginLogoutHandlerProvider, Provider<AuthenticationLoginPresenter> presenterProvider) {  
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
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Passes its arguments straight to the constructor in the same order, so the same positional
   * rule applies.
   */
  public static MembersInjector<NativeLoginFragment> create(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<LoginWithThirdPartyPresenter> mGooglePlusPresenterProvider, Provider<LoginWithThirdPartyPresenter> mFacebookPresenterProvider, Provider<LoginWithThirdPartyPresenter> mAccountKitPresenterProvider, Provider<PlayServicesUtil> mPlayServicesUtilProvider, Provider<TravellerIdentityHandler> mTravellerIdentityProvider, Provider<FacebookAnalyticsHelper> mFacebookAnalyticsHelperProvider, Provider<GoConfigurationProvider> mGoConfigurationProvider, Provider<AppsFlyerHelper> mAppsFlyerHelperProvider, Provider<GlobalLoginLogoutHandler> mGlobalLoginLogoutHandlerProvider, Provider<AuthenticationLoginPresenter> presenterProvider) {  
      return new NativeLoginFragment_MembersInjector(mLocalizationManagerProvider, mInstrumentationEventBusProvider, mNavigationAnalyticsManagerProvider, mGooglePlusPresenterProvider, mFacebookPresenterProvider, mAccountKitPresenterProvider, mPlayServicesUtilProvider, mTravellerIdentityProvider, mFacebookAnalyticsHelperProvider, mGoConfigurationProvider, mAppsFlyerHelperProvider, mGlobalLoginLogoutHandlerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(NativeLoginFragment instance) {  
    // A null instance is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-fragment fields are set first, through the same helpers the ManageAccountFragment
    // injector uses.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    // Each get call resolves a value now, so whether two fragments share an object depends on the
    // provider.
    instance.mGooglePlusPresenter = mGooglePlusPresenterProvider.get();
    instance.mFacebookPresenter = mFacebookPresenterProvider.get();
    instance.mAccountKitPresenter = mAccountKitPresenterProvider.get();
    instance.mPlayServicesUtil = mPlayServicesUtilProvider.get();
    instance.mTravellerIdentity = mTravellerIdentityProvider.get();
    instance.mFacebookAnalyticsHelper = mFacebookAnalyticsHelperProvider.get();
    instance.mGoConfigurationProvider = mGoConfigurationProvider.get();
    ((IdentityWithThirdPartyLoginFragmentBase) instance).mAppsFlyerHelper = mAppsFlyerHelperProvider.get();
    ((IdentityWithThirdPartyLoginFragmentBase) instance).mGlobalLoginLogoutHandler = mGlobalLoginLogoutHandlerProvider.get();
    // Field access binds to the static type. The two cast assignments above write the fields as
    // declared in IdentityWithThirdPartyLoginFragmentBase. The two lines after this one write them
    // as NativeLoginFragment resolves the names and ask each provider a second time. A provider
    // that builds a new object per call therefore hands out a different one here.
    instance.presenter = presenterProvider.get();
    instance.mAppsFlyerHelper = mAppsFlyerHelperProvider.get();
    instance.mGlobalLoginLogoutHandler = mGlobalLoginLogoutHandlerProvider.get();
  }

  /**
   * Sets only the presenter and leaves every other field as it is.
   */
  public static void injectPresenter(NativeLoginFragment instance, Provider<AuthenticationLoginPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }

  /**
   * Writes mAppsFlyerHelper as NativeLoginFragment resolves the name, without the base-class cast
   * used in injectMembers.
   */
  public static void injectMAppsFlyerHelper(NativeLoginFragment instance, Provider<AppsFlyerHelper> mAppsFlyerHelperProvider) {  
    instance.mAppsFlyerHelper = mAppsFlyerHelperProvider.get();
  }

  /**
   * Like the method above, this sets the handler without the cast, with one new get on the
   * provider.
   */
  public static void injectMGlobalLoginLogoutHandler(NativeLoginFragment instance, Provider<GlobalLoginLogoutHandler> mGlobalLoginLogoutHandlerProvider) {  
    instance.mGlobalLoginLogoutHandler = mGlobalLoginLogoutHandlerProvider.get();
  }
}
