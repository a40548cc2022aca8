/*
 * Assembles the dependencies for the city and airport details screen. It builds Provider objects
 * that pull each service from a required AppComponent, then feeds them into members injectors for
 * CityAirportDetailsActivity and YearlyHorizontalBarChart. It also exposes one EventBus drawn from
 * CityAirportDetailsActivityModule. Instances come only from Builder: build() checks that an
 * AppComponent was set and supplies a default module otherwise, and the constructor then wires
 * every provider once in initialize. After that, the inject methods fill an object's fields and
 * getEventBus returns the cached bus; the component holds no other mutable state.
 */
package net.brasaro.go.activity.search;

import android.content.Context;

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
import net.brasaro.go.core.location.UiLocationProvider;
import net.brasaro.go.core.util.ColorInterpolator;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.core.view.FloatingView;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.module.search.CityAirportDetailsActivityModule;
import net.brasaro.go.module.search.CityAirportDetailsActivityModule_ProvideEventBusFactory;
import net.brasaro.go.util.coloring.PriceBoundaryCalculator;
import net.brasaro.go.view.search.YearlyHorizontalBarChart;
import net.brasaro.go.view.search.YearlyHorizontalBarChart_MembersInjector;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.identity.smartlock.SmartLockHandler;

public final class DaggerCityAirportDetailsActivity_CityAirportDetailsActivityComponent implements CityAirportDetailsActivity.CityAirportDetailsActivityComponent {
  /**
   * Each provider field is assigned exactly once, in initialize, and only read afterwards. The
   * fields cannot be final because Java allows final fields to be set only in a constructor or
   * initializer, not in a helper method.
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

  private Provider<Context> getContextProvider;

  private Provider<NewNavigationExperimentationHandler> getNewNavigationExperimentationHandlerProvider;

  /**
   * Holds the eleven providers above, in the parameter order of
   * CityAirportDetailsActivity_MembersInjector.create, and is used by
   * inject(CityAirportDetailsActivity).
   */
  private MembersInjector<CityAirportDetailsActivity> cityAirportDetailsActivityMembersInjector;

  /**
   * Wrapped in DoubleCheck, so this one provider returns the same EventBus on every call for the
   * life of this component.
   */
  private Provider<EventBus> provideEventBusProvider;

  private Provider<PriceBoundaryCalculator> getPriceBoundaryCalculatorProvider;

  private Provider<ColorInterpolator> getColorInterpolatorProvider;

  /**
   * Uses only the price boundary and color interpolator providers; the activity's providers play
   * no part in chart injection.
   */
  private MembersInjector<YearlyHorizontalBarChart> yearlyHorizontalBarChartMembersInjector;

