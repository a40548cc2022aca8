/*
 * Builds the object graph that injects a CityAirportDetailsPagerNormalFragment from an
 * AppBaseComponent, the hosting activity's component and a ScreenSlidePageModule. The Builder
 * checks the three inputs, initialize wires the providers, and inject passes the fragment to a
 * members injector holding seven of them. Three module-backed objects are memoized per component
 * instance: the BrowseClient, the CalendarBorderController and the pager presenter. The presenter
 * is assembled from those first two plus the localization manager and a string storage. Everything
 * else forwards to upstream components on each request, with the EventBus again taken from the
 * activity component.
 */
package net.brasaro.go.fragment.search;

import android.content.Context;

import com.brasaro.sdk.flightssdk.FlightsClient;
import com.brasaro.sdk.flightssdk.clients.BrowseClient;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import net.brasaro.go.activity.search.CityAirportDetailsActivity;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.dagger.AppBaseComponent;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.module.search.ScreenSlidePageModule;
import net.brasaro.go.module.search.ScreenSlidePageModule_ProvideBrowseClientFactory;
import net.brasaro.go.module.search.ScreenSlidePageModule_ProvideCalendarBorderControllerFactory;
import net.brasaro.go.module.search.ScreenSlidePageModule_ProvideMixpanelTweakStorageFactory;
import net.brasaro.go.module.search.ScreenSlidePageModule_ProvidePagerPresenterFactory;
import net.brasaro.go.presenter.search.CityAirportDetailsPagerFragmentPresenter;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.presenter.search.controller.CalendarBorderController;

public final class DaggerCityAirportDetailsPagerNormalFragment_CityAirportDetailsPagerNormalFragmentComponent implements CityAirportDetailsPagerNormalFragment.CityAirportDetailsPagerNormalFragmentComponent {
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<EventBus> getEventBusProvider;

  /**
   * Only consumed by the BrowseClient factory, not injected into the fragment directly.
   */
  private Provider<FlightsClient> getFlightsClientProvider;

  private Provider<BrowseClient> provideBrowseClientProvider;

  private Provider<CalendarBorderController> provideCalendarBorderControllerProvider;

  private Provider<Context> getContextProvider;

  /**
   * Not memoized: each get() runs the module method again with the Context from the app component.
   * Its only consumer in this graph is the presenter factory.
   */
  private Provider<Storage<String>> provideMixpanelTweakStorageProvider;

  /**
   * Memoized through DoubleCheck, so the first get() builds the presenter and every fragment
   * injected through this component receives that instance.
   */
  private Provider<CityAirportDetailsPagerFragmentPresenter> providePagerPresenterProvider;

  private Provider<NewNavigationExperimentationHandler> getNewNavigationExperimentationHandlerProvider;

  private Provider<GoConfigurationProvider> getGoConfigurationProvider;

  private MembersInjector<CityAirportDetailsPagerNormalFragment> cityAirportDetailsPagerNormalFragmentMembersInjector;

