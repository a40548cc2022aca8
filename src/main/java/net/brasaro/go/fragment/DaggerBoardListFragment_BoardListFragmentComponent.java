/*
 * Builds the dependency graph for BoardListFragment and injects it into a fragment. The Builder
 * collects a required AppComponent and an optional BoardListModule, initialize wires providers
 * from them, and inject hands the fragment to BoardListFragment_MembersInjector. Most providers
 * forward to an AppComponent method on every get(). The aggregated price-alerts/recent-searches
 * handler and the board list presenter instead come from BoardListModule factories wrapped in
 * DoubleCheck, so each component instance creates them once and reuses them. Providers must be
 * assigned in dependency order because factories capture the provider references they are handed.
 */
package net.brasaro.go.fragment;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.module.BoardListModule;
import net.brasaro.go.module.BoardListModule_ProvideAggregatedPriceAlertsRecentSearchesDataHandlerFactory;
import net.brasaro.go.module.BoardListModule_ProvideBoardListPresenterFactory;
import net.brasaro.go.presenter.BoardListPresenter;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.converter.SdkPrimitiveModelConverter;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchesDataHandler;
import net.brasaro.platform.flights.analytics.helper.PushCampaignAnalyticsHandler;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.datahandler.aggregated.AggregatedPriceAlertsRecentSearchesDataHandler;
import net.brasaro.platform.flights.datahandler.migratedwatched.MigratedWatchedSearchConfigDataHandler;
import net.brasaro.platform.flights.datahandler.pricealerts.PriceAlertsDataHandler;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.util.ImageLoadingUtil;
import net.brasaro.platform.flights.util.pricetracking.PriceTracker;
import net.brasaro.platform.identity.TravellerIdentityHandler;

public final class DaggerBoardListFragment_BoardListFragmentComponent implements BoardListFragment.BoardListFragmentComponent {
  /**
   * Every provider field is set once in initialize and never reassigned; the DoubleCheck-wrapped
   * ones keep their cached instances for the lifetime of this component.
   */
  private Provider<LocalizationManager> provideLocalizationManagerProvider;
  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;
  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;
  private Provider<TravellerIdentityHandler> getTravellerIdentityHelperProvider;
  private Provider<PassengerConfigurationProvider> providePassengerConfigurationProvider;
  private Provider<PriceAlertsDataHandler> providePricesHandlerProvider;
  private Provider<RecentSearchesDataHandler> provideRecentsHandlerProvider;
  private Provider<GoPlacesDatabase> provideGoDatabaseProvider;
  private Provider<MigratedWatchedSearchConfigDataHandler> provideMigratedHandlerProvider;
  private Provider<ImageLoadingUtil> provideImageLoadingProvider;
  private Provider<AggregatedPriceAlertsRecentSearchesDataHandler> provideAggregatedPriceAlertsRecentSearchesDataHandlerProvider;
  private Provider<SdkPrimitiveModelConverter> providePrimitiveConverterProvider;
  private Provider<PushCampaignAnalyticsHandler> getKahunaAnalyticsHelperProvider;
  private Provider<PriceTracker> getPriceTrackerProvider;
  private Provider<BoardListPresenter> provideBoardListPresenterProvider;
  private Provider<NewNavigationExperimentationHandler> getNewNavigationExperimentationHandlerProvider;
  private MembersInjector<BoardListFragment> boardListFragmentMembersInjector;

