/*
 * Assembles the objects that the day view fragment, its carrier group views and its itinerary
 * views receive by injection. Objects exposed by the parent DayViewComponent are reached through
 * small forwarding providers that ask the parent again on every get() and reject null results.
 * Objects built by DayViewFragmentModule are produced through module factories, most of them
 * wrapped in DoubleCheck so that one instance is kept per component object. initialize wires these
 * providers in dependency order, because each factory takes the current value of the fields it is
 * given. The resulting member injectors then fill the targets passed to the inject methods.
 */
package net.brasaro.flights.dayview.fragment;

import android.content.Context;

import com.brasaro.sdk.flightssdk.FlightsServiceConfig;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.dayview.configuration.AdConfiguration;
import net.brasaro.flights.dayview.configuration.DayViewConfigurationProvider;
import net.brasaro.flights.dayview.dagger.DayViewComponent;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterMediator;
import net.brasaro.flights.dayview.module.DayViewFragmentModule;
import net.brasaro.flights.dayview.module.DayViewFragmentModule_ProvideDayViewActivityParametersFactory;
import net.brasaro.flights.dayview.module.DayViewFragmentModule_ProvideDayViewPresenterFactory;
import net.brasaro.flights.dayview.module.DayViewFragmentModule_ProvideDayViewPriceAlertOnboardingUtilFactory;
import net.brasaro.flights.dayview.module.DayViewFragmentModule_ProvideSortFilterMediatorFactory;
import net.brasaro.flights.dayview.module.DayViewFragmentModule_ProvideTimetableShownBooleanStorageFactory;
import net.brasaro.flights.dayview.module.DayViewFragmentModule_ProvideTimetableWidgetAnalyticsHelperFactory;
import net.brasaro.flights.dayview.module.DayViewFragmentModule_ProvideTimetableWidgetConverterFactory;
import net.brasaro.flights.dayview.presenter.DayViewPresenter;
import net.brasaro.flights.dayview.view.timetable.CarrierGroupView;
import net.brasaro.flights.dayview.view.timetable.CarrierGroupView_MembersInjector;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.core.presenter.base.Watchdog;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.configuration.PlatformConfigurationProvider;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchesDataHandler;
import net.brasaro.platform.flights.analytics.helper.PushCampaignAnalyticsHandler;
import net.brasaro.platform.flights.analytics.helper.TimetableWidgetAnalyticsHelper;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.configuration.TimetableSelectionConfigProvider;
import net.brasaro.platform.flights.converter.timetable.TimetableWidgetConverter;
import net.brasaro.platform.flights.datahandler.polling.FlightsPollingDataHandler;
import net.brasaro.platform.flights.datahandler.pricealerts.PriceAlertsDataHandler;
import net.brasaro.platform.flights.datahandler.watchedflights.WatchedFlightsDataHandler;
import net.brasaro.platform.flights.datahandler.watchedflights.matcher.WatchedFlightMatcher;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.navigation.FlightsNavigationHelper;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.share.ShareContentProvider;
import net.brasaro.platform.flights.util.ImageLoadingUtil;
import net.brasaro.platform.flights.util.ItineraryUtil;
import net.brasaro.platform.flights.util.onboarding.DayViewPriceAlertOnboardingUtil;
import net.brasaro.platform.flights.util.pricetracking.PriceTracker;
import net.brasaro.platform.flights.view.ItineraryView;
import net.brasaro.platform.identity.TravellerIdentityHandler;

/**
 * Can only be created through Builder.build, because the constructor is private; that way both the
 * module and the parent component are known to be non-null before any wiring runs.
 */
