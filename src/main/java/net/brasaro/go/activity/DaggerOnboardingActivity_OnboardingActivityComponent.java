/*
 * Builds the dependency graph for an OnboardingActivity from two sources: an AppComponent that
 * supplies most objects, and an OnboardingActivityModule that builds the origin suggestion reader,
 * the event bus and the onboarding presenter. initialize wires providers in dependency order and
 * feeds fifteen of them to OnboardingActivity_MembersInjector, which inject then uses. The three
 * module-built objects are wrapped in DoubleCheck, so each is created at most once per component.
 * As a result, getEventBus and the presenter see the same EventBus. Everything taken from the
 * AppComponent is fetched afresh on each get().
 */
package net.brasaro.go.activity;

import com.brasaro.sdk.flightssdk.FlightsClient;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.location.LocationProvider;
import net.brasaro.go.core.location.UiLocationProvider;
import net.brasaro.go.core.util.ColorInterpolator;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.core.view.FloatingView;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.module.onboarding.OnboardingActivityModule;
import net.brasaro.go.module.onboarding.OnboardingActivityModule_ProvideEventBusFactory;
import net.brasaro.go.module.onboarding.OnboardingActivityModule_ProvideOnboardingPresenterFactory;
import net.brasaro.go.module.onboarding.OnboardingActivityModule_ProvideOriginAutoSuggestManagerFactory;
import net.brasaro.go.presenter.OnboardingPresenter;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;
import net.brasaro.platform.flights.experimentation.MigrationWelcomePageExperimentationHandler;
import net.brasaro.platform.flights.experimentation.MigrationWelcomePageExperimentationHandler_Factory;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.util.PlaceUtil;
import net.brasaro.platform.flights.util.autosuggest.LastOriginReader;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.platform.identity.smartlock.SmartLockHandler;

public final class DaggerOnboardingActivity_OnboardingActivityComponent implements OnboardingActivity.OnboardingActivityComponent {
  /**
   * Like the fields that follow, assigned once in initialize. Providers for objects the activity
   * receives are read only when the members injector is built.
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

  /**
   * This provider and the five fields after it are never injected into the activity directly.
   * initialize passes them only to the module factory that builds the LastOriginReader.
   */
  private Provider<FlightsClient> getFlightsClientProvider;

  private Provider<RecentPlacesDataHandler> getRecentPlacesDataHandlerProvider;

  private Provider<LocationProvider> getLocationProvider;

  private Provider<GoPlacesDatabase> provideGoDatabaseProvider;

  private Provider<GeoLookupDataHandler> provideGeosHandlerProvider;

  private Provider<PlaceUtil> getPlaceUtilProvider;

  /**
   * Holds one LastOriginReader per component once first requested; the presenter factory consumes
   * it.
   */
  private Provider<LastOriginReader> provideOriginAutoSuggestManagerProvider;

  /**
   * Memoized, so the activity (through the presenter) and any caller of getEventBus share one bus
   * for this component.
   */
  private Provider<EventBus> provideEventBusProvider;

  private Provider<OnboardingPresenter> provideOnboardingPresenterProvider;

  private Provider<FlightsPlatformConfigurationProvider> getFlightsPlatformConfigurationProvider;

  /**
   * Built from the configuration provider instead of a component method, and not wrapped in
   * DoubleCheck, so this component keeps no cached instance of it.
   */
  private Provider<MigrationWelcomePageExperimentationHandler> migrationWelcomePageExperimentationHandlerProvider;

  private Provider<TravellerIdentityHandler> getTravellerIdentityHelperProvider;

  private Provider<ColorInterpolator> getColorInterpolatorProvider;

  private Provider<NewNavigationExperimentationHandler> getNewNavigationExperimentationHandlerProvider;

  /**
   * Assigned last in initialize; inject depends on it.
   */
  private MembersInjector<OnboardingActivity> onboardingActivityMembersInjector;

  /**
   * Only Builder.build calls this, after checking appComponent. The assert runs only with JVM
   * assertions enabled.
   */
  private DaggerOnboardingActivity_OnboardingActivityComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a new Builder with neither input set.
   */
  public static Builder builder() {  
     return new Builder();
  }

