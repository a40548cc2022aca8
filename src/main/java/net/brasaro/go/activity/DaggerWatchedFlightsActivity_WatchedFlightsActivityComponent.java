/*
 * Supplies a WatchedFlightsActivity with eight services taken from an AppComponent. Control flows
 * from builder() to appComponent(...), then build(), the constructor and initialize. initialize
 * wraps each AppComponent accessor in a provider that refuses null and combines the providers into
 * WatchedFlightsActivity_MembersInjector. inject passes the activity to that injector, and all
 * state is set once during construction and only read afterwards.
 */
package net.brasaro.go.activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.location.UiLocationProvider;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.core.view.FloatingView;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.localization.manager.LocalizationManager;

public final class DaggerWatchedFlightsActivity_WatchedFlightsActivityComponent implements WatchedFlightsActivity.WatchedFlightsActivityComponent {
  /**
   * Like the other provider fields, this is written in initialize and otherwise only read when the
   * members injector is created.
   */
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<FeedbackManager> provideFeedbackManagerProvider;

  private Provider<ActivityStartStopCallback> provideActivityStartStopCallbackProvider;

  private Provider<FacebookAnalyticsHelper> getFacebookAnalyticsProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<FloatingView> getFloatingViewProvider;

  private Provider<ConfigurationManager> getConfigurationManagerProvider;

  private Provider<UiLocationProvider> getUiLocationProvider;

  /**
   * The single object that inject uses, built from the eight providers declared above.
   */
  private MembersInjector<WatchedFlightsActivity> watchedFlightsActivityMembersInjector;

  private DaggerWatchedFlightsActivity_WatchedFlightsActivityComponent(Builder builder) {  
    // Disabled unless assertions are enabled; build() always passes a non-null Builder.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for creating a component; the returned Builder starts with no AppComponent, so
   * build() on it fails until appComponent(...) is called.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Runs once per component; builder is declared final so the anonymous classes may capture it.
   */
  private void initialize(final Builder builder) {  
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>(){
      private final AppComponent appComponent = builder.appComponent;
      @Override public LocalizationManager get() {  
        // The lookup is deferred to get(), so AppComponent is not touched while this component is
        // constructed; a null from the accessor throws NullPointerException with this message.
        return Preconditions.checkNotNull(appComponent.provideLocalizationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideFeedbackManagerProvider = new Factory<FeedbackManager>(){
      private final AppComponent appComponent = builder.appComponent;
      @Override public FeedbackManager get() {  
        return Preconditions.checkNotNull(appComponent.provideFeedbackManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideActivityStartStopCallbackProvider = new Factory<ActivityStartStopCallback>(){
      private final AppComponent appComponent = builder.appComponent;
      @Override public ActivityStartStopCallback get() {  
        return Preconditions.checkNotNull(appComponent.provideActivityStartStopCallback(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getFacebookAnalyticsProvider = new Factory<FacebookAnalyticsHelper>(){
      private final AppComponent appComponent = builder.appComponent;
      @Override public FacebookAnalyticsHelper get() {  
        return Preconditions.checkNotNull(appComponent.getFacebookAnalytics(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>(){
      private final AppComponent appComponent = builder.appComponent;
      @Override public NavigationAnalyticsManager get() {  
        return Preconditions.checkNotNull(appComponent.getNavigationAnalyticsManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getFloatingViewProvider = new Factory<FloatingView>(){
      private final AppComponent appComponent = builder.appComponent;
      @Override public FloatingView get() {  
        return Preconditions.checkNotNull(appComponent.getFloatingView(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getConfigurationManagerProvider = new Factory<ConfigurationManager>(){
      private final AppComponent appComponent = builder.appComponent;
      @Override public ConfigurationManager get() {  
        return Preconditions.checkNotNull(appComponent.getConfigurationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getUiLocationProvider = new Factory<UiLocationProvider>(){
      private final AppComponent appComponent = builder.appComponent;
      @Override public UiLocationProvider get() {  
        return Preconditions.checkNotNull(appComponent.getUiLocationProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Needs every provider field assigned first, which is why it is the final statement; create
    // takes the providers positionally in this order.
    this.watchedFlightsActivityMembersInjector = WatchedFlightsActivity_MembersInjector.create(provideLocalizationManagerProvider, provideFeedbackManagerProvider, provideActivityStartStopCallbackProvider, getFacebookAnalyticsProvider, getNavigationAnalyticsManagerProvider, getFloatingViewProvider, getConfigurationManagerProvider, getUiLocationProvider);
  }

  @Override
  public void inject(WatchedFlightsActivity activity) {  
    // Can be called for several activities, since nothing about the activity is kept in this
    // component.
    watchedFlightsActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Carries only the AppComponent reference between appComponent(...) and build().
   */
  public static final class Builder {
    private AppComponent appComponent;
  
    private Builder() {  
    }
  
    /**
     * With no AppComponent set, this throws IllegalStateException whose message is the canonical
     * class name followed by " must be set"; each successful call returns a new component.
     */
    public WatchedFlightsActivity.WatchedFlightsActivityComponent build() {  
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWatchedFlightsActivity_WatchedFlightsActivityComponent(this);
    }
  
    public Builder appComponent(AppComponent appComponent) {  
      // Fails fast on null with NullPointerException and returns the same Builder so calls can be
      // chained.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
