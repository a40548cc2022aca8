/*
 * Wires the objects a FlightsDayViewParentFragment needs and hands them to it, and also exposes
 * the fragment's SortFilterMediator. A Builder collects a required DayViewComponent and an
 * optional DayViewActivityModule. build() then runs the private constructor, which calls
 * initialize() once to assign every provider field. Providers backed by the DayViewComponent call
 * through to it on every get() and keep nothing. Providers built from DayViewActivityModule
 * factories are wrapped in DoubleCheck, so each object is created once per component and then
 * shared. initialize() must assign each provider before any factory that takes it as an argument.
 */
package net.brasaro.flights.dayview.fragment;

import android.content.Context;

import com.google.common.collect.Ordering;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.dayview.configuration.DayViewConfigurationProvider;
import net.brasaro.flights.dayview.dagger.DayViewComponent;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterConfigurator;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterInitialConfigurationProvider;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterMediator;
import net.brasaro.flights.dayview.module.DayViewActivityModule;
import net.brasaro.flights.dayview.module.DayViewActivityModule_ProvideAppIndexingClientHandlerFactory;
import net.brasaro.flights.dayview.module.DayViewActivityModule_ProvideComparatorQueueFactoryFactory;
import net.brasaro.flights.dayview.module.DayViewActivityModule_ProvideDayViewConverterFactory;
import net.brasaro.flights.dayview.module.DayViewActivityModule_ProvideDurationOrderingFactory;
import net.brasaro.flights.dayview.module.DayViewActivityModule_ProvideInitialConfigurationProviderFactory;
import net.brasaro.flights.dayview.module.DayViewActivityModule_ProvidePainOrderingFactory;
import net.brasaro.flights.dayview.module.DayViewActivityModule_ProvidePriceOrderingFactory;
import net.brasaro.flights.dayview.module.DayViewActivityModule_ProvideSortFilterConfiguratorFactory;
import net.brasaro.flights.dayview.module.DayViewActivityModule_ProvideSortFilterMediatorFactory;
import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.flights.dayview.util.rating.DayViewConverter;
import net.brasaro.flights.dayview.util.rating.ExchangeLoader;
import net.brasaro.flights.dayview.util.rating.ordering.ComparatorQueueFactory;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.apprating.AppRater;
import net.brasaro.platform.flights.builder.AppInviteHelper;
import net.brasaro.platform.flights.configuration.DayViewConfiguration;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.util.AppIndexingClientHandler;
import net.brasaro.platform.flights.util.ItineraryUtil;
import net.brasaro.platform.navdrawer.NavDrawerFragmentProvider;

/**
 * Instances come only from Builder.build() because the constructor is private, so every instance
 * has a non-null DayViewComponent and a module.
 */
public final class DaggerFlightsDayViewParentFragment_FlightsDayViewParentFragmentComponent implements FlightsDayViewParentFragment.FlightsDayViewParentFragmentComponent {
  /**
   * Every provider field is assigned exactly once in initialize() and not changed afterwards; the
   * anonymous Factory ones hold no value and ask the DayViewComponent again on each get().
   */
  private Provider<Context> getContextProvider;

  private Provider<DayViewConfiguration> getDayViewConfigurationProvider;

  private Provider<DayViewConfigurationProvider> getDayViewConfigurationProviderDayViewConfigurationProvider;

  private Provider<ExchangeLoader> getExchangeLoaderProvider;

  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

  private Provider<ItineraryUtil> getItineraryUtilProvider;

  private Provider<NavDrawerFragmentProvider> getNavDrawerFragmentProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<NewNavigationExperimentationHandler> getNewNavigationExperimentationHandlerProvider;

  private Provider<AppRater> getAppRaterProvider;

  private Provider<AppInviteHelper> getAppInviteHelperProvider;

  private Provider<FlightsPlatformConfigurationProvider> getFlightsPlatformConfigurationProvider;

  private Provider<SharedPreferencesProvider> getSharedPreferencesProvider;

  /**
   * Despite the provide prefix, this provider and providePassengerConfigurationProvider are filled
   * from the DayViewComponent, not from the module, and are not memoized.
   */
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  /**
   * The duration, price and pain orderings share the type Ordering<DayViewItinerary>; only the
   * field, and the module factory behind it, tells them apart.
   */
  private Provider<Ordering<DayViewItinerary>> provideDurationOrderingProvider;

  private Provider<ComparatorQueueFactory> provideComparatorQueueFactoryProvider;

  private Provider<Ordering<DayViewItinerary>> providePriceOrderingProvider;

  private Provider<Ordering<DayViewItinerary>> providePainOrderingProvider;

  private Provider<SortFilterInitialConfigurationProvider> provideInitialConfigurationProvider;

  private Provider<PassengerConfigurationProvider> providePassengerConfigurationProvider;

  private Provider<DayViewConverter> provideDayViewConverterProvider;