  /**
   * Only reachable through Builder.build, which has already required a non-null appComponent and
   * filled in a default module.
   */
  private DaggerBoardListFragment_BoardListFragmentComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Assignment order matters: each create call receives the fields' current values, so a provider
   * used before it is assigned would be passed as null. Here the five inputs of the aggregated
   * handler come before it, the aggregated handler comes before the presenter, and the members
   * injector is built last from the finished providers.
   */
  private void initialize(final Builder builder) {  
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>() {
      // The AppComponent reference is copied into a final field when the factory is built, so
      // later setter calls on the same Builder do not change which component this factory reads.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public LocalizationManager get() {
        // Each get() asks the AppComponent again and nothing is cached at this level; a null
        // result throws NullPointerException with this message instead of reaching the fragment.
        return Preconditions.checkNotNull(
            appComponent.provideLocalizationManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getInstrumentationEventBusProvider = new Factory<InstrumentationEventBus>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public InstrumentationEventBus get() {
        return Preconditions.checkNotNull(
            appComponent.getInstrumentationEventBus(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public NavigationAnalyticsManager get() {
        return Preconditions.checkNotNull(
            appComponent.getNavigationAnalyticsManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getTravellerIdentityHelperProvider = new Factory<TravellerIdentityHandler>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public TravellerIdentityHandler get() {
        return Preconditions.checkNotNull(
            appComponent.getTravellerIdentityHelper(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.providePassengerConfigurationProvider = new Factory<PassengerConfigurationProvider>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public PassengerConfigurationProvider get() {
        return Preconditions.checkNotNull(
            appComponent.providePassengerConfigurationProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.providePricesHandlerProvider = new Factory<PriceAlertsDataHandler>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public PriceAlertsDataHandler get() {
        return Preconditions.checkNotNull(
            appComponent.providePricesHandler(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideRecentsHandlerProvider = new Factory<RecentSearchesDataHandler>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public RecentSearchesDataHandler get() {
        return Preconditions.checkNotNull(
            appComponent.provideRecentsHandler(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideGoDatabaseProvider = new Factory<GoPlacesDatabase>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public GoPlacesDatabase get() {
        return Preconditions.checkNotNull(
            appComponent.provideGoDatabase(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideMigratedHandlerProvider = new Factory<MigratedWatchedSearchConfigDataHandler>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public MigratedWatchedSearchConfigDataHandler get() {
        return Preconditions.checkNotNull(
            appComponent.provideMigratedHandler(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideImageLoadingProvider = new Factory<ImageLoadingUtil>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ImageLoadingUtil get() {
        return Preconditions.checkNotNull(
            appComponent.provideImageLoading(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // DoubleCheck memoizes, so the first get() runs the module method with its five inputs and
    // every later get() on this component returns that same handler, including when the presenter
    // factory asks for it.
    this.provideAggregatedPriceAlertsRecentSearchesDataHandlerProvider = DoubleCheck.provider(BoardListModule_ProvideAggregatedPriceAlertsRecentSearchesDataHandlerFactory.create(builder.boardListModule, provideRecentsHandlerProvider, providePricesHandlerProvider, provideGoDatabaseProvider, provideMigratedHandlerProvider, provideImageLoadingProvider));
    this.providePrimitiveConverterProvider = new Factory<SdkPrimitiveModelConverter>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public SdkPrimitiveModelConverter get() {
        return Preconditions.checkNotNull(
            appComponent.providePrimitiveConverter(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getKahunaAnalyticsHelperProvider = new Factory<PushCampaignAnalyticsHandler>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public PushCampaignAnalyticsHandler get() {
        return Preconditions.checkNotNull(
            appComponent.getKahunaAnalyticsHelper(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getPriceTrackerProvider = new Factory<PriceTracker>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public PriceTracker get() {
        return Preconditions.checkNotNull(
            appComponent.getPriceTracker(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Also memoized, giving one presenter per component: injecting a second fragment with the same
    // component hands it the same presenter object, while a new component builds a new one.
    // Because its inputs include the memoized aggregated handler, the presenter and any later
    // reader share one handler.
    this.provideBoardListPresenterProvider = DoubleCheck.provider(BoardListModule_ProvideBoardListPresenterFactory.create(builder.boardListModule, getTravellerIdentityHelperProvider, providePassengerConfigurationProvider, providePricesHandlerProvider, provideAggregatedPriceAlertsRecentSearchesDataHandlerProvider, providePrimitiveConverterProvider, getKahunaAnalyticsHelperProvider, getPriceTrackerProvider, provideLocalizationManagerProvider));
    this.getNewNavigationExperimentationHandlerProvider = new Factory<NewNavigationExperimentationHandler>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public NewNavigationExperimentationHandler get() {
        return Preconditions.checkNotNull(
            appComponent.getNewNavigationExperimentationHandler(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The event bus provider passed here is uncached, so each injectMembers call ends up calling
    // appComponent.getInstrumentationEventBus() twice, once for the base field and once for the
    // fragment's own field.
    this.boardListFragmentMembersInjector = BoardListFragment_MembersInjector.create(provideLocalizationManagerProvider, getInstrumentationEventBusProvider, getNavigationAnalyticsManagerProvider, provideBoardListPresenterProvider, getNewNavigationExperimentationHandlerProvider);
  }

  @Override
  public void inject(BoardListFragment arg0) {  
    // The AppComponent-backed providers are first read during this call, so their component
    // methods run once per injection rather than when the component is built.
    boardListFragmentMembersInjector.injectMembers(arg0);
  }

  /**
   * Holds the two inputs until build; each build call creates a separate component with its own
   * memoized presenter and aggregated handler.
   */
  public static final class Builder {
    private BoardListModule boardListModule;
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A missing module is replaced by a default BoardListModule, but a missing appComponent throws
     * IllegalStateException naming the AppComponent type. Example:
     * builder().appComponent(app).build() succeeds, while builder().build() throws.
     */
    public BoardListFragment.BoardListFragmentComponent build() {
      if (boardListModule == null) {
        this.boardListModule = new BoardListModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBoardListFragment_BoardListFragmentComponent(this);
    }

    /**
     * Optional, yet passing null throws NullPointerException immediately rather than falling back
     * to the default module.
     */
    public Builder boardListModule(BoardListModule boardListModule) {
      this.boardListModule = Preconditions.checkNotNull(boardListModule);
      return this;
    }

    /**
     * Required before build; a null argument is rejected here with NullPointerException.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
