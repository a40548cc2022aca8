/*
 * Builds the object graph that fills an AutoSuggestFragment's injected members. Shared services
 * come from a FlightsPlatformComponent and auto-suggest pieces from an AutoSuggestModule. A
 * Builder collects both inputs, build() refuses to continue unless each is set, and the
 * constructor runs initialize() once to wire every Provider field. Providers that forward to the
 * parent component ask it again on each get(), while the module-backed ones are wrapped in
 * DoubleCheck, so each component instance creates its single-airport check, suggestion managers,
 * result handler and presenter at most once. inject() then hands the fragment to a members
 * injector that reads from five of these providers.
 */
package net.brasaro.platform.flights.fragment.search;

import android.content.Context;

import com.brasaro.sdk.flightssdk.FlightsClient;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.core.location.LocationProvider;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.dagger.FlightsPlatformComponent;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.module.search.AutoSuggestModule;
import net.brasaro.platform.flights.module.search.AutoSuggestModule_ProvideAutoSuggestPresenterFactory;
import net.brasaro.platform.flights.module.search.AutoSuggestModule_ProvideAutoSuggestResultHandlerFactory;
import net.brasaro.platform.flights.module.search.AutoSuggestModule_ProvideDestinationAutoSuggestManagerFactory;
import net.brasaro.platform.flights.module.search.AutoSuggestModule_ProvideOriginAutoSuggestManagerFactory;
import net.brasaro.platform.flights.module.search.AutoSuggestModule_ProvideSingleAirportCheckFactory;
import net.brasaro.platform.flights.presenter.search.AutoSuggestPresenter;
import net.brasaro.platform.flights.util.PlaceUtil;
import net.brasaro.platform.flights.util.autosuggest.AutoSuggestResultHandler;
import net.brasaro.platform.flights.util.autosuggest.DestinationAutoSuggestManager;
import net.brasaro.platform.flights.util.autosuggest.OriginAutoSuggestManager;
import net.brasaro.platform.flights.util.experiment.SingleAirportCheck;

public final class DaggerAutoSuggestFragment_AutoSuggestFragmentComponent implements AutoSuggestFragment.AutoSuggestFragmentComponent {
  /**
   * Every Provider field is assigned once, in initialize(), and a provider handed to a module
   * factory there must already be assigned, because reading the field earlier would pass null into
   * that factory.
   */
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<Context> getContextProvider;

  private Provider<GeoLookupDataHandler> provideGeosHandlerProvider;

  private Provider<GoPlacesDatabase> provideGoDatabaseProvider;

  private Provider<SingleAirportCheck> provideSingleAirportCheckProvider;

  private Provider<FlightsClient> getFlightsClientProvider;

  private Provider<RecentPlacesDataHandler> getRecentPlacesDataHandlerProvider;

  private Provider<LocationProvider> getLocationProvider;

  private Provider<PlaceUtil> getPlaceUtilProvider;

  private Provider<OriginAutoSuggestManager> provideOriginAutoSuggestManagerProvider;

  private Provider<DestinationAutoSuggestManager> provideDestinationAutoSuggestManagerProvider;

  private Provider<SchedulerProvider> getSchedulerProvider;

  private Provider<NewNavigationExperimentationHandler> getNewNavigationExperimentationHandlerProvider;

  private Provider<AutoSuggestResultHandler> provideAutoSuggestResultHandlerProvider;

  private Provider<FlightsPlatformConfigurationProvider> getFlightsPlatformConfigurationProvider;

  private Provider<AutoSuggestPresenter> provideAutoSuggestPresenterProvider;

  private Provider<FacebookAnalyticsHelper> getFacebookAnalyticsProvider;

  /**
   * Holds the five providers the fragment needs; inject() delegates to it, so it must be set
   * before inject() is first called, which the constructor ensures.
   */
  private MembersInjector<AutoSuggestFragment> autoSuggestFragmentMembersInjector;

