/*
 * Builds an injector for BookingDetailsActivity from a parent BookingDetailsComponent supplied
 * through the nested Builder. Builder.build checks that the parent was set and passes itself to
 * the private constructor. The constructor runs initialize once, which wraps ten parent accessor
 * methods in Provider objects and hands them to BookingDetailsActivity_MembersInjector. Each
 * provider keeps its own reference to the parent and calls the parent again on every get, so
 * nothing is fetched from the parent while the component is being built. A second inject overload
 * accepts a DetailedFlightViewSmall and leaves it untouched.
 */
package net.brasaro.flights.bookingdetails.activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.bookingdetails.configuration.BookingDetailsConfigurationProvider;
import net.brasaro.flights.bookingdetails.dagger.BookingDetailsComponent;
import net.brasaro.flights.bookingdetails.view.v2.common.DetailedFlightViewSmall;
import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.location.UiLocationProvider;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.core.view.FloatingView;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;

/**
 * Because the constructor is private, callers can only get an instance through builder().build().
 */
public final class DaggerBookingDetailsActivity_BookingDetailsActivityComponent implements BookingDetailsActivity.BookingDetailsActivityComponent {
  /**
   * Fetches LocalizationManager from the parent. Like every provider field here, it is assigned
   * once in initialize and then handed to the members injector.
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
   * Together with the next field, this provider is absent from the timetable and multi-ticket
   * components in this package.
   */
  private Provider<BookingDetailsConfigurationProvider> getBookingDetailsConfigurationProviderBookingDetailsConfigurationProvider;

  private Provider<FlightsPlatformConfigurationProvider> getFlightsPlatformConfigurationProvider;

  /**
   * Built at the end of initialize from all ten providers. inject(BookingDetailsActivity)
   * delegates to it, so it must be set before any inject call, which the constructor guarantees.
   */
  private MembersInjector<BookingDetailsActivity> bookingDetailsActivityMembersInjector;

  private DaggerBookingDetailsActivity_BookingDetailsActivityComponent(Builder builder) {
    // Checked only when the JVM runs with assertions enabled. The constructor is reached only from
    // build, which passes this, so the builder is never null on that path.
    assert builder != null;
    // Runs inside the constructor, so every provider and the members injector exist before build
    // returns the instance.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>() {
      // Captures the parent when the factory is created. Calling the builder's setter again after
      // build does not change what this provider uses.
      private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

      @Override
      public LocalizationManager get() {
        // Calls the parent on every get, with no caching in this class. Two gets mean two calls to
        // provideLocalizationManager, and whether they return the same object is up to the parent.
        // A null result throws NullPointerException with the message below instead of reaching the
        // activity.
        return Preconditions.checkNotNull(
            bookingDetailsComponent.provideLocalizationManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideFeedbackManagerProvider = new Factory<FeedbackManager>() {
      private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

      @Override
      public FeedbackManager get() {
        return Preconditions.checkNotNull(
            bookingDetailsComponent.provideFeedbackManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideActivityStartStopCallbackProvider = new Factory<ActivityStartStopCallback>() {
      private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

      @Override
      public ActivityStartStopCallback get() {
        return Preconditions.checkNotNull(
            bookingDetailsComponent.provideActivityStartStopCallback(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getFacebookAnalyticsProvider = new Factory<FacebookAnalyticsHelper>() {
      private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

      @Override
      public FacebookAnalyticsHelper get() {
        return Preconditions.checkNotNull(
            bookingDetailsComponent.getFacebookAnalytics(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>() {
      private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

      @Override
      public NavigationAnalyticsManager get() {
        return Preconditions.checkNotNull(
            bookingDetailsComponent.getNavigationAnalyticsManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getFloatingViewProvider = new Factory<FloatingView>() {
      private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

      @Override
      public FloatingView get() {
        return Preconditions.checkNotNull(
            bookingDetailsComponent.getFloatingView(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getConfigurationManagerProvider = new Factory<ConfigurationManager>() {
      private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

      @Override
      public ConfigurationManager get() {
        return Preconditions.checkNotNull(
            bookingDetailsComponent.getConfigurationManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getUiLocationProvider = new Factory<UiLocationProvider>() {
      private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

      @Override
      public UiLocationProvider get() {
        return Preconditions.checkNotNull(
            bookingDetailsComponent.getUiLocationProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getBookingDetailsConfigurationProviderBookingDetailsConfigurationProvider = new Factory<BookingDetailsConfigurationProvider>() {
      private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

      @Override
      public BookingDetailsConfigurationProvider get() {
        return Preconditions.checkNotNull(
            bookingDetailsComponent.getBookingDetailsConfigurationProviderBookingDetailsConfigurationProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getFlightsPlatformConfigurationProvider = new Factory<FlightsPlatformConfigurationProvider>() {
      private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

      @Override
      public FlightsPlatformConfigurationProvider get() {
        return Preconditions.checkNotNull(
            bookingDetailsComponent.getFlightsPlatformConfigurationProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Java passes these arguments by position, so their order must follow the parameter list of
    // create.
    this.bookingDetailsActivityMembersInjector =
        BookingDetailsActivity_MembersInjector
            .create(
                provideLocalizationManagerProvider,
                provideFeedbackManagerProvider,
                provideActivityStartStopCallbackProvider,
                getFacebookAnalyticsProvider,
                getNavigationAnalyticsManagerProvider,
                getFloatingViewProvider,
                getConfigurationManagerProvider,
                getUiLocationProvider,
                getBookingDetailsConfigurationProviderBookingDetailsConfigurationProvider,
                getFlightsPlatformConfigurationProvider);
  }

  /**
   * Fills the activity's injected members through the stored injector. It works on any instance
   * returned by build, since initialize has already run.
   */
  @Override
  public void inject(BookingDetailsActivity bookingDetailsActivity) {
    bookingDetailsActivityMembersInjector.injectMembers(bookingDetailsActivity);
  }

  @Override
  public void inject(DetailedFlightViewSmall detailedFlight) {
    // Dagger's no-op injector leaves the view unchanged and requests nothing from the parent
    // component.
    MembersInjectors.<DetailedFlightViewSmall>noOp().injectMembers(detailedFlight);
  }

  /**
   * Holds the single required dependency. The setter may be called again and build called again,
   * and each build returns a new component bound to the parent set at that moment.
   */
  public static final class Builder {
    private BookingDetailsComponent bookingDetailsComponent;

    private Builder() {}

    public BookingDetailsActivity.BookingDetailsActivityComponent build() {
      if (bookingDetailsComponent == null) {
        // Fails at build time with the parent type's canonical name when the setter was never
        // called, rather than later inside a provider.
        throw new IllegalStateException(BookingDetailsComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBookingDetailsActivity_BookingDetailsActivityComponent(this);
    }

    public Builder bookingDetailsComponent(BookingDetailsComponent bookingDetailsComponent) {
      // Rejects null at once with NullPointerException, so build only has to catch the case where
      // the setter was never called.
      this.bookingDetailsComponent = Preconditions.checkNotNull(bookingDetailsComponent);
      return this;
    }
  }
}