  /**
   * The assert only runs when JVM assertions are enabled; build() already guarantees a usable
   * builder.
   */
  private  DaggerFlightsDayViewParentFragment_FlightsDayViewParentFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>() {
          // The field initializer copies builder.dayViewComponent when the anonymous Factory is
          // constructed, so later changes to the builder do not reach it.
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
      public LocalizationManager get() {
        // checkNotNull throws a NullPointerException with this message if the DayViewComponent
        // returns null. Because nothing is cached, each get() repeats the call.
        return Preconditions.checkNotNull(
            dayViewComponent.provideLocalizationManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getInstrumentationEventBusProvider = new Factory<InstrumentationEventBus>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
      public InstrumentationEventBus get() {
        return Preconditions.checkNotNull(
            dayViewComponent.getInstrumentationEventBus(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
      public NavigationAnalyticsManager get() {
        return Preconditions.checkNotNull(
            dayViewComponent.getNavigationAnalyticsManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getItineraryUtilProvider = new Factory<ItineraryUtil>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
      public ItineraryUtil get() {
        return Preconditions.checkNotNull(
            dayViewComponent.getItineraryUtil(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // DoubleCheck memoizes, so the first get() builds the SortFilterConfigurator and every later
    // get() returns that same instance.
    this.provideSortFilterConfiguratorProvider = DoubleCheck.provider(DayViewActivityModule_ProvideSortFilterConfiguratorFactory.create(builder.dayViewActivityModule, getItineraryUtilProvider));
    this.getContextProvider = new Factory<Context>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
      public Context get() {
        return Preconditions.checkNotNull(
            dayViewComponent.getContext(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getSharedPreferencesProvider = new Factory<SharedPreferencesProvider>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
      public SharedPreferencesProvider get() {
        return Preconditions.checkNotNull(
            dayViewComponent.getSharedPreferencesProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getDayViewConfigurationProvider = new Factory<DayViewConfiguration>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
      public DayViewConfiguration get() {
        return Preconditions.checkNotNull(
            dayViewComponent.getDayViewConfiguration(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Depends on the context, shared-preferences and day-view-configuration providers, which is
    // why those three are assigned just above.
    this.provideInitialConfigurationProvider = DoubleCheck.provider(DayViewActivityModule_ProvideInitialConfigurationProviderFactory.create(builder.dayViewActivityModule, getContextProvider, getSharedPreferencesProvider, getDayViewConfigurationProvider));
    this.providePassengerConfigurationProvider = new Factory<PassengerConfigurationProvider>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
      public PassengerConfigurationProvider get() {
        return Preconditions.checkNotNull(
            dayViewComponent.providePassengerConfigurationProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getExchangeLoaderProvider = new Factory<ExchangeLoader>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
      public ExchangeLoader get() {
        return Preconditions.checkNotNull(
            dayViewComponent.getExchangeLoader(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Takes only the module. It must exist before the duration and price orderings, which receive
    // it as a dependency.
    this.provideComparatorQueueFactoryProvider = DoubleCheck.provider(DayViewActivityModule_ProvideComparatorQueueFactoryFactory.create(builder.dayViewActivityModule));
    // Duration and price orderings both get the one memoized ComparatorQueueFactory, so they share
    // a single instance.
    this.provideDurationOrderingProvider = DoubleCheck.provider(DayViewActivityModule_ProvideDurationOrderingFactory.create(builder.dayViewActivityModule, provideComparatorQueueFactoryProvider, getItineraryUtilProvider));
    this.providePriceOrderingProvider = DoubleCheck.provider(DayViewActivityModule_ProvidePriceOrderingFactory.create(builder.dayViewActivityModule, provideComparatorQueueFactoryProvider, getItineraryUtilProvider));
    // Unlike the other two orderings, the pain ordering needs nothing but the module.
    this.providePainOrderingProvider = DoubleCheck.provider(DayViewActivityModule_ProvidePainOrderingFactory.create(builder.dayViewActivityModule));
    // Takes seven providers, all assigned earlier in this method. Its three ordering inputs are
    // the memoized ones, so the converter and anything else using them see the same Ordering
    // objects.
    this.provideDayViewConverterProvider = DoubleCheck.provider(DayViewActivityModule_ProvideDayViewConverterFactory.create(builder.dayViewActivityModule, provideLocalizationManagerProvider, getItineraryUtilProvider, providePassengerConfigurationProvider, getExchangeLoaderProvider, provideDurationOrderingProvider, providePriceOrderingProvider, providePainOrderingProvider));
    // Last step of the sort/filter chain: configurator, initial configuration, itinerary util and
    // converter. Being memoized, the same mediator reaches both inject() and
    // getSortFilterMediator().
    this.provideSortFilterMediatorProvider = DoubleCheck.provider(DayViewActivityModule_ProvideSortFilterMediatorFactory.create(builder.dayViewActivityModule, provideSortFilterConfiguratorProvider, provideInitialConfigurationProvider, getItineraryUtilProvider, provideDayViewConverterProvider));
    this.getFlightsPlatformConfigurationProvider = new Factory<FlightsPlatformConfigurationProvider>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
      public FlightsPlatformConfigurationProvider get() {
        return Preconditions.checkNotNull(
            dayViewComponent.getFlightsPlatformConfigurationProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideAppIndexingClientHandlerProvider = DoubleCheck.provider(DayViewActivityModule_ProvideAppIndexingClientHandlerFactory.create(builder.dayViewActivityModule, provideLocalizationManagerProvider, getFlightsPlatformConfigurationProvider));
    this.getAppRaterProvider = new Factory<AppRater>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
      public AppRater get() {
        return Preconditions.checkNotNull(
            dayViewComponent.getAppRater(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getNavDrawerFragmentProvider = new Factory<NavDrawerFragmentProvider>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
      public NavDrawerFragmentProvider get() {
        return Preconditions.checkNotNull(
            dayViewComponent.getNavDrawerFragmentProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getNewNavigationExperimentationHandlerProvider = new Factory<NewNavigationExperimentationHandler>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
      public NewNavigationExperimentationHandler get() {
        return Preconditions.checkNotNull(
            dayViewComponent.getNewNavigationExperimentationHandler(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getAppInviteHelperProvider = new Factory<AppInviteHelper>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
      public AppInviteHelper get() {
        return Preconditions.checkNotNull(
            dayViewComponent.getAppInviteHelper(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getDayViewConfigurationProviderDayViewConfigurationProvider = new Factory<DayViewConfigurationProvider>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
      public DayViewConfigurationProvider get() {
        return Preconditions.checkNotNull(
            dayViewComponent.getDayViewConfigurationProviderDayViewConfigurationProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Receives providers rather than values, so objects are resolved when inject() runs. The
    // argument order must match the parameter order of
    // FlightsDayViewParentFragment_MembersInjector.create.
    this.flightsDayViewParentFragmentMembersInjector =
        FlightsDayViewParentFragment_MembersInjector.create(
            provideLocalizationManagerProvider,
            getInstrumentationEventBusProvider,
            getNavigationAnalyticsManagerProvider,
            provideSortFilterMediatorProvider,
            provideAppIndexingClientHandlerProvider,
            getAppRaterProvider,
            getNavDrawerFragmentProvider,
            providePassengerConfigurationProvider,
            getNewNavigationExperimentationHandlerProvider,
            getAppInviteHelperProvider,
            getDayViewConfigurationProviderDayViewConfigurationProvider);
  }

  /**
   * Fills the fragment's injected members. Memoized objects are shared across calls and across
   * fragments injected by this component, while DayViewComponent-backed values are fetched again
   * on each call.
   */
  @Override
  public void inject(FlightsDayViewParentFragment fragment) {
    flightsDayViewParentFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Declared below the methods but assigned in initialize(); for instance fields the position in
   * the class has no effect.
   */
  private MembersInjector<FlightsDayViewParentFragment> flightsDayViewParentFragmentMembersInjector;

  private Provider<SortFilterConfigurator> provideSortFilterConfiguratorProvider;

  private Provider<SortFilterMediator> provideSortFilterMediatorProvider;

  private Provider<AppIndexingClientHandler> provideAppIndexingClientHandlerProvider;

  /**
   * The first call triggers construction of the whole mediator chain; later calls on the same
   * component return that instance.
   */
  @Override
  public SortFilterMediator getSortFilterMediator() {
    return provideSortFilterMediatorProvider.get();
  }

  /**
   * Setters reject null at once through checkNotNull, so a value is either unset or non-null when
   * build() runs.
   */
  public static final class Builder {
    private DayViewComponent dayViewComponent;

    private DayViewActivityModule dayViewActivityModule;

    private Builder() {
    }

    public FlightsDayViewParentFragment.FlightsDayViewParentFragmentComponent build() {
      // A missing module is replaced by a new DayViewActivityModule(), so this input is optional.
      if (dayViewActivityModule == null) {
        this.dayViewActivityModule = new DayViewActivityModule();
      }
      // The DayViewComponent has no default; without it build() throws IllegalStateException
      // naming the required class.
      if (dayViewComponent == null) {
        throw new IllegalStateException(DayViewComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFlightsDayViewParentFragment_FlightsDayViewParentFragmentComponent(this);
    }

    public Builder dayViewActivityModule(DayViewActivityModule dayViewActivityModule) {
      this.dayViewActivityModule = Preconditions.checkNotNull(dayViewActivityModule);
      return this;
    }

    public Builder dayViewComponent(DayViewComponent dayViewComponent) {
      this.dayViewComponent = Preconditions.checkNotNull(dayViewComponent);
      return this;
    }
  }
}
