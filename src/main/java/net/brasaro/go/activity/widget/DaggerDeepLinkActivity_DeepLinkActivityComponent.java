/*
 * Wires the deep link activity: nine providers, each forwarding to a required AppComponent, are
 * bundled into one members injector that inject(DeepLinkActivity) applies to an activity's fields.
 * The Builder must receive an AppComponent before build(), which throws otherwise; the module
 * setter takes part in no wiring. The Factory providers cache nothing, so each get() asks the
 * AppComponent anew.
 */
package net.brasaro.go.activity.widget;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.location.UiLocationProvider;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.core.view.FloatingView;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.localization.manager.LocalizationManager;

public final class DaggerDeepLinkActivity_DeepLinkActivityComponent implements DeepLinkActivity.DeepLinkActivityComponent {
  /**
   * Every provider field is set exactly once in initialize and is only read after construction.
   */
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<FeedbackManager> provideFeedbackManagerProvider;

  private Provider<ActivityStartStopCallback> provideActivityStartStopCallbackProvider;

  private Provider<FacebookAnalyticsHelper> getFacebookAnalyticsProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<FloatingView> getFloatingViewProvider;

  private Provider<ConfigurationManager> getConfigurationManagerProvider;

  private Provider<UiLocationProvider> getUiLocationProvider;

  private Provider<AnalyticsDispatcher> getAnalyticsDispatcherProvider;

  /**
   * Built from the nine providers above, passed in the parameter order of
   * DeepLinkActivity_MembersInjector.create.
   */
  private MembersInjector<DeepLinkActivity> deepLinkActivityMembersInjector;

  /**
   * The assert is checked only with JVM assertions enabled; otherwise a null builder surfaces as a
   * NullPointerException in initialize.
   */
  private DaggerDeepLinkActivity_DeepLinkActivityComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  /**
   * Returns a fresh Builder with no AppComponent set; build() fails until one is given.
   */
  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // Each Factory captures the builder's AppComponent when it is created and calls it on every
    // get(). A null return becomes a NullPointerException with the shown message.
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
    // This dependency sets the deep link activity apart from the widget configurator, whose
    // component stops at the UiLocationProvider.
    this.getAnalyticsDispatcherProvider = new Factory<AnalyticsDispatcher>(){
      private final AppComponent appComponent = builder.appComponent;
    
      @Override
      public AnalyticsDispatcher get() {  
        return Preconditions.checkNotNull(appComponent.getAnalyticsDispatcher(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The providers are read here as current field values, so every assignment above must come
    // first; reordering would pass nulls to the injector.
    this.deepLinkActivityMembersInjector = DeepLinkActivity_MembersInjector.create(provideLocalizationManagerProvider, provideFeedbackManagerProvider, provideActivityStartStopCallbackProvider, getFacebookAnalyticsProvider, getNavigationAnalyticsManagerProvider, getFloatingViewProvider, getConfigurationManagerProvider, getUiLocationProvider, getAnalyticsDispatcherProvider);
  }

  @Override
  public void inject(DeepLinkActivity activity) {  
    // Fills the activity's fields from the nine providers; nothing is cached between injections of
    // different activities.
    deepLinkActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;
  
    private Builder() {  
    }
    
    /**
     * Each call creates a separate component from the same builder state.
     */
    public DeepLinkActivity.DeepLinkActivityComponent build() {  
      // Throws IllegalStateException naming AppComponent when the setter was never called, since
      // every provider depends on it.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDeepLinkActivity_DeepLinkActivityComponent(this);
    }
    
    /** @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. */
    @Deprecated
    public Builder deepLinkActivityModule(DeepLinkActivity.DeepLinkActivityModule deepLinkActivityModule) {  
      // It stores nothing, but a null argument still throws a NullPointerException.
      Preconditions.checkNotNull(deepLinkActivityModule);
      return this;
    }
    
    public Builder appComponent(AppComponent appComponent) {  
      // A null argument throws a NullPointerException here instead of deferring the failure to
      // build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