  /**
   * The assert runs only when JVM assertions are enabled. Without them, a null builder still fails
   * with a NullPointerException as soon as initialize reads builder.appComponent.
   */
  private DaggerCityAirportDetailsActivity_CityAirportDetailsActivityComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  /**
   * Each call returns a new, empty Builder, so separate builds share no configuration.
   */
  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // Each Factory copies builder.appComponent into its own field when it is created, so a later
    // change to the builder cannot redirect it. Every get() asks the AppComponent again and caches
    // nothing. A null result raises a NullPointerException carrying the given message instead of
    // passing null into the activity.
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>(){
      private final AppComponent appComponent = builder.appComponent;
    
      @Override
      public LocalizationManager get() {  
        return Preconditions.checkNotNull(appComponent.provideLocalizationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideFeedbackManagerProvider = new Factory<FeedbackManager>(){
      private final AppComponent appComponent = builder.appComponent;
    
      @Override
      public FeedbackManager get() {  
        return Preconditions.checkNotNull(appComponent.provideFeedbackManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideActivityStartStopCallbackProvider = new Factory<ActivityStartStopCallback>(){
      private final AppComponent appComponent = builder.appComponent;
    
      @Override
      public ActivityStartStopCallback get() {  
        return Preconditions.checkNotNull(appComponent.provideActivityStartStopCallback(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getFacebookAnalyticsProvider = new Factory<FacebookAnalyticsHelper>(){
      private final AppComponent appComponent = builder.appComponent;
    
      @Override
      public FacebookAnalyticsHelper get() {  
        return Preconditions.checkNotNull(appComponent.getFacebookAnalytics(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>(){
      private final AppComponent appComponent = builder.appComponent;
    
      @Override
      public NavigationAnalyticsManager get() {  
        return Preconditions.checkNotNull(appComponent.getNavigationAnalyticsManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getFloatingViewProvider = new Factory<FloatingView>(){
      private final AppComponent appComponent = builder.appComponent;
    
      @Override
      public FloatingView get() {  
        return Preconditions.checkNotNull(appComponent.getFloatingView(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getConfigurationManagerProvider = new Factory<ConfigurationManager>(){
      private final AppComponent appComponent = builder.appComponent;
    
      @Override
      public ConfigurationManager get() {  
        return Preconditions.checkNotNull(appComponent.getConfigurationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getUiLocationProvider = new Factory<UiLocationProvider>(){
      private final AppComponent appComponent = builder.appComponent;
    
      @Override
      public UiLocationProvider get() {  
        return Preconditions.checkNotNull(appComponent.getUiLocationProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getSmartLockHandlerProvider = new Factory<SmartLockHandler>(){
      private final AppComponent appComponent = builder.appComponent;
    
      @Override
      public SmartLockHandler get() {  
        return Preconditions.checkNotNull(appComponent.getSmartLockHandler(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getContextProvider = new Factory<Context>(){
      private final AppComponent appComponent = builder.appComponent;
    
      @Override
      public Context get() {  
        return Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getNewNavigationExperimentationHandlerProvider = new Factory<NewNavigationExperimentationHandler>(){
      private final AppComponent appComponent = builder.appComponent;
    
      @Override
      public NewNavigationExperimentationHandler get() {  
        return Preconditions.checkNotNull(appComponent.getNewNavigationExperimentationHandler(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The eleven providers must all be assigned before this line, because create receives the
    // field values as they stand now. Moving this call higher would hand the injector null
    // references.
    this.cityAirportDetailsActivityMembersInjector = CityAirportDetailsActivity_MembersInjector.create(provideLocalizationManagerProvider, provideFeedbackManagerProvider, provideActivityStartStopCallbackProvider, getFacebookAnalyticsProvider, getNavigationAnalyticsManagerProvider, getFloatingViewProvider, getConfigurationManagerProvider, getUiLocationProvider, getSmartLockHandlerProvider, getContextProvider, getNewNavigationExperimentationHandlerProvider);
    // Two components built from separate builders each get their own DoubleCheck, so each memoizes
    // its own bus; the same EventBus is shared only within one component.
    this.provideEventBusProvider = DoubleCheck.provider(CityAirportDetailsActivityModule_ProvideEventBusFactory.create(builder.cityAirportDetailsActivityModule));
    // These providers feed only the chart injector below, so they are created after the activity's
    // injector without affecting it.
    this.getPriceBoundaryCalculatorProvider = new Factory<PriceBoundaryCalculator>(){
      private final AppComponent appComponent = builder.appComponent;
    
      @Override
      public PriceBoundaryCalculator get() {  
        return Preconditions.checkNotNull(appComponent.getPriceBoundaryCalculator(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getColorInterpolatorProvider = new Factory<ColorInterpolator>(){
      private final AppComponent appComponent = builder.appComponent;
    
      @Override
      public ColorInterpolator get() {  
        return Preconditions.checkNotNull(appComponent.getColorInterpolator(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // This must follow the two assignments above for the same reason as the activity injector:
    // create captures the provider references it is passed.
    this.yearlyHorizontalBarChartMembersInjector = YearlyHorizontalBarChart_MembersInjector.create(getPriceBoundaryCalculatorProvider, getColorInterpolatorProvider);
  }

  @Override
  public void inject(CityAirportDetailsActivity activity) {  
    // Sets the activity's injected fields from the providers; each Factory-backed dependency is
    // fetched anew from the AppComponent rather than reused from an earlier injection.
    cityAirportDetailsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public EventBus getEventBus() {  
    // Returns the memoized bus. For example, calling getEventBus twice, or once before and once
    // after injecting the chart, yields the same instance.
    return provideEventBusProvider.get();
  }

  @Override
  public void inject(YearlyHorizontalBarChart yearlyHorizontalBarChart) {  
    // Each chart view passed here receives its price boundary calculator and color interpolator
    // through the two AppComponent-backed providers.
    yearlyHorizontalBarChartMembersInjector.injectMembers(yearlyHorizontalBarChart);
  }

  public static final class Builder {
    private CityAirportDetailsActivityModule cityAirportDetailsActivityModule;
  
    private AppComponent appComponent;
  
    private Builder() {  
    }
    
    /**
     * The module is optional and the AppComponent is mandatory. The builder can be reused, and
     * each build() yields a separate component with its own EventBus cache.
     */
    public CityAirportDetailsActivity.CityAirportDetailsActivityComponent build() {  
      // Defaults the module to a fresh instance when none was supplied, so callers that need no
      // custom EventBus source may skip the setter.
      if (cityAirportDetailsActivityModule == null) {
        this.cityAirportDetailsActivityModule = new CityAirportDetailsActivityModule();
      }
      // Fails fast with an IllegalStateException naming AppComponent, rather than letting every
      // provider fail later on first use.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCityAirportDetailsActivity_CityAirportDetailsActivityComponent(this);
    }
    
    
    /**
     * Rejects null immediately with a NullPointerException; calling it again replaces the earlier
     * module before build().
     */
    public Builder cityAirportDetailsActivityModule(CityAirportDetailsActivityModule cityAirportDetailsActivityModule) {  
      this.cityAirportDetailsActivityModule = Preconditions.checkNotNull(cityAirportDetailsActivityModule);
      return this;
    }
    
    /**
     * Null is rejected here, so the only way to reach the check in build() is never to call this
     * setter.
     */
    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
