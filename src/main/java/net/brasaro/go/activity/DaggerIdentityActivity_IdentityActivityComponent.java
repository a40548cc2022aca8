/*
 * Builds the dependency graph that fills in an IdentityActivity's injected members, taking every
 * dependency from an AppComponent supplied through the nested Builder. The builder checks that an
 * AppComponent was set, and the constructor then runs initialize once. initialize wraps eleven
 * AppComponent methods in Provider objects and hands them, in a fixed order, to
 * IdentityActivity_MembersInjector. inject then passes each activity to that injector. The
 * component keeps no cache of its own, so every Provider.get() asks the AppComponent again.
 */
package net.brasaro.go.activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.location.UiLocationProvider;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.core.view.FloatingView;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.datahandler.GlobalLoginLogoutHandler;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.platform.identity.smartlock.SmartLockHandler;

public final class DaggerIdentityActivity_IdentityActivityComponent implements IdentityActivity.IdentityActivityComponent {
  /**
   * Each Provider field below is assigned exactly once, in initialize, and stays fixed for the
   * life of the component; none of them is read anywhere except when the members injector is
   * built.
   */
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<FeedbackManager> provideFeedbackManagerProvider;

  private Provider<ActivityStartStopCallback> provideActivityStartStopCallbackProvider;

  private Provider<FacebookAnalyticsHelper> getFacebookAnalyticsProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<FloatingView> getFloatingViewProvider;

  private Provider<ConfigurationManager> getConfigurationManagerProvider;

  private Provider<UiLocationProvider> getUiLocationProvider;

  private Provider<SmartLockHandler> getSmartLockHandlerProvider;

  private Provider<TravellerIdentityHandler> getTravellerIdentityHelperProvider;

  private Provider<GlobalLoginLogoutHandler> getGlobalLoginLogoutHandlerProvider;

  /**
   * Built last in initialize from all eleven providers above; inject relies on it being non-null,
   * which holds because the constructor always runs initialize before returning.
   */
  private MembersInjector<IdentityActivity> identityActivityMembersInjector;

  /**
   * Reachable only through Builder.build, which has already thrown if appComponent was missing, so
   * the assert is a second check that runs only when JVM assertions are enabled.
   */
  private DaggerIdentityActivity_IdentityActivityComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a fresh, empty Builder, so components built from different builders share
   * nothing but the AppComponent passed to them.
   */
  public static Builder builder() {  
     return new Builder();
  }

  /**
   * Every provider follows the same pattern: an anonymous Factory copies builder.appComponent into
   * a final field when it is created. A later call to the builder's appComponent(...) with another
   * instance therefore changes only components built afterwards, not this one.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // get() calls the AppComponent each time and does not keep the result. A null return raises a
    // NullPointerException with the given message right here, so the null never reaches the
    // activity.
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>(){
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public LocalizationManager get() {
        return Preconditions.checkNotNull(
            appComponent.provideLocalizationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideFeedbackManagerProvider = new Factory<FeedbackManager>(){
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public FeedbackManager get() {
        return Preconditions.checkNotNull(
            appComponent.provideFeedbackManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideActivityStartStopCallbackProvider = new Factory<ActivityStartStopCallback>(){
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ActivityStartStopCallback get() {
        return Preconditions.checkNotNull(
            appComponent.provideActivityStartStopCallback(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getFacebookAnalyticsProvider = new Factory<FacebookAnalyticsHelper>(){
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public FacebookAnalyticsHelper get() {
        return Preconditions.checkNotNull(
            appComponent.getFacebookAnalytics(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>(){
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public NavigationAnalyticsManager get() {
        return Preconditions.checkNotNull(
            appComponent.getNavigationAnalyticsManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getFloatingViewProvider = new Factory<FloatingView>(){
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public FloatingView get() {
        return Preconditions.checkNotNull(
            appComponent.getFloatingView(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getConfigurationManagerProvider = new Factory<ConfigurationManager>(){
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ConfigurationManager get() {
        return Preconditions.checkNotNull(
            appComponent.getConfigurationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getUiLocationProvider = new Factory<UiLocationProvider>(){
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UiLocationProvider get() {
        return Preconditions.checkNotNull(
            appComponent.getUiLocationProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getSmartLockHandlerProvider = new Factory<SmartLockHandler>(){
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public SmartLockHandler get() {
        return Preconditions.checkNotNull(
            appComponent.getSmartLockHandler(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getTravellerIdentityHelperProvider = new Factory<TravellerIdentityHandler>(){
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public TravellerIdentityHandler get() {
        return Preconditions.checkNotNull(
            appComponent.getTravellerIdentityHelper(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getGlobalLoginLogoutHandlerProvider = new Factory<GlobalLoginLogoutHandler>(){
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public GlobalLoginLogoutHandler get() {
        return Preconditions.checkNotNull(
            appComponent.getGlobalLoginLogoutHandler(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The arguments are positional and must match the parameter order of
    // IdentityActivity_MembersInjector.create. They appear in the same order as the fields above.
    this.identityActivityMembersInjector = IdentityActivity_MembersInjector.create(
        provideLocalizationManagerProvider,
        provideFeedbackManagerProvider,
        provideActivityStartStopCallbackProvider,
        getFacebookAnalyticsProvider,
        getNavigationAnalyticsManagerProvider,
        getFloatingViewProvider,
        getConfigurationManagerProvider,
        getUiLocationProvider,
        getSmartLockHandlerProvider,
        getTravellerIdentityHelperProvider,
        getGlobalLoginLogoutHandlerProvider);
  }

  /**
   * Fills the activity's injectable members by calling get() on each provider, so every injection
   * reads fresh values from the AppComponent.
   */
  @Override
  public void inject(IdentityActivity identityActivity) {
    identityActivityMembersInjector.injectMembers(identityActivity);
  }

  /**
   * Collects the single required input before construction; its constructor is private, so
   * instances come only from builder().
   */
  public static final class Builder {
    private AppComponent appComponent;
  
    private Builder() {  
    }
  
    /**
     * A Builder whose appComponent was never set fails here with IllegalStateException naming
     * AppComponent, not later during injection.
     */
    public IdentityActivity.IdentityActivityComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerIdentityActivity_IdentityActivityComponent(this);
    }
  
    /**
     * Rejects null at once with NullPointerException, so build's missing-value check only sees the
     * case where the setter was never called. Returns this for chaining.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
