/*
 * Fills the dependency fields of an IdentityWithThirdPartyLoginFragmentBase from twelve
 * javax.inject providers, as a Dagger MembersInjector. The constructor, or the equivalent static
 * create factory, stores the providers once. Each injectMembers call then pulls one value from
 * every provider. The three base-fragment dependencies go through GoFragmentBase_MembersInjector's
 * static helpers, and the other nine are assigned straight to the fragment's fields. The static
 * inject methods at the end each set one field from a provider passed in, without touching any
 * stored state.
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
import net.brasaro.travellerid.core.presenters.LoginWithThirdPartyPresenter;

public final class IdentityWithThirdPartyLoginFragmentBase_MembersInjector implements MembersInjector<IdentityWithThirdPartyLoginFragmentBase> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  /**
   * Three providers share the type Provider<LoginWithThirdPartyPresenter>, so the Google, Facebook
   * and AccountKit presenters are told apart only by their position in the constructor and create
   * arguments. Swapping two of those arguments still compiles but puts the wrong presenter in each
   * field.
   */
  private final Provider<LoginWithThirdPartyPresenter> mGooglePlusPresenterProvider;

  private final Provider<LoginWithThirdPartyPresenter> mFacebookPresenterProvider;

  private final Provider<LoginWithThirdPartyPresenter> mAccountKitPresenterProvider;

  private final Provider<PlayServicesUtil> mPlayServicesUtilProvider;

  private final Provider<TravellerIdentityHandler> mTravellerIdentityProvider;

  private final Provider<FacebookAnalyticsHelper> mFacebookAnalyticsHelperProvider;

  /**
   * This is a Provider of GoConfigurationProvider, named after the fragment field it fills;
   * instance.mGoConfigurationProvider receives the configuration object returned by get(), not
   * this provider.
   */
  private final Provider<GoConfigurationProvider> mGoConfigurationProvider;

  private final Provider<AppsFlyerHelper> mAppsFlyerHelperProvider;

  private final Provider<GlobalLoginLogoutHandler> mGlobalLoginLogoutHandlerProvider;

  /**
   * The null checks are Java assert statements, so they run only when assertions are enabled.
   * Without them a null provider is stored as is, and the failure shows up later as a
   * NullPointerException at its get() call inside injectMembers.
   */
  public IdentityWithThirdPartyLoginFragmentBase_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<LoginWithThirdPartyPresenter> mGooglePlusPresenterProvider, Provider<LoginWithThirdPartyPresenter> mFacebookPresenterProvider, Provider<LoginWithThirdPartyPresenter> mAccountKitPresenterProvider, Provider<PlayServicesUtil> mPlayServicesUtilProvider, Provider<TravellerIdentityHandler> mTravellerIdentityProvider, Provider<FacebookAnalyticsHelper> mFacebookAnalyticsHelperProvider, Provider<GoConfigurationProvider> mGoConfigurationProvider, Provider<AppsFlyerHelper> mAppsFlyerHelperProvider, Provider<GlobalLoginLogoutHandler> mGlobalLoginLogoutHandlerProvider) {  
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
  }

  /**
   * Takes the same twelve providers in the same order as the constructor and returns the result
   * typed as a MembersInjector. The argument order must match the constructor's parameter order,
   * because several parameters share a type.
   */
  public static MembersInjector<IdentityWithThirdPartyLoginFragmentBase> create(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<LoginWithThirdPartyPresenter> mGooglePlusPresenterProvider, Provider<LoginWithThirdPartyPresenter> mFacebookPresenterProvider, Provider<LoginWithThirdPartyPresenter> mAccountKitPresenterProvider, Provider<PlayServicesUtil> mPlayServicesUtilProvider, Provider<TravellerIdentityHandler> mTravellerIdentityProvider, Provider<FacebookAnalyticsHelper> mFacebookAnalyticsHelperProvider, Provider<GoConfigurationProvider> mGoConfigurationProvider, Provider<AppsFlyerHelper> mAppsFlyerHelperProvider, Provider<GlobalLoginLogoutHandler> mGlobalLoginLogoutHandlerProvider) {  
      return new IdentityWithThirdPartyLoginFragmentBase_MembersInjector(mLocalizationManagerProvider, mInstrumentationEventBusProvider, mNavigationAnalyticsManagerProvider, mGooglePlusPresenterProvider, mFacebookPresenterProvider, mAccountKitPresenterProvider, mPlayServicesUtilProvider, mTravellerIdentityProvider, mFacebookAnalyticsHelperProvider, mGoConfigurationProvider, mAppsFlyerHelperProvider, mGlobalLoginLogoutHandlerProvider);
  }

  @Override
  public void injectMembers(IdentityWithThirdPartyLoginFragmentBase instance) {
    // A null fragment is rejected before any provider is touched, so no get() call runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three fields declared in GoFragmentBase are set through that class's injector helpers,
    // which take the provider itself rather than a value. They run before the subclass fields
    // below.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    // Each provider's get() runs once per injectMembers call. Whether two calls yield the same
    // object or new ones depends on how that provider was bound, not on this class.
    instance.mGooglePlusPresenter = mGooglePlusPresenterProvider.get();
    instance.mFacebookPresenter = mFacebookPresenterProvider.get();
    instance.mAccountKitPresenter = mAccountKitPresenterProvider.get();
    instance.mPlayServicesUtil = mPlayServicesUtilProvider.get();
    instance.mTravellerIdentity = mTravellerIdentityProvider.get();
    instance.mFacebookAnalyticsHelper = mFacebookAnalyticsHelperProvider.get();
    instance.mGoConfigurationProvider = mGoConfigurationProvider.get();
    instance.mAppsFlyerHelper = mAppsFlyerHelperProvider.get();
    instance.mGlobalLoginLogoutHandler = mGlobalLoginLogoutHandlerProvider.get();
  }

  /**
   * Sets only mGooglePlusPresenter and needs no injector instance. Unlike injectMembers, it does
   * not check instance for null, so a null instance fails at the field assignment.
   */
  public static void injectMGooglePlusPresenter(IdentityWithThirdPartyLoginFragmentBase instance, Provider<LoginWithThirdPartyPresenter> mGooglePlusPresenterProvider) {
    instance.mGooglePlusPresenter = mGooglePlusPresenterProvider.get();
  }

  public static void injectMFacebookPresenter(IdentityWithThirdPartyLoginFragmentBase instance, Provider<LoginWithThirdPartyPresenter> mFacebookPresenterProvider) {
    instance.mFacebookPresenter = mFacebookPresenterProvider.get();
  }

  public static void injectMAccountKitPresenter(IdentityWithThirdPartyLoginFragmentBase instance, Provider<LoginWithThirdPartyPresenter> mAccountKitPresenterProvider) {
    instance.mAccountKitPresenter = mAccountKitPresenterProvider.get();
  }

  public static void injectMPlayServicesUtil(IdentityWithThirdPartyLoginFragmentBase instance, Provider<PlayServicesUtil> mPlayServicesUtilProvider) {
    instance.mPlayServicesUtil = mPlayServicesUtilProvider.get();
  }

  public static void injectMTravellerIdentity(IdentityWithThirdPartyLoginFragmentBase instance, Provider<TravellerIdentityHandler> mTravellerIdentityProvider) {
    instance.mTravellerIdentity = mTravellerIdentityProvider.get();
  }

  public static void injectMFacebookAnalyticsHelper(IdentityWithThirdPartyLoginFragmentBase instance, Provider<FacebookAnalyticsHelper> mFacebookAnalyticsHelperProvider) {
    instance.mFacebookAnalyticsHelper = mFacebookAnalyticsHelperProvider.get();
  }

  public static void injectMGoConfigurationProvider(IdentityWithThirdPartyLoginFragmentBase instance, Provider<GoConfigurationProvider> mGoConfigurationProvider) {
    instance.mGoConfigurationProvider = mGoConfigurationProvider.get();
  }

  public static void injectMAppsFlyerHelper(IdentityWithThirdPartyLoginFragmentBase instance, Provider<AppsFlyerHelper> mAppsFlyerHelperProvider) {
    instance.mAppsFlyerHelper = mAppsFlyerHelperProvider.get();
  }

  /**
   * Like the other static helpers, this reads the provider once per call, so a repeated call
   * replaces the field with whatever get() returns that time.
   */
  public static void injectMGlobalLoginLogoutHandler(IdentityWithThirdPartyLoginFragmentBase instance, Provider<GlobalLoginLogoutHandler> mGlobalLoginLogoutHandlerProvider) {
    instance.mGlobalLoginLogoutHandler = mGlobalLoginLogoutHandlerProvider.get();
  }
}
