/*
 * Wires a NavDrawerFragment's injected fields from an AppComponent and a NavDrawerModule. build()
 * only requires the AppComponent and creates a default NavDrawerModule when none was set; the
 * constructor then runs initialize() once. The NavDrawerPresenter is memoized and built from the
 * traveller identity and login/logout handlers. The other four fields are fetched from the
 * AppComponent on each injection.
 */
package net.brasaro.go.fragment;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.datahandler.GlobalLoginLogoutHandler;
import net.brasaro.go.module.NavDrawerModule;
import net.brasaro.go.module.NavDrawerModule_ProvideNavDrawerPresenterFactory;
import net.brasaro.go.presenter.NavDrawerPresenter;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.identity.TravellerIdentityHandler;

public final class DaggerNavDrawerFragment_NavDrawerFragmentComponent
    implements NavDrawerFragment.NavDrawerFragmentComponent {
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<TravellerIdentityHandler> getTravellerIdentityHelperProvider;

  private Provider<GlobalLoginLogoutHandler> getGlobalLoginLogoutHandlerProvider;

  private Provider<NavDrawerPresenter> provideNavDrawerPresenterProvider;

  private Provider<GoConfigurationProvider> getGoConfigurationProvider;

  private MembersInjector<NavDrawerFragment> navDrawerFragmentMembersInjector;

  private DaggerNavDrawerFragment_NavDrawerFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each Factory captures builder.appComponent as a final field when created and calls it on
    // every get() without caching; a null result throws NullPointerException with the message
    // shown.
    this.provideLocalizationManagerProvider =
        new Factory<LocalizationManager>() {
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

    // Must follow the two handler providers, whose current values it receives. DoubleCheck makes
    // the first get() build the presenter through the module and every later get() return that
    // same instance.
    this.provideNavDrawerPresenterProvider =
        DoubleCheck.provider(
            NavDrawerModule_ProvideNavDrawerPresenterFactory.create(
                builder.navDrawerModule,
                getTravellerIdentityHelperProvider,
                getGlobalLoginLogoutHandlerProvider));

    // Nothing above depends on it, but it must precede the members injector, which receives it.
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

    // The presenter provider is the only memoized input; the other four resolve against the
    // AppComponent each time.
    this.navDrawerFragmentMembersInjector =
        NavDrawerFragment_MembersInjector.create(
            provideLocalizationManagerProvider,
            getInstrumentationEventBusProvider,
            getNavigationAnalyticsManagerProvider,
            provideNavDrawerPresenterProvider,
            getGoConfigurationProvider);
  }

  /**
   * Each call refills the fragment's fields, reusing the component's single presenter.
   */
  @Override
  public void inject(NavDrawerFragment arg0) {
    navDrawerFragmentMembersInjector.injectMembers(arg0);
  }

  public static final class Builder {
    private NavDrawerModule navDrawerModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Example: a Builder with only appComponent set builds with a fresh NavDrawerModule, while one
     * with only navDrawerModule set throws IllegalStateException naming AppComponent. The default
     * is stored back in the builder, so a second build() reuses that same module object.
     */
    public NavDrawerFragment.NavDrawerFragmentComponent build() {
      if (navDrawerModule == null) {
        this.navDrawerModule = new NavDrawerModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNavDrawerFragment_NavDrawerFragmentComponent(this);
    }

    /**
     * Rejects null at once via Preconditions.checkNotNull; leaving this unset is allowed because
     * build() supplies a default.
     */
    public Builder navDrawerModule(NavDrawerModule navDrawerModule) {
      this.navDrawerModule = Preconditions.checkNotNull(navDrawerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
