/*
 * Builds the dependency graph for AccountFragment from two inputs, an AppComponent and an
 * AccountModule, and injects fragments with it. Builder collects both inputs, and build refuses to
 * go on unless both are set. The private constructor then runs initialize once. It wraps each
 * app-level dependency in a Factory that asks the AppComponent on every get(), and each
 * AccountModule presenter in a DoubleCheck provider that creates it once per component. initialize
 * then passes all fifteen providers to AccountFragment_MembersInjector, and inject hands each
 * fragment to that injector.
 */
package net.brasaro.go.fragment.identity;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.application.configurator.TravellerIdentityConfigurator;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.datahandler.GlobalLoginLogoutHandler;
import net.brasaro.go.module.identity.AccountModule;
import net.brasaro.go.module.identity.AccountModule_ProvideAccountKitLoginWithThirdPartyPresenterFactory;
import net.brasaro.go.module.identity.AccountModule_ProvideAuthenticationLoginPresenterFactory;
import net.brasaro.go.module.identity.AccountModule_ProvideFacebookLoginWithThirdPartyPresenterFactory;
import net.brasaro.go.module.identity.AccountModule_ProvideGooglePlusLoginWithThirdPartyPresenterFactory;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.platform.util.PlayServicesUtil;
import net.brasaro.travellerid.core.presenters.AuthenticationLoginPresenter;
import net.brasaro.travellerid.core.presenters.LoginWithThirdPartyPresenter;

/**
 * Provider fields are assigned only in initialize and never change afterwards. Each built
 * component has its own DoubleCheck caches, so presenters are shared by the fragments one
 * component injects but not across components.
 */
public final class DaggerAccountFragment_AccountFragmentComponent implements AccountFragment.AccountFragmentComponent {
  private Provider<LocalizationManager> provideLocalizationManagerProvider;
  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;
  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;
  private Provider<LoginWithThirdPartyPresenter>
      provideGooglePlusLoginWithThirdPartyPresenterProvider;
  private Provider<LoginWithThirdPartyPresenter>
      provideFacebookLoginWithThirdPartyPresenterProvider;
  private Provider<LoginWithThirdPartyPresenter>
      provideAccountKitLoginWithThirdPartyPresenterProvider;
  private Provider<PlayServicesUtil> getPlayServicesUtilProvider;
  private Provider<TravellerIdentityHandler> getTravellerIdentityHelperProvider;
  private Provider<FacebookAnalyticsHelper> getFacebookAnalyticsProvider;
  private Provider<GoConfigurationProvider> getGoConfigurationProvider;
  private Provider<AppsFlyerHelper> getAppsFlyerHelperProvider;
  private Provider<GlobalLoginLogoutHandler> getGlobalLoginLogoutHandlerProvider;
  private Provider<AuthenticationLoginPresenter> provideAuthenticationLoginPresenterProvider;
  private Provider<TravellerIdentityConfigurator> getTravellerIdentityConfiguratorProvider;
  private Provider<NewNavigationExperimentationHandler>
      getNewNavigationExperimentationHandlerProvider;
  private MembersInjector<AccountFragment> accountFragmentMembersInjector;

