/*
 * Assembles the component that injects a BrowseActivity, wiring it to an AppComponent. A Builder
 * must receive the AppComponent before build() will create the component. Construction calls
 * initialize, which turns each of the eleven AppComponent accessor methods into a Factory and
 * passes them to BrowseActivity_MembersInjector.create. inject hands the activity to the resulting
 * injector. Because the factories keep nothing, each injection asks the AppComponent afresh for
 * every value.
 */
package net.brasaro.go.activity.search;

import android.content.Context;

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
import net.brasaro.platform.identity.smartlock.SmartLockHandler;

/**
 * Implements the component interface nested in BrowseActivity. Its provider fields and injector
 * are set exactly once, from the constructor, and stay fixed afterwards.
 */
public final class DaggerBrowseActivity_BrowseActivityComponent
    implements BrowseActivity.BrowseActivityComponent {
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

  private Provider<NewNavigationExperimentationHandler>
      getNewNavigationExperimentationHandlerProvider;

  /**
   * Assigned at the end of initialize, after the eleven providers it is built from.
   */
  private MembersInjector<BrowseActivity> browseActivityMembersInjector;

  /**
   * Reachable only through Builder.build, which has already thrown if no AppComponent was given.
   * The assert matters only with assertions enabled.
   */
  private DaggerBrowseActivity_BrowseActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every Factory captures builder.appComponent in its own final field as it is constructed. A
   * later appComponent(...) call on the same Builder does not reach components built earlier.
   */
  private void initialize(final Builder builder) {

    this.provideLocalizationManagerProvider =
        new Factory<LocalizationManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public LocalizationManager get() {
            // checkNotNull turns a null returned by the AppComponent into a NullPointerException
            // carrying this message. The error appears when an activity is injected, not when the
            // component is built.
            return Preconditions.checkNotNull(
                appComponent.provideLocalizationManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideFeedbackManagerProvider =
        new Factory<FeedbackManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FeedbackManager get() {
            return Preconditions.checkNotNull(
                appComponent.provideFeedbackManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideActivityStartStopCallbackProvider =
        new Factory<ActivityStartStopCallback>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ActivityStartStopCallback get() {
            return Preconditions.checkNotNull(
                appComponent.provideActivityStartStopCallback(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getFacebookAnalyticsProvider =
        new Factory<FacebookAnalyticsHelper>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FacebookAnalyticsHelper get() {
            return Preconditions.checkNotNull(
                appComponent.getFacebookAnalytics(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getNavigationAnalyticsManagerProvider =
        new Factory<NavigationAnalyticsManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public NavigationAnalyticsManager get() {
            return Preconditions.checkNotNull(
                appComponent.getNavigationAnalyticsManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getFloatingViewProvider =
        new Factory<FloatingView>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FloatingView get() {
            return Preconditions.checkNotNull(
                appComponent.getFloatingView(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getConfigurationManagerProvider =
        new Factory<ConfigurationManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ConfigurationManager get() {
            return Preconditions.checkNotNull(
                appComponent.getConfigurationManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getUiLocationProvider =
        new Factory<UiLocationProvider>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UiLocationProvider get() {
            return Preconditions.checkNotNull(
                appComponent.getUiLocationProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getSmartLockHandlerProvider =
        new Factory<SmartLockHandler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SmartLockHandler get() {
            return Preconditions.checkNotNull(
                appComponent.getSmartLockHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // This provider, backed by getContext, is the tenth argument to create, where it fills the
    // nav-drawer base context.
    this.getContextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.getContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getNewNavigationExperimentationHandlerProvider =
        new Factory<NewNavigationExperimentationHandler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public NewNavigationExperimentationHandler get() {
            return Preconditions.checkNotNull(
                appComponent.getNewNavigationExperimentationHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Argument order mirrors the parameters of create. Because each Provider type is distinct,
    // putting two in the wrong places would be a compile error.
    this.browseActivityMembersInjector =
        BrowseActivity_MembersInjector.create(
            provideLocalizationManagerProvider,
            provideFeedbackManagerProvider,
            provideActivityStartStopCallbackProvider,
            getFacebookAnalyticsProvider,
            getNavigationAnalyticsManagerProvider,
            getFloatingViewProvider,
            getConfigurationManagerProvider,
            getUiLocationProvider,
            getSmartLockHandlerProvider,
            getContextProvider,
            getNewNavigationExperimentationHandlerProvider);
  }

  /**
   * Every dependency is looked up again through the factories on each call. Two injected
   * activities share an object only if the AppComponent returns the same one.
   */
  @Override
  public void inject(BrowseActivity activity) {
    browseActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the single required AppComponent. Repeated build() calls each yield a new component
   * reading from that same AppComponent.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public BrowseActivity.BrowseActivityComponent build() {
      // Fails with an IllegalStateException that names the required AppComponent type, before any
      // factory is set up.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBrowseActivity_BrowseActivityComponent(this);
    }

    /**
     * checkNotNull rejects a null at once, so build() only ever sees null when this setter was
     * skipped. It returns the Builder so that builder().appComponent(app).build() works in one
     * expression.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
