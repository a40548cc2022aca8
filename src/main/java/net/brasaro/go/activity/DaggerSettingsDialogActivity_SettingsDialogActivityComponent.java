/*
 * Assembles the dependencies of a SettingsDialogActivity from a caller-supplied AppComponent.
 * Builder validates and holds that component, and the private constructor runs initialize.
 * initialize turns eight AppComponent accessors into null-checking providers and bundles them into
 * SettingsDialogActivity_MembersInjector. inject then only delegates to that injector, so a
 * component must be built before any activity is injected.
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

public final class DaggerSettingsDialogActivity_SettingsDialogActivityComponent implements SettingsDialogActivity.SettingsDialogActivityComponent {
  /**
   * Assigned once in initialize; these provider fields exist only to be handed to the members
   * injector at the end of that method.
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
   * Stays null until initialize completes; because initialize runs from the constructor, no caller
   * can observe it unset.
   */
  private MembersInjector<SettingsDialogActivity> settingsDialogActivityMembersInjector;

  private DaggerSettingsDialogActivity_SettingsDialogActivityComponent(Builder builder) {  
    // This guard is active only with assertions enabled; its sole caller, build(), passes its own
    // Builder, so the value is non-null there.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Each anonymous Factory below snapshots builder.appComponent when it is created, so later calls
   * on the same Builder do not change this component's providers.
   */
  private void initialize(final Builder builder) {  
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>(){
      private final AppComponent appComponent = builder.appComponent;
      @Override public LocalizationManager get() {  
        // Resolved lazily: the accessor runs on each get() rather than at construction, and a null
        // return becomes a NullPointerException with this message.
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
    // Has the same shape as the others, with a fresh AppComponent lookup per get() that fails on
    // null. These assignments may be reordered among themselves, as long as all of them run before
    // the injector is created on the next statement.
    this.getUiLocationProvider = new Factory<UiLocationProvider>(){
      private final AppComponent appComponent = builder.appComponent;
      @Override public UiLocationProvider get() {  
        return Preconditions.checkNotNull(appComponent.getUiLocationProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Must stay after all provider assignments, otherwise create would receive null fields; the
    // argument order follows the create parameter list.
    this.settingsDialogActivityMembersInjector = SettingsDialogActivity_MembersInjector.create(provideLocalizationManagerProvider, provideFeedbackManagerProvider, provideActivityStartStopCallbackProvider, getFacebookAnalyticsProvider, getNavigationAnalyticsManagerProvider, getFloatingViewProvider, getConfigurationManagerProvider, getUiLocationProvider);
  }

  @Override
  public void inject(SettingsDialogActivity activity) {  
    // Delegates entirely and does not store the activity, so the same component may inject more
    // than one dialog activity.
    settingsDialogActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Mutable holder for the parent component; it can only be obtained through builder() because the
   * constructor is private.
   */
  public static final class Builder {
    private AppComponent appComponent;
  
    private Builder() {  
    }
  
    /**
     * Refuses to build, with an IllegalStateException naming AppComponent, until appComponent(...)
     * has received a non-null value.
     */
    public SettingsDialogActivity.SettingsDialogActivityComponent build() {  
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingsDialogActivity_SettingsDialogActivityComponent(this);
    }
  
    public Builder appComponent(AppComponent appComponent) {  
      // Rejects null immediately with NullPointerException; a second call replaces the earlier
      // component, and the last value set before build() wins.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
