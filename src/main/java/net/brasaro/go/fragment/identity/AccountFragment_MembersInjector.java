/*
 * Fills the dependency fields of an AccountFragment from fifteen stored providers. The
 * constructor, reached through create, keeps one provider per dependency. injectMembers first
 * hands the three base-class providers to GoFragmentBase_MembersInjector, then pulls a value from
 * each remaining provider and writes it straight into a fragment field. The static inject methods
 * each set a single field from a provider the caller passes in, without needing an instance of
 * this class. Providers are stored rather than values, so every injection asks them again.
 */
package net.brasaro.go.fragment.identity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.application.configurator.TravellerIdentityConfigurator;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.datahandler.GlobalLoginLogoutHandler;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.platform.util.PlayServicesUtil;
import net.brasaro.travellerid.core.presenters.AuthenticationLoginPresenter;
import net.brasaro.travellerid.core.presenters.LoginWithThirdPartyPresenter;

/**
 * The only state is the set of providers, so one instance can inject any number of fragments, and
 * every injectMembers call reads from the same providers.
 */
public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
    /**
     * Final provider fields are set once in the constructor and read on each injectMembers call,
     * never reassigned.
     */
    private final Provider<LocalizationManager> mLocalizationManagerProvider;
    private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;
    private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;
    /**
     * Three providers share the type LoginWithThirdPartyPresenter, so only their position in the
     * constructor and create argument lists tells them apart; swapping two arguments still
     * compiles but hands the fragment a different presenter in that field.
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
    private final Provider<AuthenticationLoginPresenter> mAuthenticationPresenterProvider;
    private final Provider<TravellerIdentityConfigurator> mTravellerIdentityConfiguratorProvider;
    private final Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider;

    /**
     * Parameters arrive in the same order as the fields. The null checks are Java assert
     * statements, so they run only when the JVM has assertions enabled; without that, a null
     * provider is stored as given.
     */
    public AccountFragment_MembersInjector(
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
            Provider<AuthenticationLoginPresenter> mAuthenticationPresenterProvider,
            Provider<TravellerIdentityConfigurator> mTravellerIdentityConfiguratorProvider,
            Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider) {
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
        assert mAuthenticationPresenterProvider != null;
        this.mAuthenticationPresenterProvider = mAuthenticationPresenterProvider;
        assert mTravellerIdentityConfiguratorProvider != null;
        this.mTravellerIdentityConfiguratorProvider = mTravellerIdentityConfiguratorProvider;
        assert mNewNavigationExperimentationHandlerProvider != null;
        this.mNewNavigationExperimentationHandlerProvider = mNewNavigationExperimentationHandlerProvider;
    }

    /**
     * Forwards its fifteen arguments unchanged and in the same order to the private constructor
     * and returns the result typed as the MembersInjector interface, so callers keep the same
     * positional ordering rule.
     */
    public static MembersInjector<AccountFragment> create(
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
            Provider<AuthenticationLoginPresenter> mAuthenticationPresenterProvider,
            Provider<TravellerIdentityConfigurator> mTravellerIdentityConfiguratorProvider,
            Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider) {
        return new AccountFragment_MembersInjector(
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
                mAuthenticationPresenterProvider,
                mTravellerIdentityConfiguratorProvider,
                mNewNavigationExperimentationHandlerProvider);
    }

    @Override
    public void injectMembers(AccountFragment instance) {
        // A null fragment is refused with a NullPointerException before any provider is consulted,
        // so no get() call runs for that request.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class fields are filled first by passing the providers themselves to
        // GoFragmentBase_MembersInjector, which does the get() calls. The fields after this belong
        // to AccountFragment and the intermediate base it is cast to below.
        GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
        GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
        GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
        // Each line from here calls get() once at injection time. With the providers the component
        // in this document supplies, the four presenter fields get that component's cached
        // instance, and the others get whatever the app component returns on that call.
        instance.mGooglePlusPresenter = mGooglePlusPresenterProvider.get();
        instance.mFacebookPresenter = mFacebookPresenterProvider.get();
        instance.mAccountKitPresenter = mAccountKitPresenterProvider.get();
        instance.mPlayServicesUtil = mPlayServicesUtilProvider.get();
        instance.mTravellerIdentity = mTravellerIdentityProvider.get();
        // The base class declares its own field of the same name, hidden by AccountFragment's
        ((IdentityWithThirdPartyLoginFragmentBase) instance).mFacebookAnalyticsHelper = mFacebookAnalyticsHelperProvider.get();
        instance.mGoConfigurationProvider = mGoConfigurationProvider.get();
        instance.mAppsFlyerHelper = mAppsFlyerHelperProvider.get();
        instance.mGlobalLoginLogoutHandler = mGlobalLoginLogoutHandlerProvider.get();
        instance.mAuthenticationPresenter = mAuthenticationPresenterProvider.get();
        instance.mTravellerIdentityConfigurator = mTravellerIdentityConfiguratorProvider.get();
        // mFacebookAnalyticsHelperProvider is read a second time for AccountFragment's own field.
        // The two get() calls are independent, so the base-class field and this field each hold
        // whatever their own call returned.
        instance.mFacebookAnalyticsHelper = mFacebookAnalyticsHelperProvider.get();
        instance.mNewNavigationExperimentationHandler = mNewNavigationExperimentationHandlerProvider.get();
    }

    /**
     * Each of the four static helpers sets one AccountFragment field with a single get() call.
     * Unlike injectMembers they do not check the fragment first, so a null instance fails with a
     * NullPointerException on the field write.
     */
    public static void injectMAuthenticationPresenter(
            AccountFragment instance,
            Provider<AuthenticationLoginPresenter> mAuthenticationPresenterProvider) {
        instance.mAuthenticationPresenter = mAuthenticationPresenterProvider.get();
    }

    public static void injectMTravellerIdentityConfigurator(
            AccountFragment instance,
            Provider<TravellerIdentityConfigurator> mTravellerIdentityConfiguratorProvider) {
        instance.mTravellerIdentityConfigurator = mTravellerIdentityConfiguratorProvider.get();
    }

    /**
     * Sets only the field declared on AccountFragment, not the hidden base-class field of the same
     * name that injectMembers also fills.
     */
    public static void injectMFacebookAnalyticsHelper(
            AccountFragment instance,
            Provider<FacebookAnalyticsHelper> mFacebookAnalyticsHelperProvider) {
        instance.mFacebookAnalyticsHelper = mFacebookAnalyticsHelperProvider.get();
    }

    public static void injectMNewNavigationExperimentationHandler(
            AccountFragment instance,
            Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider) {
        instance.mNewNavigationExperimentationHandler = mNewNavigationExperimentationHandlerProvider.get();
    }
}
