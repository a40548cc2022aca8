/*
 * Gives a GlobalNavActivity eight core services taken from a CoreComponent. The Builder needs only
 * that CoreComponent; build() checks it is present and then constructs the component. Construction
 * wraps each CoreComponent accessor in a Factory and combines those factories into a members
 * injector, which inject() uses to fill the activity. Nothing is memoized, so every injection asks
 * the CoreComponent again for each dependency.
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
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.location.UiLocationProvider;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.core.view.FloatingView;
import net.brasaro.localization.manager.LocalizationManager;

public final class DaggerGlobalNavActivity_GlobalNavActivityComponent implements GlobalNavActivity.GlobalNavActivityComponent {
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<FeedbackManager> provideFeedbackManagerProvider;

  private Provider<ActivityStartStopCallback> provideActivityStartStopCallbackProvider;

  private Provider<FacebookAnalyticsHelper> getFacebookAnalyticsProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<FloatingView> getFloatingViewProvider;

  private Provider<ConfigurationManager> getConfigurationManagerProvider;

  private Provider<UiLocationProvider> getUiLocationProvider;

  /**
   * Created last in initialize, from all eight provider fields; inject() fails with a
   * NullPointerException if it is used before construction has finished, which the private
   * constructor prevents.
   */
  private MembersInjector<GlobalNavActivity> globalNavActivityMembersInjector;

  /**
   * Only Builder.build() calls this, after confirming that coreComponent is set; the assert is
   * checked only when assertions are enabled.
   */
  private DaggerGlobalNavActivity_GlobalNavActivityComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The eight factories must be assigned before the injector is created on the last step, because
   * create receives the field values as they are at that moment.
   */
  private void initialize(final Builder builder) {  
    // The CoreComponent is captured into a final field when the Factory is created, so later
    // Builder changes do not reach this component. A null returned by the accessor throws
    // NullPointerException with the given message instead of leaving a null in the activity.
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>(){
      private final CoreComponent coreComponent = builder.coreComponent;

      @Override
      public LocalizationManager get() {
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
    // The injector holds the providers themselves, so each injection calls the CoreComponent
    // accessors anew instead of reusing values from an earlier call.
    this.globalNavActivityMembersInjector = GlobalNavActivity_MembersInjector.create(
        provideLocalizationManagerProvider, 
        provideFeedbackManagerProvider, 
        provideActivityStartStopCallbackProvider, 
        getFacebookAnalyticsProvider, 
        getNavigationAnalyticsManagerProvider, 
        getFloatingViewProvider, 
        getConfigurationManagerProvider, 
        getUiLocationProvider);
  }

  /**
   * Every call pulls a fresh value from each of the eight providers and assigns them to the
   * activity; repeated calls are allowed.
   */
  @Override
  public void inject(GlobalNavActivity activity) {  
    globalNavActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Holds one required dependency and has no module to default. The Builder is obtained through
   * builder(); its constructor is private.
   */
  public static final class Builder {
    private CoreComponent coreComponent;

    private Builder() {  
    }

    /**
     * Without coreComponent this throws IllegalStateException naming the CoreComponent class, so a
     * component can never exist with factories that would dereference null.
     */
    public GlobalNavActivity.GlobalNavActivityComponent build() {  
      if (coreComponent == null) {
        throw new IllegalStateException(CoreComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGlobalNavActivity_GlobalNavActivityComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException on null, which rejects a bad argument here rather
     * than later in build(). Calling it again replaces the earlier value.
     */
    public Builder coreComponent(CoreComponent coreComponent) {  
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }
  }
}