  /**
   * Reachable only through Builder.build(), which has already rejected a missing module or parent
   * component; the assert adds a check only when the JVM runs with assertions enabled.
   */
  private DaggerAutoSuggestFragment_AutoSuggestFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a fresh Builder with both inputs unset; build() fails until autoSuggestModule and
   * flightsPlatformComponent have each been supplied.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires providers in dependency order: parent forwarders go before any module provider that
   * needs them, cached module providers follow, and the members injector comes last because it
   * reads from the finished set. Moving a module provider above one of its inputs would hand that
   * factory a null field.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Copies the parent component into its own final field when created, so this forwarder no
    // longer reads the Builder; each get() asks the parent again and throws NullPointerException
    // with the given message if the parent returns null.
    this.provideLocalizationManagerProvider =
        new Factory<LocalizationManager>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public LocalizationManager get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.provideLocalizationManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Same forwarding pattern with no caching in this component; this provider feeds only the
    // members injector.
    this.getInstrumentationEventBusProvider =
        new Factory<InstrumentationEventBus>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public InstrumentationEventBus get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.getInstrumentationEventBus(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getNavigationAnalyticsManagerProvider =
        new Factory<NavigationAnalyticsManager>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public NavigationAnalyticsManager get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.getNavigationAnalyticsManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The context, geo handler and database forwarders are assigned here because the
    // single-airport check below takes all three.
    this.getContextProvider =
        new Factory<Context>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.getContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideGeosHandlerProvider =
        new Factory<GeoLookupDataHandler>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public GeoLookupDataHandler get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.provideGeosHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideGoDatabaseProvider =
        new Factory<GoPlacesDatabase>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public GoPlacesDatabase get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.provideGoDatabase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // DoubleCheck memoizes the module's result, so the first get() builds the single-airport check
    // and every later get() on this component returns that same object; the module factory runs
    // only on that first call.
    this.provideSingleAirportCheckProvider =
        DoubleCheck.provider(
            AutoSuggestModule_ProvideSingleAirportCheckFactory.create(
                builder.autoSuggestModule,
                getContextProvider,
                provideGeosHandlerProvider,
                provideGoDatabaseProvider));
    // The flights client, recent-places handler, location and place-util forwarders sit before the
    // origin manager because it consumes them.
    this.getFlightsClientProvider =
        new Factory<FlightsClient>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public FlightsClient get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.getFlightsClient(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getRecentPlacesDataHandlerProvider =
        new Factory<RecentPlacesDataHandler>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public RecentPlacesDataHandler get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.getRecentPlacesDataHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getLocationProvider =
        new Factory<LocationProvider>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public LocationProvider get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.getLocationProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getPlaceUtilProvider =
        new Factory<PlaceUtil>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public PlaceUtil get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.getPlaceUtil(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Cached per component instance; built from six inputs, and shares the same database and geo
    // handler providers that the single-airport check uses.
    this.provideOriginAutoSuggestManagerProvider =
        DoubleCheck.provider(
            AutoSuggestModule_ProvideOriginAutoSuggestManagerFactory.create(
                builder.autoSuggestModule,
                getFlightsClientProvider,
                getRecentPlacesDataHandlerProvider,
                getLocationProvider,
                provideGoDatabaseProvider,
                provideGeosHandlerProvider,
                getPlaceUtilProvider));
    // Also cached; takes four of the forwarders, reusing the flights client, recent-places and
    // place-util providers that the origin manager reads.
    this.provideDestinationAutoSuggestManagerProvider =
        DoubleCheck.provider(
            AutoSuggestModule_ProvideDestinationAutoSuggestManagerFactory.create(
                builder.autoSuggestModule,
                provideLocalizationManagerProvider,
                getFlightsClientProvider,
                getRecentPlacesDataHandlerProvider,
                getPlaceUtilProvider));
    // The scheduler and experimentation forwarders are needed by both the result handler and the
    // presenter, so they sit before the first of those.
    this.getSchedulerProvider =
        new Factory<SchedulerProvider>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public SchedulerProvider get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.getSchedulerProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getNewNavigationExperimentationHandlerProvider =
        new Factory<NewNavigationExperimentationHandler>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public NewNavigationExperimentationHandler get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.getNewNavigationExperimentationHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Must follow both manager providers: it receives their cached providers, so the result
    // handler works with the single origin manager and single destination manager of this
    // component.
    this.provideAutoSuggestResultHandlerProvider =
        DoubleCheck.provider(
            AutoSuggestModule_ProvideAutoSuggestResultHandlerFactory.create(
                builder.autoSuggestModule,
                provideOriginAutoSuggestManagerProvider,
                provideDestinationAutoSuggestManagerProvider,
                getRecentPlacesDataHandlerProvider,
                provideLocalizationManagerProvider,
                getSchedulerProvider,
                getNewNavigationExperimentationHandlerProvider));
    this.getFlightsPlatformConfigurationProvider =
        new Factory<FlightsPlatformConfigurationProvider>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public FlightsPlatformConfigurationProvider get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.getFlightsPlatformConfigurationProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Placed last among the module providers because it depends on the single-airport check and
    // the result handler; every inject() on this component therefore gives fragments the same
    // presenter instance.
    this.provideAutoSuggestPresenterProvider =
        DoubleCheck.provider(
            AutoSuggestModule_ProvideAutoSuggestPresenterFactory.create(
                builder.autoSuggestModule,
                provideSingleAirportCheckProvider,
                provideAutoSuggestResultHandlerProvider,
                getSchedulerProvider,
                getNewNavigationExperimentationHandlerProvider,
                getRecentPlacesDataHandlerProvider,
                getFlightsPlatformConfigurationProvider));
    // Assigned after the presenter because only the members injector uses it.
    this.getFacebookAnalyticsProvider =
        new Factory<FacebookAnalyticsHelper>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public FacebookAnalyticsHelper get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.getFacebookAnalytics(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Passes five providers in the order the injector's create() expects; the presenter goes in
    // through its DoubleCheck wrapper, so injected fragments share it.
    this.autoSuggestFragmentMembersInjector =
        AutoSuggestFragment_MembersInjector.create(
            provideLocalizationManagerProvider,
            getInstrumentationEventBusProvider,
            getNavigationAnalyticsManagerProvider,
            provideAutoSuggestPresenterProvider,
            getFacebookAnalyticsProvider);
  }

  /**
   * Fills the fragment's injected members; calling it again, or on another fragment, reuses cached
   * module objects but asks the parent component afresh for forwarded ones.
   */
  @Override
  public void inject(AutoSuggestFragment autoSuggestFragment) {
    autoSuggestFragmentMembersInjector.injectMembers(autoSuggestFragment);
  }

  /**
   * Collects the two required inputs; both setters return this for chaining and can be called
   * again to replace a value before build().
   */
  public static final class Builder {
    private AutoSuggestModule autoSuggestModule;

    private FlightsPlatformComponent flightsPlatformComponent;

    private Builder() {}

    /**
     * Checks the module first, so when neither input is set the IllegalStateException names
     * AutoSuggestModule; each successful call creates a new component with its own cached objects.
     */
    public AutoSuggestFragment.AutoSuggestFragmentComponent build() {
      if (autoSuggestModule == null) {
        throw new IllegalStateException(AutoSuggestModule.class.getCanonicalName() + " must be set");
      }
      if (flightsPlatformComponent == null) {
        throw new IllegalStateException(
            FlightsPlatformComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAutoSuggestFragment_AutoSuggestFragmentComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException rather than waiting for build().
     */
    public Builder autoSuggestModule(AutoSuggestModule autoSuggestModule) {
      this.autoSuggestModule = Preconditions.checkNotNull(autoSuggestModule);
      return this;
    }

    /**
     * Same rule as the module setter; every forwarding provider copies this component when
     * initialize() runs.
     */
    public Builder flightsPlatformComponent(FlightsPlatformComponent flightsPlatformComponent) {
      this.flightsPlatformComponent = Preconditions.checkNotNull(flightsPlatformComponent);
      return this;
    }
  }
}
