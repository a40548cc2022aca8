/*
 * Assembles the dependencies that RegistrationFragment needs and injects them into it. A caller
 * gets a Builder from builder(), supplies both a RegistrationModule and an AppComponent, then
 * calls build(), which rejects any missing part before the constructor runs initialize().
 * initialize() wires two kinds of providers: app-level services are fetched from AppComponent on
 * every get(), while the four presenters from RegistrationModule are created once per component
 * and then reused. All thirteen providers go to the fragment's MembersInjector, which inject()
 * uses to fill the fragment's fields.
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
import net.brasaro.go.module.identity.RegistrationModule;
import net.brasaro.go.module.identity.RegistrationModule_ProvideAccountKitLoginWithThirdPartyPresenterFactory;
import net.brasaro.go.module.identity.RegistrationModule_ProvideFacebookLoginWithThirdPartyPresenterFactory;
import net.brasaro.go.module.identity.RegistrationModule_ProvideGooglePlusLoginWithThirdPartyPresenterFactory;
import net.brasaro.go.module.identity.RegistrationModule_ProvideSocialAuthenticationLoginPresenterFactory;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.platform.util.PlayServicesUtil;
import net.brasaro.travellerid.core.presenters.AuthenticationRegistrationPresenter;
import net.brasaro.travellerid.core.presenters.LoginWithThirdPartyPresenter;

public final class DaggerRegistrationFragment_RegistrationFragmentComponent implements RegistrationFragment.RegistrationFragmentComponent {
  /**
   * Wrapped in plain Factory these providers ask AppComponent again on each get(); wrapped in
   * DoubleCheck they cache their first result for the life of this component.
   */
  private Provider<LocalizationManager> provideLocalizationManagerProvider;
  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;
  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;
  private Provider<LoginWithThirdPartyPresenter> provideGooglePlusLoginWithThirdPartyPresenterProvider;
  private Provider<LoginWithThirdPartyPresenter> provideFacebookLoginWithThirdPartyPresenterProvider;
  private Provider<PlayServicesUtil> getPlayServicesUtilProvider;
  private Provider<TravellerIdentityHandler> getTravellerIdentityHelperProvider;
  private Provider<FacebookAnalyticsHelper> getFacebookAnalyticsProvider;
  private Provider<GoConfigurationProvider> getGoConfigurationProvider;
  private Provider<AppsFlyerHelper> getAppsFlyerHelperProvider;
  private Provider<GlobalLoginLogoutHandler> getGlobalLoginLogoutHandlerProvider;
  private Provider<AuthenticationRegistrationPresenter> provideSocialAuthenticationLoginPresenterProvider;
  private Provider<LoginWithThirdPartyPresenter> provideAccountKitLoginWithThirdPartyPresenterProvider;
  private MembersInjector<RegistrationFragment> registrationFragmentMembersInjector;

  /**
   * Reached only through Builder.build(), which has already checked that both the module and the
   * app component are set.
   */
  private DaggerRegistrationFragment_RegistrationFragmentComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each builder, and so each built component, has its own presenter caches, so two components
   * never share presenter instances.
   */
  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // The AppComponent reference is copied into the factory once, so later calls to the builder's
    // setters do not change what this provider reads.
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public LocalizationManager get() {    
        // A null from the component fails here with a NullPointerException carrying this message,
        // instead of reaching the fragment as a null field.
        return Preconditions.checkNotNull(appComponent.provideLocalizationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getInstrumentationEventBusProvider = new Factory<InstrumentationEventBus>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public InstrumentationEventBus get() {    
        return Preconditions.checkNotNull(appComponent.getInstrumentationEventBus(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public NavigationAnalyticsManager get() {    
        return Preconditions.checkNotNull(appComponent.getNavigationAnalyticsManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // DoubleCheck calls the module factory on the first get() only and returns that same instance
    // afterwards, using locking so concurrent first calls still build a single presenter.
    this.provideGooglePlusLoginWithThirdPartyPresenterProvider = DoubleCheck.provider(RegistrationModule_ProvideGooglePlusLoginWithThirdPartyPresenterFactory.create(builder.registrationModule));
    // This provider has its own cache, separate from the one above, so the fragment gets distinct
    // presenter objects even though both have the same type.
    this.provideFacebookLoginWithThirdPartyPresenterProvider = DoubleCheck.provider(RegistrationModule_ProvideFacebookLoginWithThirdPartyPresenterFactory.create(builder.registrationModule));
    this.provideAccountKitLoginWithThirdPartyPresenterProvider = DoubleCheck.provider(RegistrationModule_ProvideAccountKitLoginWithThirdPartyPresenterFactory.create(builder.registrationModule));
    this.getPlayServicesUtilProvider = new Factory<PlayServicesUtil>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public PlayServicesUtil get() {    
        return Preconditions.checkNotNull(appComponent.getPlayServicesUtil(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getTravellerIdentityHelperProvider = new Factory<TravellerIdentityHandler>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public TravellerIdentityHandler get() {    
        return Preconditions.checkNotNull(appComponent.getTravellerIdentityHelper(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getFacebookAnalyticsProvider = new Factory<FacebookAnalyticsHelper>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public FacebookAnalyticsHelper get() {    
        return Preconditions.checkNotNull(appComponent.getFacebookAnalytics(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getGoConfigurationProvider = new Factory<GoConfigurationProvider>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public GoConfigurationProvider get() {    
        return Preconditions.checkNotNull(appComponent.getGoConfigurationProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getAppsFlyerHelperProvider = new Factory<AppsFlyerHelper>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AppsFlyerHelper get() {    
        return Preconditions.checkNotNull(appComponent.getAppsFlyerHelper(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getGlobalLoginLogoutHandlerProvider = new Factory<GlobalLoginLogoutHandler>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public GlobalLoginLogoutHandler get() {    
        return Preconditions.checkNotNull(appComponent.getGlobalLoginLogoutHandler(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Cached like the other module presenters, so repeated injections from this component reuse
    // one authentication presenter.
    this.provideSocialAuthenticationLoginPresenterProvider = DoubleCheck.provider(RegistrationModule_ProvideSocialAuthenticationLoginPresenterFactory.create(builder.registrationModule));
    // Arguments are matched to the injector's parameters by position only. Three of them share the
    // type LoginWithThirdPartyPresenter, so swapping any two would still compile but give the
    // fragment the wrong presenter. The account-kit provider is passed sixth here, even though it
    // is created third.
    this.registrationFragmentMembersInjector = RegistrationFragment_MembersInjector.create(provideLocalizationManagerProvider, getInstrumentationEventBusProvider, getNavigationAnalyticsManagerProvider, provideGooglePlusLoginWithThirdPartyPresenterProvider, provideFacebookLoginWithThirdPartyPresenterProvider, provideAccountKitLoginWithThirdPartyPresenterProvider, getPlayServicesUtilProvider, getTravellerIdentityHelperProvider, getFacebookAnalyticsProvider, getGoConfigurationProvider, getAppsFlyerHelperProvider, getGlobalLoginLogoutHandlerProvider, provideSocialAuthenticationLoginPresenterProvider);
  }  

  @Override
  public void inject(RegistrationFragment registrationFragment) {
    // Injecting twice with one component gives the same cached presenters both times, while the
    // app-level services are looked up again.
    registrationFragmentMembersInjector.injectMembers(registrationFragment);
  }

  /**
   * Both fields start as null. Each must be set through its setter before build() succeeds.
   */
  public static final class Builder {
    private RegistrationModule registrationModule;
    private AppComponent appComponent;
  
    private Builder() {  
    }
  
    public RegistrationFragment.RegistrationFragmentComponent build() {  
      // The module is checked first, so when both are missing the message names
      // RegistrationModule. If only the app component is absent, the message reads
      // "net.brasaro.go.dagger.AppComponent must be set".
      if (registrationModule == null) { throw new IllegalStateException(RegistrationModule.class.getCanonicalName() + " must be set"); }
      if (appComponent == null) { throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set"); }
      return new DaggerRegistrationFragment_RegistrationFragmentComponent(this);
    }
  
    /**
     * A null argument is rejected here, at the call, rather than later in build(). Calling this
     * again replaces the earlier module. The builder is returned so calls can be chained.
     */
    public Builder registrationModule(RegistrationModule registrationModule) {  
      this.registrationModule = Preconditions.checkNotNull(registrationModule);
      return this;
    }
  
    /**
     * Works like registrationModule(): null is rejected at once, a later call replaces the earlier
     * value, and the builder is returned for chaining.
     */
    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
