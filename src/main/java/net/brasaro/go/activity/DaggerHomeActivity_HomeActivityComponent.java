/*
 * Builds the dependency graph for HomeActivity and injects it into the activity's members. Build
 * it with Builder. build() checks that the required HomeActivityModule and AppComponent are
 * present, then the constructor wires every Provider field in initialize(). Values the application
 * already holds are fetched from AppComponent through small null-checking factories. Values local
 * to the home screen come from HomeActivityModule and HomeAppModule factories, which are fed those
 * same providers. inject() then hands all of them to the members injector, so any inject() call
 * must come after build() has finished initializing.
 */
package net.brasaro.go.activity;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;
import com.brasaro.sdk.common.network.HttpAdapter;
import com.brasaro.sdk.flightssdk.FlightsServiceConfig;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.go.application.GoConfiguration;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.contest.managers.ContestConfiguratonProvider;
import net.brasaro.go.contest.managers.ContestListingManager;
import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.ExperimentManager;
import net.brasaro.go.core.location.UiLocationProvider;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.core.view.FloatingView;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.module.HomeActivityModule;
import net.brasaro.go.module.HomeActivityModule_ProvideContestConfigurationFactory;
import net.brasaro.go.module.HomeActivityModule_ProvideContestManagerFactory;
import net.brasaro.go.module.HomeActivityModule_ProvideHttpClientFactory;
import net.brasaro.go.module.HomeActivityModule_ProvidePresenterFactory;
import net.brasaro.go.module.HomeActivityModule_ProvideReleaseConfigShufflerFactory;
import net.brasaro.go.module.HomeActivityModule_ProvideUpdateReporterFactory;
import net.brasaro.go.module.HomeAppModule;
import net.brasaro.go.module.HomeAppModule_ProvideInitStringStorageFactory;
import net.brasaro.go.module.HomeAppModule_ProvideKRCampaignOnePageOnboardingStringStorageFactory;
import net.brasaro.go.module.HomeAppModule_ProvideWhatsNewStringStorageFactory;
import net.brasaro.go.presenter.HomeActivityPresenter;
import net.brasaro.go.util.reporting.UpdateReporter;
import net.brasaro.go.util.shuffling.ReleaseConfigShuffler;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.apprating.AppRater;
import net.brasaro.platform.flights.analytics.helper.PushCampaignAnalyticsHandler;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.experimentation.MigrationPopupExperimentationHandler;
import net.brasaro.platform.flights.experimentation.MigrationPopupExperimentationHandler_Factory;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.platform.identity.smartlock.SmartLockHandler;

/**
 * Implements HomeActivity.HomeActivityComponent. Each Provider field is assigned exactly once in
 * initialize() and never reassigned. A given instance therefore always yields the same graph, and
 * only the two fields wrapped in DoubleCheck keep an object between calls.
 */
public final class DaggerHomeActivity_HomeActivityComponent implements HomeActivity.HomeActivityComponent {
  /**
   * Supplies the GoConfiguration value itself. It is different from getGoConfigurationProvider,
   * which supplies a GoConfigurationProvider. The three HomeAppModule string storages use this
   * field, while the presenter and the members injector use the other one.
   */
  private Provider<GoConfiguration> goConfigurationProvider;

  /**
   * Its only consumer is the HTTP client factory, so the FlightsServiceConfig reaches the rest of
   * the graph only through provideHttpClientProvider.
   */
  private Provider<FlightsServiceConfig> getConfigProvider;

  private Provider<HttpAdapter> provideHttpClientProvider;

  /**
   * Shared by the contest configuration, the contest manager, the presenter, the release config
   * shuffler and the activity itself. It is not cached here, so each get() asks AppComponent
   * again.
   */
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<ContestConfiguratonProvider> provideContestConfigurationProvider;

  private Provider<ContestListingManager> provideContestManagerProvider;

  private Provider<AppRater> getAppRaterProvider;

  private Provider<GoConfigurationProvider> getGoConfigurationProvider;

  private Provider<SharedPreferencesProvider> getSharedPreferencesProvider;

  /**
   * Feeds the three string storages, the migration popup handler and the activity, so every one of
   * them receives whatever Context AppComponent returns.
   */
  private Provider<Context> getContextProvider;

  private Provider<Storage<String>> provideInitStringStorageProvider;

  private Provider<Storage<String>> provideWhatsNewStringStorageProvider;

