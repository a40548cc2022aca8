/*
 * Assembles the dependencies of a SearchHeaderFragment from a DayViewComponent and a
 * SearchHeaderModule. Objects the DayViewComponent already offers come through pass-through
 * factories that ask it again on each get(). The module's factories build the origin and
 * destination autosuggest managers, the autosuggest result handler and the search header
 * presenter, and each is wrapped so it is created at most once per component instance. The
 * presenter needs the result handler, which needs both managers, so initialize() assigns providers
 * in that order. It then hands six of them to the members injector that inject() applies to each
 * fragment.
 */
package net.brasaro.flights.dayview.fragment;

import com.brasaro.sdk.flightssdk.FlightsClient;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.dayview.dagger.DayViewComponent;
import net.brasaro.flights.dayview.module.SearchHeaderModule;
import net.brasaro.flights.dayview.module.SearchHeaderModule_ProvideAutoSuggestResultHandlerFactory;
import net.brasaro.flights.dayview.module.SearchHeaderModule_ProvideDestinationAutoSuggestManagerFactory;
import net.brasaro.flights.dayview.module.SearchHeaderModule_ProvideOriginAutoSuggestManagerFactory;
import net.brasaro.flights.dayview.module.SearchHeaderModule_ProvideSearchHeaderPresenterFactory;
import net.brasaro.flights.dayview.presenter.SearchHeaderPresenter;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.core.location.LocationProvider;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.util.PlaceUtil;
import net.brasaro.platform.flights.util.autosuggest.AutoSuggestResultHandler;
import net.brasaro.platform.flights.util.autosuggest.DestinationAutoSuggestManager;
import net.brasaro.platform.flights.util.autosuggest.OriginAutoSuggestManager;
import net.brasaro.platform.navigation.NavigationHelper;

public final class DaggerSearchHeaderFragment_SearchHeaderFragmentComponent implements SearchHeaderFragment.SearchHeaderFragmentComponent {
  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<FlightsClient> getFlightsClientProvider;

  private Provider<RecentPlacesDataHandler> getRecentPlacesDataHandlerProvider;

  private Provider<LocationProvider> getLocationProvider;

  private Provider<GoPlacesDatabase> provideGoDatabaseProvider;

  private Provider<GeoLookupDataHandler> provideGeosHandlerProvider;

  private Provider<PlaceUtil> getPlaceUtilProvider;

  /**
   * One of the four module-built providers (origin, destination, result handler, presenter) that
   * memoize their value; every other provider field here is a pass-through to the
   * DayViewComponent.
   */
  private Provider<OriginAutoSuggestManager> provideOriginAutoSuggestManagerProvider;

  private Provider<DestinationAutoSuggestManager> provideDestinationAutoSuggestManagerProvider;

  private Provider<SchedulerProvider> getSchedulerProvider;

  private Provider<AutoSuggestResultHandler> provideAutoSuggestResultHandlerProvider;

  private Provider<SearchHeaderPresenter> provideSearchHeaderPresenterProvider;

  private Provider<NavigationHelper> getNavigationHelperProvider;

  private Provider<NewNavigationExperimentationHandler> getNewNavigationExperimentationHandlerProvider;

  private MembersInjector<SearchHeaderFragment> searchHeaderFragmentMembersInjector;

