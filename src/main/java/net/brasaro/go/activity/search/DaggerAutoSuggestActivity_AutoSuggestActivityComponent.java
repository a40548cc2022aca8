/*
 * Builds the component that injects an AutoSuggestActivity, drawing every dependency from an
 * AppComponent. Builder collects the AppComponent, and build() refuses to continue without one.
 * The private constructor then runs initialize. That method wraps each of eleven AppComponent
 * accessors in a Factory and hands the factories to AutoSuggestActivity_MembersInjector.create.
 * inject just forwards the activity to that injector. Nothing is cached here: each get() on a
 * factory calls the AppComponent method again.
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
 * Implements the component interface declared inside AutoSuggestActivity. All fields are assigned
 * once, in initialize during construction, and never changed afterwards.
 */
public final class DaggerAutoSuggestActivity_AutoSuggestActivityComponent
    implements AutoSuggestActivity.AutoSuggestActivityComponent {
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
   * Created last in initialize because create needs all eleven providers to exist already.
   */
  private MembersInjector<AutoSuggestActivity> autoSuggestActivityMembersInjector;

  /**
   * Private, so Builder.build is the only way in, and it has already verified that appComponent is
   * set. The assert adds a check only when assertions are enabled.
   */
  private DaggerAutoSuggestActivity_AutoSuggestActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each anonymous Factory copies builder.appComponent into its own final field when it is
   * created. Calling appComponent(other) on the same Builder afterwards therefore does not change
   * an already built component.
   */
  private void initialize(final Builder builder) {

    this.provideLocalizationManagerProvider =
        new Factory<LocalizationManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public LocalizationManager get() {
            // If the AppComponent method returns null, checkNotNull throws a NullPointerException
            // with this message. A null therefore never reaches the activity, and the failure
            // shows up at injection time.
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

    // The Context from getContext is later placed in the tenth argument slot of create, the one
    // meant for the nav-drawer base context.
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

    // The arguments follow the parameter order of create. Every parameter has a different Provider
    // type, so a swapped pair would not compile.
    this.autoSuggestActivityMembersInjector =
        AutoSuggestActivity_MembersInjector.create(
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
   * Each call re-reads every dependency from the AppComponent through the factories. Injecting two
   * activities therefore gives shared objects only when the AppComponent methods return shared
   * objects.
   */
  @Override
  public void inject(AutoSuggestActivity activity) {
    autoSuggestActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The only required input is the AppComponent. build() may be called more than once, and each
   * call constructs a separate component over the same AppComponent.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public AutoSuggestActivity.AutoSuggestActivityComponent build() {
      // A missing AppComponent is reported here as an IllegalStateException naming the required
      // type, before any factory is created.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAutoSuggestActivity_AutoSuggestActivityComponent(this);
    }

    /**
     * A null argument is rejected right away by checkNotNull. So the check in build() catches only
     * a setter that was never called. Returning this allows chaining, as in
     * builder().appComponent(app).build().
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