  private Provider<Storage<String>> provideKRCampaignOnePageOnboardingStringStorageProvider;

  private Provider<NewNavigationExperimentationHandler> getNewNavigationExperimentationHandlerProvider;

  /**
   * Holds a DoubleCheck-wrapped provider. The first get() builds the presenter, and every later
   * get() on this component returns that same object.
   */
  private Provider<HomeActivityPresenter> providePresenterProvider;

  private Provider<UpdateReporter> provideUpdateReporterProvider;

  private Provider<ExperimentManager> getExperimentManagerProvider;

  private Provider<PushCampaignAnalyticsHandler> getKahunaAnalyticsHelperProvider;

  private Provider<FacebookAnalyticsHelper> getFacebookAnalyticsProvider;

  private Provider<AppEventsLogger> getAppEventsLoggerProvider;

  private Provider<FlightsPlatformConfigurationProvider> getFlightsPlatformConfigurationProvider;

  private Provider<MigrationPopupExperimentationHandler> migrationPopupExperimentationHandlerProvider;

  private Provider<AnalyticsDispatcher> getAnalyticsDispatcherProvider;

  private Provider<TravellerIdentityHandler> getTravellerIdentityHelperProvider;

  private Provider<Storage<String>> getReleaseConfigShufflerNameStorageProvider;

  /**
   * Memoized the same way as the presenter: one ReleaseConfigShuffler for the lifetime of this
   * component instance.
   */
  private Provider<ReleaseConfigShuffler> provideReleaseConfigShufflerProvider;

  /**
   * Built last in initialize() from 21 of the providers above. inject() uses it as its only path
   * into HomeActivity.
   */
  private MembersInjector<HomeActivity> homeActivityMembersInjector;

  private Provider<FeedbackManager> provideFeedbackManagerProvider;

  private Provider<ActivityStartStopCallback> provideActivityStartStopCallbackProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<FloatingView> getFloatingViewProvider;

  private Provider<ConfigurationManager> getConfigurationManagerProvider;

  private Provider<UiLocationProvider> getUiLocationProvider;

  private Provider<SmartLockHandler> getSmartLockHandlerProvider;

