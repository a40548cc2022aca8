/*
 * Builds the ContestActivity component from a CoreComponent. The Builder requires a core
 * component, and build runs initialize. initialize wraps eight CoreComponent methods in Factory
 * providers and passes them to ContestActivity_MembersInjector.create. inject then hands an
 * activity to that members injector. Each provider's get call goes straight back to the core
 * component.
 */
package net.brasaro.go.contest.activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.location.UiLocationProvider;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.core.view.FloatingView;
import net.brasaro.localization.manager.LocalizationManager;

public final class DaggerContestActivity_ContestActivityComponent implements ContestActivity.ContestActivityComponent {
  /**
   * Assigned once in initialize and never changed afterwards. Each name follows the CoreComponent
   * method that its factory calls.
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
   * Built last in initialize because it needs all eight providers above.
   */
  private MembersInjector<ContestActivity> contestActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked that a core
   * component is set.
   */
  private DaggerContestActivity_ContestActivityComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters at the end: the members injector is created only after every provider field is
   * assigned. Creating it earlier would give it null providers.
   */
  private void initialize(final Builder builder) {  
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>(){
      // Each factory copies the builder's core component into its own final field when the factory
      // is created. Later changes to the builder therefore do not reach it.
      private final CoreComponent coreComponent = builder.coreComponent;

      @Override
      public LocalizationManager get() {  
        // If the core component returns null, get throws NullPointerException with this message at
        // the moment it is called, not when the component is built.
        return Preconditions.checkNotNull(
            coreComponent.provideLocalizationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideFeedbackManagerProvider = new Factory<FeedbackManager>(){
      private final CoreComponent coreComponent = builder.coreComponent;

      @Override
      public FeedbackManager get() {  
        return Preconditions.checkNotNull(
            coreComponent.provideFeedbackManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideActivityStartStopCallbackProvider = new Factory<ActivityStartStopCallback>(){
      private final CoreComponent coreComponent = builder.coreComponent;

      @Override
      public ActivityStartStopCallback get() {  
        return Preconditions.checkNotNull(
            coreComponent.provideActivityStartStopCallback(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getFacebookAnalyticsProvider = new Factory<FacebookAnalyticsHelper>(){
      private final CoreComponent coreComponent = builder.coreComponent;

      @Override
      public FacebookAnalyticsHelper get() {  
        return Preconditions.checkNotNull(
            coreComponent.getFacebookAnalytics(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>(){
      private final CoreComponent coreComponent = builder.coreComponent;

      @Override
      public NavigationAnalyticsManager get() {  
        return Preconditions.checkNotNull(
            coreComponent.getNavigationAnalyticsManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getFloatingViewProvider = new Factory<FloatingView>(){
      private final CoreComponent coreComponent = builder.coreComponent;

      @Override
      public FloatingView get() {  
        return Preconditions.checkNotNull(
            coreComponent.getFloatingView(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getConfigurationManagerProvider = new Factory<ConfigurationManager>(){
      private final CoreComponent coreComponent = builder.coreComponent;

      @Override
      public ConfigurationManager get() {  
        return Preconditions.checkNotNull(
            coreComponent.getConfigurationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getUiLocationProvider = new Factory<UiLocationProvider>(){
      private final CoreComponent coreComponent = builder.coreComponent;

      @Override
      public UiLocationProvider get() {  
        return Preconditions.checkNotNull(
            coreComponent.getUiLocationProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The argument order must match create's parameters exactly. For example, the fifth argument
    // feeds the navigation analytics field.
    this.contestActivityMembersInjector = ContestActivity_MembersInjector.create(provideLocalizationManagerProvider, provideFeedbackManagerProvider, provideActivityStartStopCallbackProvider, getFacebookAnalyticsProvider, getNavigationAnalyticsManagerProvider, getFloatingViewProvider, getConfigurationManagerProvider, getUiLocationProvider);
  }

  /**
   * Delegates entirely to the members injector, which throws NullPointerException for a null
   * activity.
   */
  @Override
  public void inject(ContestActivity activity) {  
    contestActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the one required input. Calling build without first calling coreComponent throws
   * IllegalStateException naming CoreComponent.
   */
  public static final class Builder {
    private CoreComponent coreComponent;

    private Builder() {  
    }

    public ContestActivity.ContestActivityComponent build() {  
      if (coreComponent == null) {
        throw new IllegalStateException(CoreComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerContestActivity_ContestActivityComponent(this);
    }

    public Builder coreComponent(CoreComponent coreComponent) {  
      // A null argument is rejected here straight away rather than later at build.
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }
  }
}