  /**
   * Assignment order matters because several factories read earlier fields when created. For
   * example, the presenter factory takes the reader and event bus providers, and the migration
   * handler factory takes the configuration provider. Moving one of those assignments below its
   * consumer would pass a null provider. Each anonymous Factory copies builder.appComponent into a
   * final field when created, so later builder changes do not affect this component.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>(){
      // The captured AppComponent is read on every get(), and null results are turned into a
      // NullPointerException with the message below.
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

    // This provider and the next five each fetch from the AppComponent on every call. The reader
    // factory pulls from them only when it actually builds the reader, and DoubleCheck limits that
    // to once.
    this.getFlightsClientProvider = new Factory<FlightsClient>(){
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public FlightsClient get() {
        return Preconditions.checkNotNull(
            appComponent.getFlightsClient(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getRecentPlacesDataHandlerProvider = new Factory<RecentPlacesDataHandler>(){
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public RecentPlacesDataHandler get() {
        return Preconditions.checkNotNull(
            appComponent.getRecentPlacesDataHandler(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getLocationProvider = new Factory<LocationProvider>(){
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public LocationProvider get() {
        return Preconditions.checkNotNull(
            appComponent.getLocationProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideGoDatabaseProvider = new Factory<GoPlacesDatabase>(){
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public GoPlacesDatabase get() {
        return Preconditions.checkNotNull(
            appComponent.provideGoDatabase(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideGeosHandlerProvider = new Factory<GeoLookupDataHandler>(){
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public GeoLookupDataHandler get() {
        return Preconditions.checkNotNull(
            appComponent.provideGeosHandler(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getPlaceUtilProvider = new Factory<PlaceUtil>(){
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public PlaceUtil get() {
        return Preconditions.checkNotNull(
            appComponent.getPlaceUtil(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The module factory receives the module instance plus six providers in a fixed positional
    // order. DoubleCheck caches the first non-null result in a thread-safe way, so the six
    // AppComponent lookups happen only on the first get().
    this.provideOriginAutoSuggestManagerProvider = DoubleCheck.provider(OnboardingActivityModule_ProvideOriginAutoSuggestManagerFactory.create(builder.onboardingActivityModule, getFlightsClientProvider, getRecentPlacesDataHandlerProvider, getLocationProvider, provideGoDatabaseProvider, provideGeosHandlerProvider, getPlaceUtilProvider));

    // Needs only the module, so it can be built before or after the reader. It must come before
    // the presenter provider, which reads this field.
    this.provideEventBusProvider = DoubleCheck.provider(OnboardingActivityModule_ProvideEventBusFactory.create(builder.onboardingActivityModule));

    // Depends on the two memoized providers above. The single presenter therefore holds the same
    // reader and event bus instances that the rest of this component hands out.
    this.provideOnboardingPresenterProvider = DoubleCheck.provider(OnboardingActivityModule_ProvideOnboardingPresenterFactory.create(builder.onboardingActivityModule, provideOriginAutoSuggestManagerProvider, provideEventBusProvider));

    // Read both by the migration handler factory below and by the members injector directly, so
    // the activity and that handler each ask the AppComponent for the configuration provider
    // separately.
    this.getFlightsPlatformConfigurationProvider = new Factory<FlightsPlatformConfigurationProvider>(){
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public FlightsPlatformConfigurationProvider get() {
        return Preconditions.checkNotNull(
            appComponent.getFlightsPlatformConfigurationProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Must follow the assignment above, because create receives the provider at this moment and
    // would otherwise get null.
    this.migrationWelcomePageExperimentationHandlerProvider = MigrationWelcomePageExperimentationHandler_Factory.create(getFlightsPlatformConfigurationProvider);

    this.getTravellerIdentityHelperProvider = new Factory<TravellerIdentityHandler>(){
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public TravellerIdentityHandler get() {
        return Preconditions.checkNotNull(
            appComponent.getTravellerIdentityHelper(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getColorInterpolatorProvider = new Factory<ColorInterpolator>(){
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ColorInterpolator get() {
        return Preconditions.checkNotNull(
            appComponent.getColorInterpolator(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getNewNavigationExperimentationHandlerProvider = new Factory<NewNavigationExperimentationHandler>(){
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public NewNavigationExperimentationHandler get() {
        return Preconditions.checkNotNull(
            appComponent.getNewNavigationExperimentationHandler(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Positional arguments that must match OnboardingActivity_MembersInjector.create. The six
    // reader inputs are deliberately absent, because the activity receives them only indirectly
    // through the presenter.
    this.onboardingActivityMembersInjector = OnboardingActivity_MembersInjector.create(
        provideLocalizationManagerProvider,
        provideFeedbackManagerProvider,
        provideActivityStartStopCallbackProvider,
        getFacebookAnalyticsProvider,
        getNavigationAnalyticsManagerProvider,
        getFloatingViewProvider,
        getConfigurationManagerProvider,
        getUiLocationProvider,
        getSmartLockHandlerProvider,
        provideOnboardingPresenterProvider,
        migrationWelcomePageExperimentationHandlerProvider,
        getFlightsPlatformConfigurationProvider,
        getTravellerIdentityHelperProvider,
        getColorInterpolatorProvider,
        getNewNavigationExperimentationHandlerProvider);
  }

  /**
   * Injects fresh AppComponent values, plus the memoized presenter, into the given activity.
   */
  @Override
  public void inject(OnboardingActivity onboardingActivity) {
    onboardingActivityMembersInjector.injectMembers(onboardingActivity);
  }

  /**
   * Returns the memoized bus, so repeated calls and the presenter share one instance per
   * component.
   */
  @Override
  public EventBus getEventBus() {
    return provideEventBusProvider.get();
  }

  /**
   * Holds the two inputs. Only appComponent is mandatory, while the module falls back to a default
   * instance.
   */
  public static final class Builder {
    private AppComponent appComponent;
  
    private OnboardingActivityModule onboardingActivityModule;
  
    private Builder() {  
    }
  
    public OnboardingActivity.OnboardingActivityComponent build() {
      // The default module is created and stored on the builder before the appComponent check, so
      // it is kept even when build then throws.
      if (onboardingActivityModule == null) {
        this.onboardingActivityModule = new OnboardingActivityModule();
      }
      // Missing appComponent fails with IllegalStateException naming AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOnboardingActivity_OnboardingActivityComponent(this);
    }
  
    /**
     * Lets a caller supply its own module instance in place of the default. Null is rejected with
     * NullPointerException.
     */
    public Builder onboardingActivityModule(OnboardingActivityModule onboardingActivityModule) {
      this.onboardingActivityModule = Preconditions.checkNotNull(onboardingActivityModule);
      return this;
    }
  
    /**
     * Null is rejected with NullPointerException, so build only throws for a setter that was never
     * called. Returns this for chaining.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
