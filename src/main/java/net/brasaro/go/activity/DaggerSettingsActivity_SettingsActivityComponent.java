/*
 * Wires a SettingsActivity's dependencies from an AppComponent that the caller supplies through
 * the nested Builder. The builder checks that the parent component is present, and the constructor
 * then runs initialize. initialize wraps each of nine AppComponent accessors in a Provider that
 * rejects null and passes them all to SettingsActivity_MembersInjector. inject forwards an
 * activity to that injector, so callers must go through builder(), appComponent(...) and build()
 * before any injection.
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
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;

public final class DaggerSettingsActivity_SettingsActivityComponent implements SettingsActivity.SettingsActivityComponent {
  /**
   * Set once in initialize and not reassigned later; each provider field here wraps one
   * AppComponent accessor with a null check.
   */
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<FeedbackManager> provideFeedbackManagerProvider;

  private Provider<ActivityStartStopCallback> provideActivityStartStopCallbackProvider;

  private Provider<FacebookAnalyticsHelper> getFacebookAnalyticsProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<FloatingView> getFloatingViewProvider;

  private Provider<ConfigurationManager> getConfigurationManagerProvider;

  private Provider<UiLocationProvider> getUiLocationProvider;

  private Provider<NewNavigationExperimentationHandler> getNewNavigationExperimentationHandlerProvider;

  /**
   * Built last in initialize from all the provider fields above, so it is ready as soon as the
   * constructor returns.
   */
  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

  private DaggerSettingsActivity_SettingsActivityComponent(Builder builder) {  
    // build() always passes itself, so builder cannot be null on that path; this assert only fires
    // when the JVM runs with assertions enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * builder is final so the anonymous Factory classes can read builder.appComponent in their field
   * initializers; each copies the reference once at creation and never consults the Builder again.
   */
  private void initialize(final Builder builder) {  
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>(){
      private final AppComponent appComponent = builder.appComponent;
      @Override public LocalizationManager get() {  
        // Nothing is cached here: every get() calls the AppComponent accessor again, and a null
        // result raises a NullPointerException carrying this message instead of injecting null.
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
    // Follows the same pattern as the providers above: the handler is requested from AppComponent
    // on each get(), and null is rejected.
    this.getNewNavigationExperimentationHandlerProvider = new Factory<NewNavigationExperimentationHandler>(){
      private final AppComponent appComponent = builder.appComponent;
      @Override public NewNavigationExperimentationHandler get() {  
        return Preconditions.checkNotNull(appComponent.getNewNavigationExperimentationHandler(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Arguments are positional, so their order must match the parameter order of
    // SettingsActivity_MembersInjector.create; each Provider has a distinct type argument, so the
    // compiler rejects a mismatch.
    this.settingsActivityMembersInjector = SettingsActivity_MembersInjector.create(provideLocalizationManagerProvider, provideFeedbackManagerProvider, provideActivityStartStopCallbackProvider, getFacebookAnalyticsProvider, getNavigationAnalyticsManagerProvider, getFloatingViewProvider, getConfigurationManagerProvider, getUiLocationProvider, getNewNavigationExperimentationHandlerProvider);
  }

  @Override
  public void inject(SettingsActivity activity) {  
    // Each call injects into the given activity, and this component keeps no reference to it, so
    // one component can serve several activity instances.
    settingsActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Holds the parent component until build(); a Builder can only be obtained through builder(),
   * since its constructor is private.
   */
  public static final class Builder {
    private AppComponent appComponent;
  
    private Builder() {  
    }
  
    /**
     * Throws IllegalStateException naming AppComponent if appComponent(...) was never called;
     * calling build() again returns a new, separate component sharing the same AppComponent.
     */
    public SettingsActivity.SettingsActivityComponent build() {  
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingsActivity_SettingsActivityComponent(this);
    }
  
    public Builder appComponent(AppComponent appComponent) {  
      // A null argument fails here with NullPointerException rather than later at build();
      // returning this allows chaining, as in builder().appComponent(c).build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
