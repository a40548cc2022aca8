/*
 * Supplies the ten dependencies of PlaceDetailOptionsActivity, taking every one of them from a
 * parent FlightsPlatformComponent rather than from a place-detail component. Construction goes
 * builder(), then flightsPlatformComponent(), then build(); the constructor turns each parent
 * accessor into a provider and passes all of them to the activity's members injector. inject()
 * hands an activity to that injector. No provider stores a value: each get() calls the parent
 * again, so any sharing or scoping of instances is decided by the parent.
 */
package net.brasaro.go.placedetail.activity;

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
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.dagger.FlightsPlatformComponent;
import net.brasaro.platform.identity.smartlock.SmartLockHandler;

public final class DaggerPlaceDetailOptionsActivity_PlaceDetailOptionsActivityComponent implements PlaceDetailOptionsActivity.PlaceDetailOptionsActivityComponent {
  /**
   * Holds one provider per injected dependency of the options activity; all are set only in
   * initialize(), which runs once from the constructor.
   */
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

  private MembersInjector<PlaceDetailOptionsActivity> placeDetailOptionsActivityMembersInjector;

  private DaggerPlaceDetailOptionsActivity_PlaceDetailOptionsActivityComponent(Builder builder) {
    // Only checked when the JVM runs with assertions enabled; the null check that always runs is
    // the one in Builder.build().
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The builder's parent is read once into each factory's final field here, so the finished
   * component keeps the parent it was built with even if the builder is later given another one.
   */
  private void initialize(final Builder builder) {
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>() {
      private final FlightsPlatformComponent flightsPlatformComponent = builder.flightsPlatformComponent;

      @Override
      public LocalizationManager get() {
        // Asks the parent afresh on each call and turns a null result into a NullPointerException
        // with this message; the other nine factories below follow the same pattern for their own
        // accessor.
        return Preconditions.checkNotNull(flightsPlatformComponent.provideLocalizationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideFeedbackManagerProvider = new Factory<FeedbackManager>() {
      private final FlightsPlatformComponent flightsPlatformComponent = builder.flightsPlatformComponent;

      @Override
      public FeedbackManager get() {
        return Preconditions.checkNotNull(flightsPlatformComponent.provideFeedbackManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideActivityStartStopCallbackProvider = new Factory<ActivityStartStopCallback>() {
      private final FlightsPlatformComponent flightsPlatformComponent = builder.flightsPlatformComponent;

      @Override
      public ActivityStartStopCallback get() {
        return Preconditions.checkNotNull(flightsPlatformComponent.provideActivityStartStopCallback(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getFacebookAnalyticsProvider = new Factory<FacebookAnalyticsHelper>() {
      private final FlightsPlatformComponent flightsPlatformComponent = builder.flightsPlatformComponent;

      @Override
      public FacebookAnalyticsHelper get() {
        return Preconditions.checkNotNull(flightsPlatformComponent.getFacebookAnalytics(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>() {
      private final FlightsPlatformComponent flightsPlatformComponent = builder.flightsPlatformComponent;

      @Override
      public NavigationAnalyticsManager get() {
        return Preconditions.checkNotNull(flightsPlatformComponent.getNavigationAnalyticsManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getFloatingViewProvider = new Factory<FloatingView>() {
      private final FlightsPlatformComponent flightsPlatformComponent = builder.flightsPlatformComponent;

      @Override
      public FloatingView get() {
        return Preconditions.checkNotNull(flightsPlatformComponent.getFloatingView(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getConfigurationManagerProvider = new Factory<ConfigurationManager>() {
      private final FlightsPlatformComponent flightsPlatformComponent = builder.flightsPlatformComponent;

      @Override
      public ConfigurationManager get() {
        return Preconditions.checkNotNull(flightsPlatformComponent.getConfigurationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getUiLocationProvider = new Factory<UiLocationProvider>() {
      private final FlightsPlatformComponent flightsPlatformComponent = builder.flightsPlatformComponent;

      @Override
      public UiLocationProvider get() {
        return Preconditions.checkNotNull(flightsPlatformComponent.getUiLocationProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getSmartLockHandlerProvider = new Factory<SmartLockHandler>() {
      private final FlightsPlatformComponent flightsPlatformComponent = builder.flightsPlatformComponent;

      @Override
      public SmartLockHandler get() {
        return Preconditions.checkNotNull(flightsPlatformComponent.getSmartLockHandler(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getContextProvider = new Factory<Context>() {
      private final FlightsPlatformComponent flightsPlatformComponent = builder.flightsPlatformComponent;

      @Override
      public Context get() {
        return Preconditions.checkNotNull(flightsPlatformComponent.getContext(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Ordering matters: the providers are passed by reference at this point, so this line must
    // stay after every assignment above or the injector would hold nulls. The ten arguments are
    // matched by position to the injector's parameters.
    this.placeDetailOptionsActivityMembersInjector = PlaceDetailOptionsActivity_MembersInjector.create(provideLocalizationManagerProvider, provideFeedbackManagerProvider, provideActivityStartStopCallbackProvider, getFacebookAnalyticsProvider, getNavigationAnalyticsManagerProvider, getFloatingViewProvider, getConfigurationManagerProvider, getUiLocationProvider, getSmartLockHandlerProvider, getContextProvider);
  }

  @Override
  public void inject(PlaceDetailOptionsActivity activity) {
    // Hands the activity to the members injector created in initialize(); the values it receives
    // come through the providers from the FlightsPlatformComponent.
    placeDetailOptionsActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the one required parent, FlightsPlatformComponent; the private constructor means
   * instances come only from builder().
   */
  public static final class Builder {
    private FlightsPlatformComponent flightsPlatformComponent;

    private Builder() {
    }

    public PlaceDetailOptionsActivity.PlaceDetailOptionsActivityComponent build() {
      // Stops a build with no parent set by throwing IllegalStateException that names the
      // FlightsPlatformComponent class, rather than letting a provider fail later with a null
      // parent.
      if (flightsPlatformComponent == null) {
        throw new IllegalStateException(FlightsPlatformComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPlaceDetailOptionsActivity_PlaceDetailOptionsActivityComponent(this);
    }

    public Builder flightsPlatformComponent(FlightsPlatformComponent flightsPlatformComponent) {
      // Rejects null straight away; a second call overwrites the stored parent, and returning this
      // allows the setter and build() to be chained.
      this.flightsPlatformComponent = Preconditions.checkNotNull(flightsPlatformComponent);
      return this;
    }
  }
}