  /**
   * Called only from build, after all three inputs have been checked non-null.
   */
  private DaggerCityAirportDetailsPagerNormalFragment_CityAirportDetailsPagerNormalFragmentComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order, because each create call captures the provider
   * objects passed to it. The flights client comes before the BrowseClient, the Context before the
   * storage, and all four presenter inputs before the presenter.
   */
  private void initialize(final Builder builder) {  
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
    // Reads the activity component, so the EventBus depends on which activity graph the builder
    // received.
    this.getEventBusProvider = new Factory<EventBus>(){
      private final CityAirportDetailsActivity.CityAirportDetailsActivityComponent cityAirportDetailsActivityComponent = builder.cityAirportDetailsActivityComponent;
      
      @Override
      public EventBus get() {  
        return Preconditions.checkNotNull(
            cityAirportDetailsActivityComponent.getEventBus(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Like the other forwarding providers, get() queries the app component each time and throws
    // NullPointerException with the given message if it returns null.
    this.getFlightsClientProvider = new Factory<FlightsClient>(){
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;
      
      @Override
      public FlightsClient get() {  
        return Preconditions.checkNotNull(
            appBaseComponent.getFlightsClient(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // DoubleCheck makes the BrowseClient a single instance per component. The flights client is
    // only requested when that first instance is built.
    this.provideBrowseClientProvider = DoubleCheck.provider(ScreenSlidePageModule_ProvideBrowseClientFactory.create(builder.screenSlidePageModule, getFlightsClientProvider));
    // Takes no providers, only the module, and is memoized like the BrowseClient.
    this.provideCalendarBorderControllerProvider = DoubleCheck.provider(ScreenSlidePageModule_ProvideCalendarBorderControllerFactory.create(builder.screenSlidePageModule));
    // Feeds only the storage provider below; the fragment never receives a Context through this
    // graph.
    this.getContextProvider = new Factory<Context>(){
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;
      
      @Override
      public Context get() {  
        return Preconditions.checkNotNull(
            appBaseComponent.getContext(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideMixpanelTweakStorageProvider = ScreenSlidePageModule_ProvideMixpanelTweakStorageFactory.create(builder.screenSlidePageModule, getContextProvider);
    // The presenter's four inputs are the memoized BrowseClient and controller, the forwarding
    // localization provider and the unmemoized storage provider. Because the presenter itself is
    // memoized, the storage module method runs once per component through this path.
    this.providePagerPresenterProvider = DoubleCheck.provider(ScreenSlidePageModule_ProvidePagerPresenterFactory.create(builder.screenSlidePageModule, provideBrowseClientProvider, provideCalendarBorderControllerProvider, provideLocalizationManagerProvider, provideMixpanelTweakStorageProvider));
    // Declared after the presenter because only the members injector reads it.
    this.getNewNavigationExperimentationHandlerProvider = new Factory<NewNavigationExperimentationHandler>(){
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;
      
      @Override
      public NewNavigationExperimentationHandler get() {  
        return Preconditions.checkNotNull(
            appBaseComponent.getNewNavigationExperimentationHandler(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getGoConfigurationProvider = new Factory<GoConfigurationProvider>(){
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;
      
      @Override
      public GoConfigurationProvider get() {  
        return Preconditions.checkNotNull(
            appBaseComponent.getGoConfigurationProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The injector takes seven providers in this order: localization, instrumentation, navigation
    // analytics, EventBus, presenter, navigation experimentation handler and configuration.
    this.cityAirportDetailsPagerNormalFragmentMembersInjector = CityAirportDetailsPagerNormalFragment_MembersInjector.create(provideLocalizationManagerProvider, getInstrumentationEventBusProvider, getNavigationAnalyticsManagerProvider, getEventBusProvider, providePagerPresenterProvider, getNewNavigationExperimentationHandlerProvider, getGoConfigurationProvider);
  }

  /**
   * Every fragment injected here gets the same presenter instance, but the forwarding providers
   * are asked again on each call.
   */
  @Override
  public void inject(CityAirportDetailsPagerNormalFragment fragment) {  
    cityAirportDetailsPagerNormalFragmentMembersInjector.injectMembers(fragment);
  }


  /**
   * Holds the three required inputs. Each setter rejects null at once and returns the builder for
   * chaining.
   */
  public static final class Builder {
    private ScreenSlidePageModule screenSlidePageModule;
  
    private AppBaseComponent appBaseComponent;
  
    private CityAirportDetailsActivity.CityAirportDetailsActivityComponent cityAirportDetailsActivityComponent;
  
    private Builder() {  
    }
    
    /**
     * Reports the first missing input in the order module, app component, activity component. With
     * none set, the message names ScreenSlidePageModule.
     */
    public CityAirportDetailsPagerNormalFragment.CityAirportDetailsPagerNormalFragmentComponent build() {  
      if (screenSlidePageModule == null) {
        throw new IllegalStateException(ScreenSlidePageModule.class.getCanonicalName() + " must be set");
      }
      if (appBaseComponent == null) {
        throw new IllegalStateException(AppBaseComponent.class.getCanonicalName() + " must be set");
      }
      if (cityAirportDetailsActivityComponent == null) {
        throw new IllegalStateException(CityAirportDetailsActivity.CityAirportDetailsActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCityAirportDetailsPagerNormalFragment_CityAirportDetailsPagerNormalFragmentComponent(this);
    }
  
    /**
     * Calling it again replaces the module. A null argument throws NullPointerException before
     * build is reached.
     */
    public Builder screenSlidePageModule(ScreenSlidePageModule screenSlidePageModule) {  
      this.screenSlidePageModule = Preconditions.checkNotNull(screenSlidePageModule);
      return this;
    }
  
    public Builder appBaseComponent(AppBaseComponent appBaseComponent) {  
      this.appBaseComponent = Preconditions.checkNotNull(appBaseComponent);
      return this;
    }
  
    public Builder cityAirportDetailsActivityComponent(CityAirportDetailsActivity.CityAirportDetailsActivityComponent cityAirportDetailsActivityComponent) {  
      this.cityAirportDetailsActivityComponent = Preconditions.checkNotNull(cityAirportDetailsActivityComponent);
      return this;
    }
  }
}