  private DaggerSearchHeaderFragment_SearchHeaderFragmentComponent(Builder builder) {  
    // Checked only with assertions enabled; the private constructor is reached solely from
    // build(), which passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>(){
      // Copied from the builder when this factory is created; each factory below keeps its own
      // copy of the same reference.
      private final DayViewComponent dayViewComponent = builder.dayViewComponent;

      @Override
      public LocalizationManager get() {  
        // Every get() re-asks the DayViewComponent, and a null answer throws a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(dayViewComponent.provideLocalizationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getInstrumentationEventBusProvider = new Factory<InstrumentationEventBus>(){
      private final DayViewComponent dayViewComponent = builder.dayViewComponent;

      @Override
      public InstrumentationEventBus get() {  
        return Preconditions.checkNotNull(dayViewComponent.getInstrumentationEventBus(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>(){
      private final DayViewComponent dayViewComponent = builder.dayViewComponent;

      @Override
      public NavigationAnalyticsManager get() {  
        return Preconditions.checkNotNull(dayViewComponent.getNavigationAnalyticsManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getFlightsClientProvider = new Factory<FlightsClient>(){
      private final DayViewComponent dayViewComponent = builder.dayViewComponent;

      @Override
      public FlightsClient get() {  
        return Preconditions.checkNotNull(dayViewComponent.getFlightsClient(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getRecentPlacesDataHandlerProvider = new Factory<RecentPlacesDataHandler>(){
      private final DayViewComponent dayViewComponent = builder.dayViewComponent;

      @Override
      public RecentPlacesDataHandler get() {  
        return Preconditions.checkNotNull(dayViewComponent.getRecentPlacesDataHandler(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getLocationProvider = new Factory<LocationProvider>(){
      private final DayViewComponent dayViewComponent = builder.dayViewComponent;

      @Override
      public LocationProvider get() {  
        return Preconditions.checkNotNull(dayViewComponent.getLocationProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideGoDatabaseProvider = new Factory<GoPlacesDatabase>(){
      private final DayViewComponent dayViewComponent = builder.dayViewComponent;

      @Override
      public GoPlacesDatabase get() {  
        return Preconditions.checkNotNull(dayViewComponent.provideGoDatabase(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideGeosHandlerProvider = new Factory<GeoLookupDataHandler>(){
      private final DayViewComponent dayViewComponent = builder.dayViewComponent;

      @Override
      public GeoLookupDataHandler get() {  
        return Preconditions.checkNotNull(dayViewComponent.provideGeosHandler(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getPlaceUtilProvider = new Factory<PlaceUtil>(){
      private final DayViewComponent dayViewComponent = builder.dayViewComponent;

      @Override
      public PlaceUtil get() {  
        return Preconditions.checkNotNull(dayViewComponent.getPlaceUtil(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // DoubleCheck.provider makes the first get() call the module with these six dependencies and
    // later get() calls on this component return that same manager. Every provider passed in must
    // already be assigned, because create receives the current field values.
    this.provideOriginAutoSuggestManagerProvider = DoubleCheck.provider(SearchHeaderModule_ProvideOriginAutoSuggestManagerFactory.create(builder.searchHeaderModule, getFlightsClientProvider, getRecentPlacesDataHandlerProvider, getLocationProvider, provideGoDatabaseProvider, provideGeosHandlerProvider, getPlaceUtilProvider));
    // Unlike the origin manager, this one takes the localization manager but not location,
    // database or geo lookup; it shares the FlightsClient, recent-places and PlaceUtil providers
    // with the origin manager.
    this.provideDestinationAutoSuggestManagerProvider = DoubleCheck.provider(SearchHeaderModule_ProvideDestinationAutoSuggestManagerFactory.create(builder.searchHeaderModule, provideLocalizationManagerProvider, getFlightsClientProvider, getRecentPlacesDataHandlerProvider, getPlaceUtilProvider));
    // Must be assigned before the result handler's provider on the line after it, which captures
    // this field's value when created.
    this.getSchedulerProvider = new Factory<SchedulerProvider>(){
      private final DayViewComponent dayViewComponent = builder.dayViewComponent;

      @Override
      public SchedulerProvider get() {  
        return Preconditions.checkNotNull(dayViewComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Receives the two memoized managers, so the handler works with the same origin and
    // destination manager instances that this component holds. Example: the first inject() gets
    // the presenter, which builds this handler, which builds both managers; a second inject() on
    // the same component reuses all four objects.
    this.provideAutoSuggestResultHandlerProvider = DoubleCheck.provider(SearchHeaderModule_ProvideAutoSuggestResultHandlerFactory.create(builder.searchHeaderModule, provideOriginAutoSuggestManagerProvider, provideDestinationAutoSuggestManagerProvider, getRecentPlacesDataHandlerProvider, provideLocalizationManagerProvider, getSchedulerProvider));
    // Memoized like the handler it wraps, so every fragment injected through one component
    // instance receives the same presenter.
    this.provideSearchHeaderPresenterProvider = DoubleCheck.provider(SearchHeaderModule_ProvideSearchHeaderPresenterFactory.create(builder.searchHeaderModule, provideLocalizationManagerProvider, provideAutoSuggestResultHandlerProvider));
    this.getNavigationHelperProvider = new Factory<NavigationHelper>(){
      private final DayViewComponent dayViewComponent = builder.dayViewComponent;

      @Override
      public NavigationHelper get() {  
        return Preconditions.checkNotNull(dayViewComponent.getNavigationHelper(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getNewNavigationExperimentationHandlerProvider = new Factory<NewNavigationExperimentationHandler>(){
      private final DayViewComponent dayViewComponent = builder.dayViewComponent;

      @Override
      public NewNavigationExperimentationHandler get() {  
        return Preconditions.checkNotNull(dayViewComponent.getNewNavigationExperimentationHandler(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Six providers in order: localization, event bus, navigation analytics, presenter, navigation
    // helper, new-navigation experimentation handler; the autosuggest managers and result handler
    // are not passed, so they reach the fragment only through the presenter.
    this.searchHeaderFragmentMembersInjector = SearchHeaderFragment_MembersInjector.create(provideLocalizationManagerProvider, getInstrumentationEventBusProvider, getNavigationAnalyticsManagerProvider, provideSearchHeaderPresenterProvider, getNavigationHelperProvider, getNewNavigationExperimentationHandlerProvider);
  }

  @Override
  public void inject(SearchHeaderFragment fragment) {  
    // Pass-through dependencies are re-read from the DayViewComponent on each call, while the
    // presenter is created on the first call and reused afterwards.
    searchHeaderFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private SearchHeaderModule searchHeaderModule;

    private DayViewComponent dayViewComponent;

    private Builder() {  
    }

    public SearchHeaderFragment.SearchHeaderFragmentComponent build() {  
      // The module is checked first, so a Builder missing both reports the SearchHeaderModule;
      // build() never creates a default module, so it must be passed in explicitly.
      if (searchHeaderModule == null) {
        throw new IllegalStateException(SearchHeaderModule.class.getCanonicalName() + " must be set");
      }
      if (dayViewComponent == null) {
        throw new IllegalStateException(DayViewComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchHeaderFragment_SearchHeaderFragmentComponent(this);
    }

    public Builder searchHeaderModule(SearchHeaderModule searchHeaderModule) {  
      // Null is rejected at once with NullPointerException; the returned Builder lets this chain
      // with dayViewComponent(...) in either order.
      this.searchHeaderModule = Preconditions.checkNotNull(searchHeaderModule);
      return this;
    }

    public Builder dayViewComponent(DayViewComponent dayViewComponent) {  
      // Also null-checked eagerly; this reference is what every pass-through factory in
      // initialize() copies.
      this.dayViewComponent = Preconditions.checkNotNull(dayViewComponent);
      return this;
    }
  }
}
