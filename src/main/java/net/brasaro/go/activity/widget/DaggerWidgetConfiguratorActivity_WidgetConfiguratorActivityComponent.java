/*
 * Wires the widget configurator activity: eight providers, each forwarding to a required
 * AppComponent and rejecting null results, are combined into one members injector that
 * inject(WidgetConfiguratorActivity) applies. The Builder accepts only the AppComponent, and
 * build() throws if it is missing. Construction runs initialize once; afterwards the component
 * holds no mutable state.
 */
package net.brasaro.go.activity.widget;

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

public final class DaggerWidgetConfiguratorActivity_WidgetConfiguratorActivityComponent implements WidgetConfiguratorActivity.WidgetConfiguratorActivityComponent {
  /**
   * Each provider field is assigned once in initialize, which is why none can be declared final.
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
   * Takes the eight providers above in the parameter order of
   * WidgetConfiguratorActivity_MembersInjector.create.
   */
  private MembersInjector<WidgetConfiguratorActivity> widgetConfiguratorActivityMembersInjector;

  /**
   * The assert guards only when assertions are enabled; a null builder otherwise fails on the
   * first builder.appComponent read in initialize.
   */
  private DaggerWidgetConfiguratorActivity_WidgetConfiguratorActivityComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  /**
   * Each call hands out an independent Builder.
   */
  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // The Factory keeps its own copy of the builder's AppComponent and queries it on every get()
    // without caching. A null result throws a NullPointerException with the shown message.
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
    // This runs last because create receives the provider references as they are now; placed
    // earlier, it would receive nulls.
    this.widgetConfiguratorActivityMembersInjector = WidgetConfiguratorActivity_MembersInjector.create(provideLocalizationManagerProvider, provideFeedbackManagerProvider, provideActivityStartStopCallbackProvider, getFacebookAnalyticsProvider, getNavigationAnalyticsManagerProvider, getFloatingViewProvider, getConfigurationManagerProvider, getUiLocationProvider);
  }

  @Override
  public void inject(WidgetConfiguratorActivity activity) {  
    // Injects the eight dependencies into the given activity's fields.
    widgetConfiguratorActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;
  
    private Builder() {  
    }
    
    /**
     * Throws IllegalStateException naming AppComponent when none was set; otherwise it returns a
     * new component on each call.
     */
    public WidgetConfiguratorActivity.WidgetConfiguratorActivityComponent build() {  
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWidgetConfiguratorActivity_WidgetConfiguratorActivityComponent(this);
    }
    
    public Builder appComponent(AppComponent appComponent) {  
      // Fails immediately on null, so build() sees either no AppComponent or a non-null one.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