  /**
   * The assert runs only when assertions are enabled. In practice the builder's validity comes
   * from build(), which is the only caller of this private constructor.
   */
  private DaggerHomeActivity_HomeActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for callers. The Builder constructor is private, so this method is the only way to
   * get one.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Suppresses unchecked warnings from the anonymous generic Factory instances created below.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.goConfigurationProvider =
        new Factory<GoConfiguration>() {
          // Reads builder.appComponent once, when the factory is created. build() has already
          // rejected a null AppComponent, so this field is non-null for every factory in this
          // method.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public GoConfiguration get() {
            // Every call goes back to AppComponent. If it returns null, Preconditions.checkNotNull
            // throws a NullPointerException with this message at the moment the value is
            // requested, not when the component is built.
            return Preconditions.checkNotNull(
                appComponent.getGoConfiguration(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getConfigProvider =
        new Factory<FlightsServiceConfig>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FlightsServiceConfig get() {
            return Preconditions.checkNotNull(
                appComponent.getConfig(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The HTTP client is unscoped. Each get() runs the module method again with the current
    // FlightsServiceConfig from AppComponent.
    this.provideHttpClientProvider =
        HomeActivityModule_ProvideHttpClientFactory.create(
            builder.homeActivityModule, getConfigProvider);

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

    // Takes the same HTTP client and localization providers that the contest manager receives
    // next. That is why these two fields must already be set at this point.
    this.provideContestConfigurationProvider =
        HomeActivityModule_ProvideContestConfigurationFactory.create(
            builder.homeActivityModule,
            provideHttpClientProvider,
            provideLocalizationManagerProvider);

    // Depends on provideContestConfigurationProvider, so it must follow that assignment. Its only
    // consumer is the presenter, not the activity.
    this.provideContestManagerProvider =
        HomeActivityModule_ProvideContestManagerFactory.create(
            builder.homeActivityModule,
            provideHttpClientProvider,
            provideLocalizationManagerProvider,
            provideContestConfigurationProvider);

    this.getAppRaterProvider =
        new Factory<AppRater>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppRater get() {
            return Preconditions.checkNotNull(
                appComponent.getAppRater(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Supplies the GoConfigurationProvider object, not a GoConfiguration. Mixing this field up
    // with goConfigurationProvider would compile only where both types are accepted, so check the
    // target type when rewiring.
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

    this.getSharedPreferencesProvider =
        new Factory<SharedPreferencesProvider>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferencesProvider get() {
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferencesProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Must be assigned before the string storages, the migration popup handler and the members
    // injector, because each of them captures this field.
    this.getContextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.getContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The three Storage<String> providers take identical arguments: context, shared preferences
    // and GoConfiguration. They differ only in which HomeAppModule factory method builds them. All
    // three share the Storage<String> type, so swapping their positions in the presenter call
    // below would still compile.
    this.provideInitStringStorageProvider =
        HomeAppModule_ProvideInitStringStorageFactory.create(
            builder.homeAppModule,
            getContextProvider,
            getSharedPreferencesProvider,
            goConfigurationProvider);

    this.provideWhatsNewStringStorageProvider =
        HomeAppModule_ProvideWhatsNewStringStorageFactory.create(
            builder.homeAppModule,
            getContextProvider,
            getSharedPreferencesProvider,
            goConfigurationProvider);

    this.provideKRCampaignOnePageOnboardingStringStorageProvider =
        HomeAppModule_ProvideKRCampaignOnePageOnboardingStringStorageFactory.create(
            builder.homeAppModule,
            getContextProvider,
            getSharedPreferencesProvider,
            goConfigurationProvider);

    // Last dependency of the presenter. It has to be set before providePresenterProvider is built
    // on the next statement.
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

    // Eight providers are passed to the presenter factory after the module. The order must match
    // that factory's parameter list, and the three Storage<String> arguments in particular cannot
    // be told apart by type. DoubleCheck makes the presenter a single instance per component.
    this.providePresenterProvider =
        DoubleCheck.provider(
            HomeActivityModule_ProvidePresenterFactory.create(
                builder.homeActivityModule,
                provideLocalizationManagerProvider,
                provideContestManagerProvider,
                getAppRaterProvider,
                getGoConfigurationProvider,
                provideInitStringStorageProvider,
                provideWhatsNewStringStorageProvider,
                provideKRCampaignOnePageOnboardingStringStorageProvider,
                getNewNavigationExperimentationHandlerProvider));

    // Needs nothing but the module, so it has no ordering constraint. It is unscoped, so each
    // get() produces a fresh module call.
    this.provideUpdateReporterProvider =
        HomeActivityModule_ProvideUpdateReporterFactory.create(builder.homeActivityModule);

    this.getExperimentManagerProvider =
        new Factory<ExperimentManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ExperimentManager get() {
            return Preconditions.checkNotNull(
                appComponent.getExperimentManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getKahunaAnalyticsHelperProvider =
        new Factory<PushCampaignAnalyticsHandler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public PushCampaignAnalyticsHandler get() {
            return Preconditions.checkNotNull(
                appComponent.getKahunaAnalyticsHelper(),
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

    this.getAppEventsLoggerProvider =
        new Factory<AppEventsLogger>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppEventsLogger get() {
            return Preconditions.checkNotNull(
                appComponent.getAppEventsLogger(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getFlightsPlatformConfigurationProvider =
        new Factory<FlightsPlatformConfigurationProvider>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FlightsPlatformConfigurationProvider get() {
            return Preconditions.checkNotNull(
                appComponent.getFlightsPlatformConfigurationProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Built by the handler's own factory rather than a module, from the flights platform
    // configuration and the Context. Both of those fields are assigned above, and the result is
    // not memoized.
    this.migrationPopupExperimentationHandlerProvider =
        MigrationPopupExperimentationHandler_Factory.create(
            getFlightsPlatformConfigurationProvider, getContextProvider);

    this.getAnalyticsDispatcherProvider =
        new Factory<AnalyticsDispatcher>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AnalyticsDispatcher get() {
            return Preconditions.checkNotNull(
                appComponent.getAnalyticsDispatcher(),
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

    // Supplies the storage that the release config shuffler reads. It is a separate
    // Storage<String> from the three HomeAppModule storages and comes straight from AppComponent.
    this.getReleaseConfigShufflerNameStorageProvider =
        new Factory<Storage<String>>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Storage<String> get() {
            return Preconditions.checkNotNull(
                appComponent.getReleaseConfigShufflerNameStorage(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Needs the localization manager and the name storage. The result is wrapped in DoubleCheck,
    // so repeated injections through this component share one shuffler.
    this.provideReleaseConfigShufflerProvider =
        DoubleCheck.provider(
            HomeActivityModule_ProvideReleaseConfigShufflerFactory.create(
                builder.homeActivityModule,
                provideLocalizationManagerProvider,
                getReleaseConfigShufflerNameStorageProvider));

    this.provideFeedbackManagerProvider =
        new Factory<FeedbackManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FeedbackManager get() {
            return Preconditions.checkNotNull(
                appComponent.provideFeedbackManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideActivityStartStopCallbackProvider =
        new Factory<ActivityStartStopCallback>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ActivityStartStopCallback get() {
            return Preconditions.checkNotNull(
                appComponent.provideActivityStartStopCallback(),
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

    this.getFloatingViewProvider =
        new Factory<FloatingView>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FloatingView get() {
            return Preconditions.checkNotNull(
                appComponent.getFloatingView(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getConfigurationManagerProvider =
        new Factory<ConfigurationManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ConfigurationManager get() {
            return Preconditions.checkNotNull(
                appComponent.getConfigurationManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getUiLocationProvider =
        new Factory<UiLocationProvider>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UiLocationProvider get() {
            return Preconditions.checkNotNull(
                appComponent.getUiLocationProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getSmartLockHandlerProvider =
        new Factory<SmartLockHandler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SmartLockHandler get() {
            return Preconditions.checkNotNull(
                appComponent.getSmartLockHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Every provider is passed positionally and must follow HomeActivity_MembersInjector.create's
    // parameter order. goConfigurationProvider and the contest providers are not passed here; they
    // reach the activity only indirectly, through the presenter and the storages. This statement
    // has to stay last because it reads almost every field assigned above.
    this.homeActivityMembersInjector =
        HomeActivity_MembersInjector.create(
            provideLocalizationManagerProvider,
            provideFeedbackManagerProvider,
            provideActivityStartStopCallbackProvider,
            getFacebookAnalyticsProvider,
            getNavigationAnalyticsManagerProvider,
            getFloatingViewProvider,
            getConfigurationManagerProvider,
            getUiLocationProvider,
            getSmartLockHandlerProvider,
            getContextProvider,
            providePresenterProvider,
            provideUpdateReporterProvider,
            getExperimentManagerProvider,
            getKahunaAnalyticsHelperProvider,
            getAppEventsLoggerProvider,
            getGoConfigurationProvider,
            getFlightsPlatformConfigurationProvider,
            migrationPopupExperimentationHandlerProvider,
            getAnalyticsDispatcherProvider,
            getTravellerIdentityHelperProvider,
            provideReleaseConfigShufflerProvider);
  }

  /**
   * Fills the injected members of the given activity. Calling it on several activities through one
   * component gives them the same presenter and shuffler but fresh instances of the unscoped
   * values.
   */
  @Override
  public void inject(HomeActivity homeActivity) {
    homeActivityMembersInjector.injectMembers(homeActivity);
  }

  /**
   * Collects the two modules and the AppComponent before construction. All three setters return
   * this, so calls can be chained in any order before build().
   */
  public static final class Builder {
    private HomeActivityModule homeActivityModule;

    private HomeAppModule homeAppModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * HomeActivityModule and AppComponent are required. HomeAppModule is optional and defaults to
     * a new instance. For example, builder().homeActivityModule(m).appComponent(c).build()
     * succeeds, while leaving out appComponent(c) throws an IllegalStateException naming
     * AppComponent.
     */
    public HomeActivity.HomeActivityComponent build() {
      if (homeActivityModule == null) {
        throw new IllegalStateException(HomeActivityModule.class.getCanonicalName() + " must be set");
      }
      // This default only takes effect when homeAppModule() was never called, because the setter
      // itself never stores null.
      if (homeAppModule == null) {
        this.homeAppModule = new HomeAppModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeActivity_HomeActivityComponent(this);
    }

    public Builder homeActivityModule(HomeActivityModule homeActivityModule) {
      // Rejects null right away with a NullPointerException. So the null check in build() only
      // catches a module that was never set, not one explicitly set to null.
      this.homeActivityModule = Preconditions.checkNotNull(homeActivityModule);
      return this;
    }

    public Builder homeAppModule(HomeAppModule homeAppModule) {
      this.homeAppModule = Preconditions.checkNotNull(homeAppModule);
      return this;
    }

    /**
     * The AppComponent stored here is captured by every anonymous factory in initialize(). Each
     * component built from this builder therefore draws its application-level values from this one
     * object.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