public final class DaggerDayViewFragment_DayViewFragmentComponent
    implements DayViewFragment.DayViewFragmentComponent {
  /**
   * Each Provider field below is assigned exactly once, in initialize, and is then passed by value
   * into later factories and injectors, so it must be assigned before any step that reads it.
   */
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<FlightsPollingDataHandler> getPollingDataHandlerProvider;

  /**
   * Memoized by DoubleCheck: the module's parameters factory runs on the first get() and later
   * calls return that same SearchConfig.
   */
  private Provider<SearchConfig> provideDayViewActivityParametersProvider;

  /**
   * Not memoized here, so each get() goes back to the module factory instead of reusing an earlier
   * result.
   */
  private Provider<SortFilterMediator> provideSortFilterMediatorProvider;

  private Provider<RecentSearchesDataHandler> provideRecentsHandlerProvider;

  private Provider<FlightsServiceConfig> getConfigProvider;

  private Provider<PassengerConfigurationProvider> providePassengerConfigurationProvider;

  private Provider<ShareContentProvider> getShareContentProvider;

  private Provider<PriceAlertsDataHandler> providePricesHandlerProvider;

  private Provider<WatchedFlightsDataHandler> providedWatchedHandlerProvider;

  private Provider<TravellerIdentityHandler> getTravellerIdentityHelperProvider;

  private Provider<Context> getContextProvider;

  private Provider<GoPlacesDatabase> provideGoDatabaseProvider;

  private Provider<ImageLoadingUtil> provideImageLoadingProvider;

  private Provider<FlightsPlatformConfigurationProvider> getFlightsPlatformConfigurationProvider;

  /**
   * Memoized; it is built from six other providers, all assigned earlier in initialize.
   */
  private Provider<DayViewPriceAlertOnboardingUtil>
      provideDayViewPriceAlertOnboardingUtilProvider;

  private Provider<WatchedFlightMatcher> getWatchedFlightMatcherProvider;

  private Provider<PushCampaignAnalyticsHandler> getKahunaAnalyticsHelperProvider;

  private Provider<NewNavigationExperimentationHandler>
      getNewNavigationExperimentationHandlerProvider;

  private Provider<ItineraryUtil> getItineraryUtilProvider;

  private Provider<PriceTracker> getPriceTrackerProvider;

  private Provider<AppsFlyerHelper> getAppsFlyerHelperProvider;

  /**
   * Two Storage<Boolean> providers exist and only the field tells them apart: this one forwards to
   * the parent, while provideTimetableShownBooleanStorageProvider is built from the module.
   */
  private Provider<Storage<Boolean>> getShareHappenedStorageProvider;

  private Provider<Watchdog> getWatchdogProvider;

  private Provider<DayViewConfigurationProvider>
      getDayViewConfigurationProviderDayViewConfigurationProvider;

  private Provider<SharedPreferencesProvider> getSharedPreferencesProvider;

  private Provider<Storage<Boolean>> provideTimetableShownBooleanStorageProvider;

  private Provider<TimetableWidgetAnalyticsHelper> provideTimetableWidgetAnalyticsHelperProvider;

  private Provider<TimetableWidgetConverter> provideTimetableWidgetConverterProvider;

  private Provider<TimetableSelectionConfigProvider>
      getTimetableSelectionConfigProvider;

  /**
   * Memoized; after the first get(), this component object hands out the same presenter for its
   * whole life.
   */
  private Provider<DayViewPresenter> provideDayViewPresenterProvider;

  private Provider<AdConfiguration> getAdConfigurationProvider;

  private Provider<FlightsNavigationHelper> getFlightsNavigationHelperProvider;

  private Provider<PlatformConfigurationProvider> getPlatformConfigurationProvider;

  private Provider<FacebookAnalyticsHelper> getFacebookAnalyticsProvider;

  /**
   * Built at the end of initialize from the provider fields above; inject(DayViewFragment) only
   * delegates to it.
   */
  private MembersInjector<DayViewFragment> dayViewFragmentMembersInjector;

  private MembersInjector<CarrierGroupView> carrierGroupViewMembersInjector;

  /**
   * The assert only runs when JVM assertions are enabled; build() has already checked both builder
   * fields, so the builder itself is the only thing checked here.
   */
  private DaggerDayViewFragment_DayViewFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for callers: set both the module and the parent component on the returned builder,
   * then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Suppresses unchecked warnings for the generic Provider and Factory assignments made throughout
   * the wiring below.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Forwarding provider pattern, repeated for each parent-supplied type: the anonymous Factory
    // copies builder.dayViewComponent into a final field when it is created. Each get() calls the
    // matching parent method with no caching, and Preconditions.checkNotNull throws a
    // NullPointerException carrying the message below if the parent returns null.
    this.provideLocalizationManagerProvider =
        new Factory<LocalizationManager>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
          public LocalizationManager get() {
            return Preconditions.checkNotNull(
                dayViewComponent.provideLocalizationManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getInstrumentationEventBusProvider =
        new Factory<InstrumentationEventBus>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
          public InstrumentationEventBus get() {
            return Preconditions.checkNotNull(
                dayViewComponent.getInstrumentationEventBus(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getNavigationAnalyticsManagerProvider =
        new Factory<NavigationAnalyticsManager>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
          public NavigationAnalyticsManager get() {
            return Preconditions.checkNotNull(
                dayViewComponent.getNavigationAnalyticsManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getPollingDataHandlerProvider =
        new Factory<FlightsPollingDataHandler>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
          public FlightsPollingDataHandler get() {
            return Preconditions.checkNotNull(
                dayViewComponent.getPollingDataHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The module factory is given only the module, so the SearchConfig comes from state the module
    // itself holds.
    this.provideDayViewActivityParametersProvider =
        DoubleCheck.provider(
            DayViewFragmentModule_ProvideDayViewActivityParametersFactory.create(
                builder.dayViewFragmentModule));

    // No DoubleCheck wrapper: two get() calls invoke the module's provide method twice, and this
    // component keeps neither result.
    this.provideSortFilterMediatorProvider =
        DayViewFragmentModule_ProvideSortFilterMediatorFactory.create(
            builder.dayViewFragmentModule);

    // Forwarding provider; read both by the onboarding util and by the presenter factory below.
    this.provideRecentsHandlerProvider =
        new Factory<RecentSearchesDataHandler>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
          public RecentSearchesDataHandler get() {
            return Preconditions.checkNotNull(
                dayViewComponent.provideRecentsHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getConfigProvider =
        new Factory<FlightsServiceConfig>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
          public FlightsServiceConfig get() {
            return Preconditions.checkNotNull(
                dayViewComponent.getConfig(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.providePassengerConfigurationProvider =
        new Factory<PassengerConfigurationProvider>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
          public PassengerConfigurationProvider get() {
            return Preconditions.checkNotNull(
                dayViewComponent.providePassengerConfigurationProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getShareContentProvider =
        new Factory<ShareContentProvider>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
          public ShareContentProvider get() {
            return Preconditions.checkNotNull(
                dayViewComponent.getShareContentProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.providePricesHandlerProvider =
        new Factory<PriceAlertsDataHandler>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
          public PriceAlertsDataHandler get() {
            return Preconditions.checkNotNull(
                dayViewComponent.providePricesHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.providedWatchedHandlerProvider =
        new Factory<WatchedFlightsDataHandler>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
          public WatchedFlightsDataHandler get() {
            return Preconditions.checkNotNull(
                dayViewComponent.providedWatchedHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getTravellerIdentityHelperProvider =
        new Factory<TravellerIdentityHandler>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
          public TravellerIdentityHandler get() {
            return Preconditions.checkNotNull(
                dayViewComponent.getTravellerIdentityHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Forwarding provider for Context; three later factories read it (onboarding util,
    // timetable-shown storage, presenter), so it must stay above all of them.
    this.getContextProvider =
        new Factory<Context>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                dayViewComponent.getContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Forwarding provider; its only reader in this component is the onboarding util factory.
    this.provideGoDatabaseProvider =
        new Factory<GoPlacesDatabase>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
          public GoPlacesDatabase get() {
            return Preconditions.checkNotNull(
                dayViewComponent.provideGoDatabase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideImageLoadingProvider =
        new Factory<ImageLoadingUtil>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
          public ImageLoadingUtil get() {
            return Preconditions.checkNotNull(
                dayViewComponent.provideImageLoading(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Forwarding provider whose field is passed to the onboarding util, to the presenter and to
    // the fragment injector; all three receive this same provider object.
    this.getFlightsPlatformConfigurationProvider =
        new Factory<FlightsPlatformConfigurationProvider>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
          public FlightsPlatformConfigurationProvider get() {
            return Preconditions.checkNotNull(
                dayViewComponent.getFlightsPlatformConfigurationProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Must come after all six providers passed here. Those are the database, image loading,
    // localization, flights platform configuration, recents handler and context, assigned above.
    // If any were still unassigned at this point, the factory would hold null for it.
    this.provideDayViewPriceAlertOnboardingUtilProvider =
        DoubleCheck.provider(
            DayViewFragmentModule_ProvideDayViewPriceAlertOnboardingUtilFactory.create(
                builder.dayViewFragmentModule,
                provideGoDatabaseProvider,
                provideImageLoadingProvider,
                provideLocalizationManagerProvider,
                getFlightsPlatformConfigurationProvider,
                provideRecentsHandlerProvider,
                getContextProvider));

    // Forwarding provider read only by the presenter factory.
    this.getWatchedFlightMatcherProvider =
        new Factory<WatchedFlightMatcher>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
          public WatchedFlightMatcher get() {
            return Preconditions.checkNotNull(
                dayViewComponent.getWatchedFlightMatcher(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getKahunaAnalyticsHelperProvider =
        new Factory<PushCampaignAnalyticsHandler>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
          public PushCampaignAnalyticsHandler get() {
            return Preconditions.checkNotNull(
                dayViewComponent.getKahunaAnalyticsHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getNewNavigationExperimentationHandlerProvider =
        new Factory<NewNavigationExperimentationHandler>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
          public NewNavigationExperimentationHandler get() {
            return Preconditions.checkNotNull(
                dayViewComponent.getNewNavigationExperimentationHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Forwarding provider for ItineraryUtil. It is shared by the timetable converter, the
    // presenter, the fragment injector and the carrier group injector, and since it does not
    // cache, each of their get() calls goes to the parent.
    this.getItineraryUtilProvider =
        new Factory<ItineraryUtil>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
          public ItineraryUtil get() {
            return Preconditions.checkNotNull(
                dayViewComponent.getItineraryUtil(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getPriceTrackerProvider =
        new Factory<PriceTracker>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
          public PriceTracker get() {
            return Preconditions.checkNotNull(
                dayViewComponent.getPriceTracker(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getAppsFlyerHelperProvider =
        new Factory<AppsFlyerHelper>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
          public AppsFlyerHelper get() {
            return Preconditions.checkNotNull(
                dayViewComponent.getAppsFlyerHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Forwarding provider for the parent's share storage; it is distinct from the timetable-shown
    // storage built further down.
    this.getShareHappenedStorageProvider =
        new Factory<Storage<Boolean>>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
          public Storage<Boolean> get() {
            return Preconditions.checkNotNull(
                dayViewComponent.getShareHappenedStorage(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getWatchdogProvider =
        new Factory<Watchdog>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
          public Watchdog get() {
            return Preconditions.checkNotNull(
                dayViewComponent.getWatchdog(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Forwarding provider read by the presenter factory and also by the fragment injector.
    this.getDayViewConfigurationProviderDayViewConfigurationProvider =
        new Factory<DayViewConfigurationProvider>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
          public DayViewConfigurationProvider get() {
            return Preconditions.checkNotNull(
                dayViewComponent.getDayViewConfigurationProviderDayViewConfigurationProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getSharedPreferencesProvider =
        new Factory<SharedPreferencesProvider>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
          public SharedPreferencesProvider get() {
            return Preconditions.checkNotNull(
                dayViewComponent.getSharedPreferencesProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Memoized module storage that needs the context and shared-preferences providers, so it must
    // follow both assignments above.
    this.provideTimetableShownBooleanStorageProvider =
        DoubleCheck.provider(
            DayViewFragmentModule_ProvideTimetableShownBooleanStorageFactory.create(
                builder.dayViewFragmentModule, getContextProvider, getSharedPreferencesProvider));

    // Memoized and built from the module alone, with no other providers as inputs.
    this.provideTimetableWidgetAnalyticsHelperProvider =
        DoubleCheck.provider(
            DayViewFragmentModule_ProvideTimetableWidgetAnalyticsHelperFactory.create(
                builder.dayViewFragmentModule));

    // Memoized converter whose only input besides the module is the ItineraryUtil provider
    // assigned above.
    this.provideTimetableWidgetConverterProvider =
        DoubleCheck.provider(
            DayViewFragmentModule_ProvideTimetableWidgetConverterFactory.create(
                builder.dayViewFragmentModule, getItineraryUtilProvider));

    // Forwarding provider placed here because the presenter factory on the next step needs it to
    // be assigned already.
    this.getTimetableSelectionConfigProvider =
        new Factory<TimetableSelectionConfigProvider>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
          public TimetableSelectionConfigProvider get() {
            return Preconditions.checkNotNull(
                dayViewComponent.getTimetableSelectionConfigProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The presenter is wired last among the presenter's inputs, since every provider passed here
    // must already be assigned. Arguments are matched by position, so their order has to follow
    // the factory's create signature. The DoubleCheck wrapper means the factory builds the
    // presenter at most once per component object; if that build throws, nothing is kept and the
    // next get() tries again.
    this.provideDayViewPresenterProvider =
        DoubleCheck.provider(
            DayViewFragmentModule_ProvideDayViewPresenterFactory.create(
                builder.dayViewFragmentModule,
                getPollingDataHandlerProvider,
                provideDayViewActivityParametersProvider,
                provideLocalizationManagerProvider,
                provideSortFilterMediatorProvider,
                provideRecentsHandlerProvider,
                getConfigProvider,
                providePassengerConfigurationProvider,
                getShareContentProvider,
                providePricesHandlerProvider,
                providedWatchedHandlerProvider,
                getTravellerIdentityHelperProvider,
                getContextProvider,
                provideDayViewPriceAlertOnboardingUtilProvider,
                getWatchedFlightMatcherProvider,
                getKahunaAnalyticsHelperProvider,
                getNewNavigationExperimentationHandlerProvider,
                getItineraryUtilProvider,
                getPriceTrackerProvider,
                getAppsFlyerHelperProvider,
                getShareHappenedStorageProvider,
                getWatchdogProvider,
                getDayViewConfigurationProviderDayViewConfigurationProvider,
                provideTimetableShownBooleanStorageProvider,
                provideTimetableWidgetAnalyticsHelperProvider,
                provideTimetableWidgetConverterProvider,
                getTimetableSelectionConfigProvider,
                getFlightsPlatformConfigurationProvider));

    // The next four forwarding providers are read only by the fragment injector, so they only have
    // to precede that step.
    this.getAdConfigurationProvider =
        new Factory<AdConfiguration>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
          public AdConfiguration get() {
            return Preconditions.checkNotNull(
                dayViewComponent.getAdConfiguration(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getFlightsNavigationHelperProvider =
        new Factory<FlightsNavigationHelper>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
          public FlightsNavigationHelper get() {
            return Preconditions.checkNotNull(
                dayViewComponent.getFlightsNavigationHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getPlatformConfigurationProvider =
        new Factory<PlatformConfigurationProvider>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
          public PlatformConfigurationProvider get() {
            return Preconditions.checkNotNull(
                dayViewComponent.getPlatformConfigurationProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getFacebookAnalyticsProvider =
        new Factory<FacebookAnalyticsHelper>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
          public FacebookAnalyticsHelper get() {
            return Preconditions.checkNotNull(
                dayViewComponent.getFacebookAnalytics(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Twelve providers, matched by position to DayViewFragment_MembersInjector.create. The
    // presenter provider passed here is the memoized one, so fragment injection from this
    // component uses the single presenter instance it holds.
    this.dayViewFragmentMembersInjector =
        DayViewFragment_MembersInjector.create(
            provideLocalizationManagerProvider,
            getInstrumentationEventBusProvider,
            getNavigationAnalyticsManagerProvider,
            provideDayViewPresenterProvider,
            getItineraryUtilProvider,
            getAdConfigurationProvider,
            getFlightsNavigationHelperProvider,
            getNewNavigationExperimentationHandlerProvider,
            getFlightsPlatformConfigurationProvider,
            getPlatformConfigurationProvider,
            getFacebookAnalyticsProvider,
            getDayViewConfigurationProviderDayViewConfigurationProvider);

    // Carrier group views need only ItineraryUtil from this graph.
    this.carrierGroupViewMembersInjector =
        CarrierGroupView_MembersInjector.create(getItineraryUtilProvider);
  }

  /**
   * Requires a component built through Builder; the member injector is always assigned by the
   * constructor's initialize call.
   */
  @Override
  public void inject(DayViewFragment dayViewFragment) {
    dayViewFragmentMembersInjector.injectMembers(dayViewFragment);
  }

  /**
   * No injector is built for ItineraryView; the no-op injector leaves the view as it was passed
   * in.
   */
  @Override
  public void inject(ItineraryView itineraryView) {
    MembersInjectors.<ItineraryView>noOp().injectMembers(itineraryView);
  }

  /**
   * Delegates to the carrier group injector, which fills the view from the ItineraryUtil provider.
   */
  @Override
  public void inject(CarrierGroupView carrierGroupView) {
    carrierGroupViewMembersInjector.injectMembers(carrierGroupView);
  }

  /**
   * Collects the two required inputs. Each call to build() wires a new, independent component, so
   * memoized instances are never shared between two built components.
   */
  public static final class Builder {
    /**
     * Read by the module-backed factories in initialize; build() refuses to run while it is null.
     */
    private DayViewFragmentModule dayViewFragmentModule;

    /**
     * Source of every forwarding provider; each provider copies this value when initialize creates
     * it.
     */
    private DayViewComponent dayViewComponent;

    /**
     * Private so that builder() is the only way to obtain one.
     */
    private Builder() {}

    /**
     * The module is checked first, so when neither input was set the exception names
     * DayViewFragmentModule. Wiring happens entirely inside this call, so any error from
     * initialize surfaces here as well.
     */
    public DayViewFragment.DayViewFragmentComponent build() {
      if (dayViewFragmentModule == null) {
        throw new IllegalStateException(
            DayViewFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (dayViewComponent == null) {
        throw new IllegalStateException(DayViewComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDayViewFragment_DayViewFragmentComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException, and returns this builder so calls can be
     * chained; calling it again replaces the earlier module.
     */
    public Builder dayViewFragmentModule(DayViewFragmentModule dayViewFragmentModule) {
      this.dayViewFragmentModule = Preconditions.checkNotNull(dayViewFragmentModule);
      return this;
    }

    /**
     * Same null rule and chaining as the module setter; the last value set before build() is the
     * one the forwarding providers capture.
     */
    public Builder dayViewComponent(DayViewComponent dayViewComponent) {
      this.dayViewComponent = Preconditions.checkNotNull(dayViewComponent);
      return this;
    }
  }
}
