/*
 * Builds the injector for AboutActivity from a single FlightsPlatformComponent supplied through
 * the nested Builder. Builder.build refuses to run until that component is set. The constructor's
 * initialize then wraps each of nine component methods in a Factory and hands those providers to
 * AboutActivity_MembersInjector.create. inject delegates to that members injector, so every call
 * pulls values from the platform component at that moment rather than from anything held here.
 */
package net.brasaro.go.about.activity;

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
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.builder.AppInviteHelper;
import net.brasaro.platform.flights.dagger.FlightsPlatformComponent;

public final class DaggerAboutActivity_AboutActivityComponent implements AboutActivity.AboutActivityComponent {
  /**
   * Assigned last in initialize and used by inject; the private constructor always runs
   * initialize, so it is set before any inject call.
   */
  private MembersInjector<AboutActivity> aboutActivityMembersInjector;

  /**
   * Each provider below is set once in initialize and afterwards only read, as an argument to
   * AboutActivity_MembersInjector.create.
   */
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<FeedbackManager> provideFeedbackManagerProvider;

  private Provider<ActivityStartStopCallback> provideActivityStartStopCallbackProvider;

  private Provider<FacebookAnalyticsHelper> getFacebookAnalyticsProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<FloatingView> getFloatingViewProvider;

  private Provider<ConfigurationManager> getConfigurationManagerProvider;

  private Provider<UiLocationProvider> getUiLocationProvider;

  private Provider<AppInviteHelper> getAppInviteHelperProvider;

  /**
   * Only reachable through Builder.build, which has already checked the component; the assert adds
   * a check only when JVM assertions are enabled.
   */
  private DaggerAboutActivity_AboutActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each Factory copies builder.flightsPlatformComponent into its own field when created, so
    // calling the builder's setter again after build does not change what this component reads.
    // get() calls the component method every time; whether the same instance comes back depends on
    // the component, not on this Factory.
    this.provideLocalizationManagerProvider =
        new Factory<LocalizationManager>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public LocalizationManager get() {
            // A null from the component method becomes a NullPointerException carrying this
            // message when a value is requested, not when the component is built.
            return Preconditions.checkNotNull(
                flightsPlatformComponent.provideLocalizationManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideFeedbackManagerProvider =
        new Factory<FeedbackManager>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public FeedbackManager get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.provideFeedbackManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideActivityStartStopCallbackProvider =
        new Factory<ActivityStartStopCallback>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public ActivityStartStopCallback get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.provideActivityStartStopCallback(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getFacebookAnalyticsProvider =
        new Factory<FacebookAnalyticsHelper>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public FacebookAnalyticsHelper get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.getFacebookAnalytics(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getNavigationAnalyticsManagerProvider =
        new Factory<NavigationAnalyticsManager>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public NavigationAnalyticsManager get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.getNavigationAnalyticsManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getFloatingViewProvider =
        new Factory<FloatingView>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public FloatingView get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.getFloatingView(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getConfigurationManagerProvider =
        new Factory<ConfigurationManager>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public ConfigurationManager get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.getConfigurationManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getUiLocationProvider =
        new Factory<UiLocationProvider>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public UiLocationProvider get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.getUiLocationProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getAppInviteHelperProvider =
        new Factory<AppInviteHelper>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public AppInviteHelper get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.getAppInviteHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Must come after all nine provider assignments; if it ran earlier, create would receive
    // fields that are still null.
    this.aboutActivityMembersInjector =
        AboutActivity_MembersInjector.create(
            provideLocalizationManagerProvider,
            provideFeedbackManagerProvider,
            provideActivityStartStopCallbackProvider,
            getFacebookAnalyticsProvider,
            getNavigationAnalyticsManagerProvider,
            getFloatingViewProvider,
            getConfigurationManagerProvider,
            getUiLocationProvider,
            getAppInviteHelperProvider);
  }

  /**
   * Each call injects afresh and asks every provider again, so two activities can get different
   * objects if the component returns new ones.
   */
  @Override
  public void inject(AboutActivity aboutActivity) {
    aboutActivityMembersInjector.injectMembers(aboutActivity);
  }

  /**
   * Obtainable only through builder(), since its constructor is private; holds the one required
   * input.
   */
  public static final class Builder {
    private FlightsPlatformComponent flightsPlatformComponent;

    private Builder() {}

    public AboutActivity.AboutActivityComponent build() {
      // Example: builder().build() with no setter call throws IllegalStateException whose message
      // is the component's canonical class name followed by " must be set".
      if (flightsPlatformComponent == null) {
        throw new IllegalStateException(
            FlightsPlatformComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAboutActivity_AboutActivityComponent(this);
    }

    public Builder flightsPlatformComponent(FlightsPlatformComponent flightsPlatformComponent) {
      // Rejects null at the call, so the error points at the caller; a second call replaces the
      // first value, and returning this allows chaining into build.
      this.flightsPlatformComponent = Preconditions.checkNotNull(flightsPlatformComponent);
      return this;
    }
  }
}