  /**
   * Private, so the only way in is Builder.build, which has already checked both inputs. The
   * assert rejects a null builder only when assertions are enabled.
   */
  private DaggerAccountFragment_AccountFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters at the end: every provider field must be assigned before
   * AccountFragment_MembersInjector.create runs, because create receives the current field values,
   * and a field still unset at that point would reach the injector as null.
   */
  private void initialize(final Builder builder) {

    // Each anonymous Factory copies builder.appComponent into its own final field when it is
    // built. The providers therefore stop depending on the Builder, and later setter calls on that
    // Builder do not change this component.
    this.provideLocalizationManagerProvider =
        new Factory<LocalizationManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public LocalizationManager get() {
            // No caching happens here: every get() calls the AppComponent method again. A null
            // result becomes a NullPointerException carrying this message instead of being
            // injected.
            return Preconditions.checkNotNull(
                appComponent.provideLocalizationManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getInstrumentationEventBusProvider =
        new Factory<InstrumentationEventBus>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public InstrumentationEventBus get() {
            return Preconditions.checkNotNull(
                appComponent.getInstrumentationEventBus(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getNavigationAnalyticsManagerProvider =
        new Factory<NavigationAnalyticsManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public NavigationAnalyticsManager get() {
            return Preconditions.checkNotNull(
                appComponent.getNavigationAnalyticsManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck.provider memoizes the module factory. The first get() builds the presenter
    // through AccountModule, and every later get() on this component returns that same object. It
    // locks so that concurrent first calls still create only one.
    this.provideGooglePlusLoginWithThirdPartyPresenterProvider =
        DoubleCheck.provider(
            AccountModule_ProvideGooglePlusLoginWithThirdPartyPresenterFactory.create(
                builder.accountModule));

    this.provideFacebookLoginWithThirdPartyPresenterProvider =
        DoubleCheck.provider(
            AccountModule_ProvideFacebookLoginWithThirdPartyPresenterFactory.create(
                builder.accountModule));

    this.provideAccountKitLoginWithThirdPartyPresenterProvider =
        DoubleCheck.provider(
            AccountModule_ProvideAccountKitLoginWithThirdPartyPresenterFactory.create(
                builder.accountModule));

    this.getPlayServicesUtilProvider =
        new Factory<PlayServicesUtil>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public PlayServicesUtil get() {
            return Preconditions.checkNotNull(
                appComponent.getPlayServicesUtil(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getTravellerIdentityHelperProvider =
        new Factory<TravellerIdentityHandler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public TravellerIdentityHandler get() {
            return Preconditions.checkNotNull(
                appComponent.getTravellerIdentityHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getFacebookAnalyticsProvider =
        new Factory<FacebookAnalyticsHelper>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FacebookAnalyticsHelper get() {
            return Preconditions.checkNotNull(
                appComponent.getFacebookAnalytics(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getGoConfigurationProvider =
        new Factory<GoConfigurationProvider>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public GoConfigurationProvider get() {
            return Preconditions.checkNotNull(
                appComponent.getGoConfigurationProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getAppsFlyerHelperProvider =
        new Factory<AppsFlyerHelper>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppsFlyerHelper get() {
            return Preconditions.checkNotNull(
                appComponent.getAppsFlyerHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getGlobalLoginLogoutHandlerProvider =
        new Factory<GlobalLoginLogoutHandler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public GlobalLoginLogoutHandler get() {
            return Preconditions.checkNotNull(
                appComponent.getGlobalLoginLogoutHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The authentication presenter follows the same once-per-component rule as the three login
    // presenters, while every other dependency in initialize is fetched from the AppComponent on
    // each request.
    this.provideAuthenticationLoginPresenterProvider =
        DoubleCheck.provider(
            AccountModule_ProvideAuthenticationLoginPresenterFactory.create(builder.accountModule));

    this.getTravellerIdentityConfiguratorProvider =
        new Factory<TravellerIdentityConfigurator>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public TravellerIdentityConfigurator get() {
            return Preconditions.checkNotNull(
                appComponent.getTravellerIdentityConfigurator(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getNewNavigationExperimentationHandlerProvider =
        new Factory<NewNavigationExperimentationHandler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public NewNavigationExperimentationHandler get() {
            return Preconditions.checkNotNull(
                appComponent.getNewNavigationExperimentationHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Arguments are positional, and three of them share the LoginWithThirdPartyPresenter type.
    // This list must keep the GooglePlus, Facebook, AccountKit order that the injector's
    // constructor expects, because the compiler cannot catch a swap among them.
    this.accountFragmentMembersInjector =
        AccountFragment_MembersInjector.create(
            provideLocalizationManagerProvider,
            getInstrumentationEventBusProvider,
            getNavigationAnalyticsManagerProvider,
            provideGooglePlusLoginWithThirdPartyPresenterProvider,
            provideFacebookLoginWithThirdPartyPresenterProvider,
            provideAccountKitLoginWithThirdPartyPresenterProvider,
            getPlayServicesUtilProvider,
            getTravellerIdentityHelperProvider,
            getFacebookAnalyticsProvider,
            getGoConfigurationProvider,
            getAppsFlyerHelperProvider,
            getGlobalLoginLogoutHandlerProvider,
            provideAuthenticationLoginPresenterProvider,
            getTravellerIdentityConfiguratorProvider,
            getNewNavigationExperimentationHandlerProvider);
  }

  @Override
  public void inject(AccountFragment accountFragment) {
    // Each call runs the full injection again. Presenters come from this component's caches and
    // app-level dependencies are fetched afresh. A null fragment makes injectMembers throw a
    // NullPointerException.
    accountFragmentMembersInjector.injectMembers(accountFragment);
  }

  /**
   * Collects the two required inputs. Each setter returns the Builder for chaining and rejects
   * null at once through Preconditions.checkNotNull, which throws a NullPointerException.
   */
  public static final class Builder {
    private AccountModule accountModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both checks run before construction, so a missing input fails here with an
     * IllegalStateException naming the missing class rather than later inside a provider.
     * accountModule is checked first, so when both are missing the message names AccountModule.
     */
    public AccountFragment.AccountFragmentComponent build() {
      if (accountModule == null) {
        throw new IllegalStateException(
            AccountModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAccountFragment_AccountFragmentComponent(this);
    }

    /**
     * Calling a setter again replaces the earlier value; only the value held when build runs is
     * captured by the component.
     */
    public Builder accountModule(AccountModule accountModule) {
      this.accountModule = Preconditions.checkNotNull(accountModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
