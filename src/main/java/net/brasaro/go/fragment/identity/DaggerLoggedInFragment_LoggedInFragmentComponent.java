/*
 * Wires LoggedInFragment's dependencies for one component instance. The Builder requires a
 * LoggedInModule and an AppComponent, and the constructor then builds every provider once in
 * initialize. Four providers forward to the AppComponent, while the authentication-account
 * presenter comes from the module. inject replays the resulting members injector on each fragment
 * passed in.
 */
package net.brasaro.go.fragment.identity;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.module.identity.LoggedInModule;
import net.brasaro.go.module.identity.LoggedInModule_ProvideAuthenticationAccountPresenterFactory;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.travellerid.core.presenters.AuthenticationAccountPresenter;

public final class DaggerLoggedInFragment_LoggedInFragmentComponent implements LoggedInFragment.LoggedInFragmentComponent {
  private Provider<LocalizationManager> provideLocalizationManagerProvider;
  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;
  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;
  private Provider<TravellerIdentityHandler> getTravellerIdentityHelperProvider;
  /**
   * Memoized, so every fragment injected by this component shares one presenter.
   */
  private Provider<AuthenticationAccountPresenter> provideAuthenticationAccountPresenterProvider;
  private MembersInjector<LoggedInFragment> loggedInFragmentMembersInjector;

  private DaggerLoggedInFragment_LoggedInFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order: the identity-handler provider must exist before the
   * presenter factory and the injector that take it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each factory calls the AppComponent on every get() and caches nothing. A null result throws
    // a NullPointerException with the given message.
    this.provideLocalizationManagerProvider =
        new Factory<LocalizationManager>() {
          // Captured when the factory is created, so later changes to the builder do not affect
          // this component.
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

    // DoubleCheck builds the presenter on the first get() and returns that same instance
    // afterwards. The module's factory receives the identity-handler provider rather than an
    // instance.
    this.provideAuthenticationAccountPresenterProvider =
        DoubleCheck.provider(
            LoggedInModule_ProvideAuthenticationAccountPresenterFactory.create(
                builder.loggedInModule,
                getTravellerIdentityHelperProvider));

    // The same identity-handler provider feeds both the presenter and the fragment's own field.
    // The argument order must match LoggedInFragment_MembersInjector.create.
    this.loggedInFragmentMembersInjector =
        LoggedInFragment_MembersInjector.create(
            provideLocalizationManagerProvider,
            getInstrumentationEventBusProvider,
            getNavigationAnalyticsManagerProvider,
            provideAuthenticationAccountPresenterProvider,
            getTravellerIdentityHelperProvider);
  }

  /**
   * Can be called for any number of fragments, and all of them share the memoized presenter.
   */
  @Override
  public void inject(LoggedInFragment loggedInFragment) {
    loggedInFragmentMembersInjector.injectMembers(loggedInFragment);
  }

  public static final class Builder {
    private LoggedInModule loggedInModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both parts are required. The module is checked first, so when both are missing the exception
     * names LoggedInModule.
     */
    public LoggedInFragment.LoggedInFragmentComponent build() {
      if (loggedInModule == null) {
        throw new IllegalStateException(LoggedInModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoggedInFragment_LoggedInFragmentComponent(this);
    }

    public Builder loggedInModule(LoggedInModule loggedInModule) {
      // A null argument throws here at the setter rather than in build.
      this.loggedInModule = Preconditions.checkNotNull(loggedInModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
