/*
 * Builds, once per component instance, the providers NativeLoginFragment needs and hands all
 * thirteen to its members injector. Dependencies from the AppComponent are wrapped in factories
 * that call it on every get() and cache nothing. The four presenters from NativeLoginModule are
 * wrapped in DoubleCheck, so each is created at most once per component. The Builder must receive
 * both the module and the AppComponent before build. inject applies the resulting injector to each
 * fragment passed in.
 */
package net.brasaro.go.fragment.identity;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.datahandler.GlobalLoginLogoutHandler;
import net.brasaro.go.module.identity.NativeLoginModule;
import net.brasaro.go.module.identity.NativeLoginModule_ProvideAccountKitLoginWithThirdPartyPresenterFactory;
import net.brasaro.go.module.identity.NativeLoginModule_ProvideAuthenticationLoginPresenterFactory;
import net.brasaro.go.module.identity.NativeLoginModule_ProvideFacebookLoginWithThirdPartyPresenterFactory;
import net.brasaro.go.module.identity.NativeLoginModule_ProvideGooglePlusLoginWithThirdPartyPresenterFactory;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.platform.util.PlayServicesUtil;
import net.brasaro.travellerid.core.presenters.AuthenticationLoginPresenter;
import net.brasaro.travellerid.core.presenters.LoginWithThirdPartyPresenter;

/**
 * Component that injects NativeLoginFragment. NativeLoginModule supplies the four presenters, and
 * every other dependency is fetched from the enclosing AppComponent.
 */
public final class DaggerNativeLoginFragment_NativeLoginFragmentComponent implements NativeLoginFragment.NativeLoginFragmentComponent {
  private Provider<LocalizationManager> provideLocalizationManagerProvider;
  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;
  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;
  /**
   * Three providers share the type LoginWithThirdPartyPresenter and differ only in which module
   * factory fills them, so the compiler cannot catch a mix-up between them.
   */
  private Provider<LoginWithThirdPartyPresenter>
      provideGooglePlusLoginWithThirdPartyPresenterProvider;
  private Provider<LoginWithThirdPartyPresenter>
      provideFacebookLoginWithThirdPartyPresenterProvider;
  private Provider<LoginWithThirdPartyPresenter>
      provideAccountKitLoginWithThirdPartyPresenterProvider;
  /**
   * A plain forwarding provider, not cached, so each get() reaches the AppComponent.
   */
  private Provider<PlayServicesUtil> getPlayServicesUtilProvider;
  private Provider<TravellerIdentityHandler> getTravellerIdentityHelperProvider;
  private Provider<FacebookAnalyticsHelper> getFacebookAnalyticsProvider;
  private Provider<GoConfigurationProvider> getGoConfigurationProvider;
  private Provider<AppsFlyerHelper> getAppsFlyerHelperProvider;
  private Provider<GlobalLoginLogoutHandler> getGlobalLoginLogoutHandlerProvider;
  /**
   * Memoized like the three third-party presenters.
   */
  private Provider<AuthenticationLoginPresenter> provideAuthenticationLoginPresenterProvider;
  /**
   * Built last in initialize. It holds providers rather than values, so each inject pulls fresh
   * values from the forwarding ones.
   */
  private MembersInjector<NativeLoginFragment> nativeLoginFragmentMembersInjector;

  /**
   * Reached only from build, after both builder fields have been checked.
   */
  private DaggerNativeLoginFragment_NativeLoginFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every provider is assigned before the members injector is created at the end, because the
   * injector takes them all as arguments.
   */
  private void initialize(final Builder builder) {

    // A null answer from the AppComponent throws a NullPointerException here, on get(), not when
    // the component is built.
    this.provideLocalizationManagerProvider =
        new Factory<LocalizationManager>() {
          // The AppComponent reference is copied from the builder when each factory is created.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public LocalizationManager get() {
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

    // DoubleCheck creates the GooglePlus presenter on its first get() and returns the same one
    // afterwards. Its factory takes only the module and no other provider.
    this.provideGooglePlusLoginWithThirdPartyPresenterProvider =
        DoubleCheck.provider(
            NativeLoginModule_ProvideGooglePlusLoginWithThirdPartyPresenterFactory.create(
                builder.nativeLoginModule));

    // Same pattern for the Facebook presenter, which is a separate instance from the other two
    // third-party presenters.
    this.provideFacebookLoginWithThirdPartyPresenterProvider =
        DoubleCheck.provider(
            NativeLoginModule_ProvideFacebookLoginWithThirdPartyPresenterFactory.create(
                builder.nativeLoginModule));

    // The AccountKit presenter likewise gets its own memoized instance.
    this.provideAccountKitLoginWithThirdPartyPresenterProvider =
        DoubleCheck.provider(
            NativeLoginModule_ProvideAccountKitLoginWithThirdPartyPresenterFactory.create(
                builder.nativeLoginModule));

    // This and the following AppComponent factories each wrap one accessor the same way and cache
    // nothing.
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

    // Like the other module presenters, it is built from the module alone and memoized per
    // component.
    this.provideAuthenticationLoginPresenterProvider =
        DoubleCheck.provider(
            NativeLoginModule_ProvideAuthenticationLoginPresenterFactory.create(builder.nativeLoginModule));

    // Arguments are matched by position to NativeLoginFragment_MembersInjector.create. The three
    // LoginWithThirdPartyPresenter providers must stay in GooglePlus, Facebook, AccountKit order,
    // because swapping them still compiles.
    this.nativeLoginFragmentMembersInjector =
        NativeLoginFragment_MembersInjector.create(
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
            provideAuthenticationLoginPresenterProvider);
  }

  /**
   * Can be called for many fragments. The memoized presenters are shared among them, while the
   * AppComponent values are fetched anew each time.
   */
  @Override
  public void inject(NativeLoginFragment nativeLoginFragment) {
    nativeLoginFragmentMembersInjector.injectMembers(nativeLoginFragment);
  }

  public static final class Builder {
    private NativeLoginModule nativeLoginModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked first, so when both are missing the exception names NativeLoginModule.
     */
    public NativeLoginFragment.NativeLoginFragmentComponent build() {
      if (nativeLoginModule == null) {
        throw new IllegalStateException(
            NativeLoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNativeLoginFragment_NativeLoginFragmentComponent(this);
    }

    public Builder nativeLoginModule(NativeLoginModule nativeLoginModule) {
      // A null argument throws a NullPointerException at the setter.
      this.nativeLoginModule = Preconditions.checkNotNull(nativeLoginModule);
      return this;
    }

    /**
     * The AppComponent may be set before or after the module; only build checks that both are
     * present.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
