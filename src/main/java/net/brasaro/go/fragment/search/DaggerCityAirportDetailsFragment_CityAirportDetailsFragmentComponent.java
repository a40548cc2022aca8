/*
 * Builds the object graph that fills a CityAirportDetailsFragment's injected members from three
 * inputs: an app-wide AppBaseComponent, the hosting activity's component and a
 * CityAirportDetailsModule. A Builder collects and checks those inputs, and the constructor then
 * wires one Provider per dependency in initialize. inject hands the fragment to a members injector
 * that reads those providers. Most providers forward to a method of the app component, but the
 * EventBus comes from the activity component instead. The presenter is the only provider memoized
 * per component instance, so it is built once from nine upstream providers and reused by every
 * later inject call.
 */
package net.brasaro.go.fragment.search;

import com.brasaro.sdk.flightssdk.clients.GeoClient;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import net.brasaro.go.activity.search.CityAirportDetailsActivity;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.dagger.AppBaseComponent;
import net.brasaro.go.module.search.CityAirportDetailsModule;
import net.brasaro.go.module.search.CityAirportDetailsModule_ProvideBrowsePlacesPresenterFactory;
import net.brasaro.go.presenter.search.CityAirportDetailsPresenter;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.datahandler.dateselection.DateSelectionStorage;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.datahandler.polling.FlightsPollingDataHandler;
import net.brasaro.platform.flights.util.ImageLoadingUtil;
import net.brasaro.platform.flights.util.PlaceUtil;

/**
 * Instances can only be made through builder().build(), because the constructor is private. One
 * instance can inject any number of fragments.
 */
public final class DaggerCityAirportDetailsFragment_CityAirportDetailsFragmentComponent implements CityAirportDetailsFragment.CityAirportDetailsFragmentComponent {
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<EventBus> getEventBusProvider;

  private Provider<GoPlacesDatabase> provideGoDatabaseProvider;

  private Provider<GeoClient> getGeoClientProvider;

  private Provider<DateSelectionStorage> getDateSelectionStorageProvider;

  private Provider<GeoLookupDataHandler> provideGeosHandlerProvider;

  private Provider<PlaceUtil> getPlaceUtilProvider;

  private Provider<PassengerConfigurationProvider> providePassengerConfigurationProvider;

  private Provider<FlightsPollingDataHandler> getPollingDataHandlerProvider;

  private Provider<ImageLoadingUtil> provideImageLoadingProvider;

  private Provider<AppsFlyerHelper> getAppsFlyerHelperProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() builds the presenter and each later get() on this
   * component returns that same instance.
   */
  private Provider<CityAirportDetailsPresenter> provideBrowsePlacesPresenterProvider;

  /**
   * Assigned last in initialize, after every provider it reads exists; inject depends on it being
   * set.
   */
  private MembersInjector<CityAirportDetailsFragment> cityAirportDetailsFragmentMembersInjector;

  /**
   * build has already rejected missing inputs, so initialize can read the builder's fields without
   * null checks. The assert only fires when JVM assertions are enabled.
   */
  private DaggerCityAirportDetailsFragment_CityAirportDetailsFragmentComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here: the presenter factory and the members injector take provider objects as
   * arguments. Every provider they consume must be assigned before they are created, or they would
   * capture null.
   */
  private void initialize(final Builder builder) {  
    // Each anonymous Factory copies the component reference from the builder once, so later
    // changes to the builder do not reach this graph. Its get() asks the upstream component on
    // every call and throws NullPointerException with the given message if that returns null.
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>(){
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;
      
      @Override
      public LocalizationManager get() {  
        return Preconditions.checkNotNull(
            appBaseComponent.provideLocalizationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getInstrumentationEventBusProvider = new Factory<InstrumentationEventBus>(){
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;
      
      @Override
      public InstrumentationEventBus get() {  
        return Preconditions.checkNotNull(
            appBaseComponent.getInstrumentationEventBus(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>(){
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;
      
      @Override
      public NavigationAnalyticsManager get() {  
        return Preconditions.checkNotNull(
            appBaseComponent.getNavigationAnalyticsManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Unlike the other forwarding providers, this one reads from the activity component, so the
    // fragment receives whatever EventBus that activity's graph exposes.
    this.getEventBusProvider = new Factory<EventBus>(){
      private final CityAirportDetailsActivity.CityAirportDetailsActivityComponent cityAirportDetailsActivityComponent = builder.cityAirportDetailsActivityComponent;
      
      @Override
      public EventBus get() {  
        return Preconditions.checkNotNull(
            cityAirportDetailsActivityComponent.getEventBus(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideGoDatabaseProvider = new Factory<GoPlacesDatabase>(){
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;
      
      @Override
      public GoPlacesDatabase get() {  
        return Preconditions.checkNotNull(
            appBaseComponent.provideGoDatabase(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getGeoClientProvider = new Factory<GeoClient>(){
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;
      
      @Override
      public GeoClient get() {  
        return Preconditions.checkNotNull(
            appBaseComponent.getGeoClient(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getDateSelectionStorageProvider = new Factory<DateSelectionStorage>(){
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;
      
      @Override
      public DateSelectionStorage get() {  
        return Preconditions.checkNotNull(
            appBaseComponent.getDateSelectionStorage(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideGeosHandlerProvider = new Factory<GeoLookupDataHandler>(){
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;
      
      @Override
      public GeoLookupDataHandler get() {  
        return Preconditions.checkNotNull(
            appBaseComponent.provideGeosHandler(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getPlaceUtilProvider = new Factory<PlaceUtil>(){
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;
      
      @Override
      public PlaceUtil get() {  
        return Preconditions.checkNotNull(
            appBaseComponent.getPlaceUtil(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.providePassengerConfigurationProvider = new Factory<PassengerConfigurationProvider>(){
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;
      
      @Override
      public PassengerConfigurationProvider get() {  
        return Preconditions.checkNotNull(
            appBaseComponent.providePassengerConfigurationProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getPollingDataHandlerProvider = new Factory<FlightsPollingDataHandler>(){
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;
      
      @Override
      public FlightsPollingDataHandler get() {  
        return Preconditions.checkNotNull(
            appBaseComponent.getPollingDataHandler(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideImageLoadingProvider = new Factory<ImageLoadingUtil>(){
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;
      
      @Override
      public ImageLoadingUtil get() {  
        return Preconditions.checkNotNull(
            appBaseComponent.provideImageLoading(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getAppsFlyerHelperProvider = new Factory<AppsFlyerHelper>(){
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;
      
      @Override
      public AppsFlyerHelper get() {  
        return Preconditions.checkNotNull(
            appBaseComponent.getAppsFlyerHelper(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The module and nine forwarding providers are handed to the module's presenter factory. None
    // of them is called here; they are only used when the first get() on this provider builds the
    // presenter.
    this.provideBrowsePlacesPresenterProvider = DoubleCheck.provider(CityAirportDetailsModule_ProvideBrowsePlacesPresenterFactory.create(builder.cityAirportDetailsModule, provideGoDatabaseProvider, getGeoClientProvider, getDateSelectionStorageProvider, provideGeosHandlerProvider, getPlaceUtilProvider, providePassengerConfigurationProvider, getPollingDataHandlerProvider, provideImageLoadingProvider, getAppsFlyerHelperProvider));
    // The injector receives five providers: four that forward to upstream components and the
    // memoized presenter.
    this.cityAirportDetailsFragmentMembersInjector = CityAirportDetailsFragment_MembersInjector.create(provideLocalizationManagerProvider, getInstrumentationEventBusProvider, getNavigationAnalyticsManagerProvider, getEventBusProvider, provideBrowsePlacesPresenterProvider);
  }

  /**
   * Each call asks the forwarding providers again, but every fragment injected through this
   * component gets the same presenter object.
   */
  @Override
  public void inject(CityAirportDetailsFragment fragment) {  
    cityAirportDetailsFragmentMembersInjector.injectMembers(fragment);
  }


  /**
   * Collects the three required inputs. Setters reject null immediately and return the builder, so
   * calls can be chained in any order.
   */
  public static final class Builder {
    private CityAirportDetailsModule cityAirportDetailsModule;
  
    private AppBaseComponent appBaseComponent;
  
    private CityAirportDetailsActivity.CityAirportDetailsActivityComponent cityAirportDetailsActivityComponent;
  
    private Builder() {  
    }
    
    /**
     * Checks the inputs in a fixed order and reports only the first one missing. For example, with
     * no module set the exception names CityAirportDetailsModule even if the other two are also
     * absent.
     */
    public CityAirportDetailsFragment.CityAirportDetailsFragmentComponent build() {  
      if (cityAirportDetailsModule == null) {
        throw new IllegalStateException(CityAirportDetailsModule.class.getCanonicalName() + " must be set");
      }
      if (appBaseComponent == null) {
        throw new IllegalStateException(AppBaseComponent.class.getCanonicalName() + " must be set");
      }
      if (cityAirportDetailsActivityComponent == null) {
        throw new IllegalStateException(CityAirportDetailsActivity.CityAirportDetailsActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCityAirportDetailsFragment_CityAirportDetailsFragmentComponent(this);
    }
  
    /**
     * checkNotNull throws NullPointerException at once, so a null never reaches build. Calling a
     * setter twice keeps the last value.
     */
    public Builder cityAirportDetailsModule(CityAirportDetailsModule cityAirportDetailsModule) {  
      this.cityAirportDetailsModule = Preconditions.checkNotNull(cityAirportDetailsModule);
      return this;
    }
  
    public Builder appBaseComponent(AppBaseComponent appBaseComponent) {  
      this.appBaseComponent = Preconditions.checkNotNull(appBaseComponent);
      return this;
    }
  
    /**
     * Required by build even though only the EventBus provider reads it.
     */
    public Builder cityAirportDetailsActivityComponent(CityAirportDetailsActivity.CityAirportDetailsActivityComponent cityAirportDetailsActivityComponent) {  
      this.cityAirportDetailsActivityComponent = Preconditions.checkNotNull(cityAirportDetailsActivityComponent);
      return this;
    }
  }
}
