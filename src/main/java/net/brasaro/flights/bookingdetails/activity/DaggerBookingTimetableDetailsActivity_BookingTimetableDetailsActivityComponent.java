/*
 * Builds an injector for BookingTimetableDetailsActivity from a parent BookingDetailsComponent
 * given through the nested Builder. initialize wraps eight parent accessor methods in providers
 * and passes them to BookingTimetableDetailsActivity_MembersInjector. Unlike the booking-details
 * component in this package, it has neither configuration provider and no DetailedFlightViewSmall
 * overload. Each provider reads the parent from the builder once and then asks the parent again on
 * every get. Calls must run in this order: builder(), then bookingDetailsComponent, then build,
 * then inject.
 */
package net.brasaro.flights.bookingdetails.activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.bookingdetails.dagger.BookingDetailsComponent;
import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.location.UiLocationProvider;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.core.view.FloatingView;
import net.brasaro.localization.manager.LocalizationManager;

/**
 * The private constructor leaves builder().build() as the only way to get an instance.
 */
public final class DaggerBookingTimetableDetailsActivity_BookingTimetableDetailsActivityComponent implements BookingTimetableDetailsActivity.BookingTimetableDetailsActivityComponent {
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<FeedbackManager> provideFeedbackManagerProvider;

  private Provider<ActivityStartStopCallback> provideActivityStartStopCallbackProvider;

  private Provider<FacebookAnalyticsHelper> getFacebookAnalyticsProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<FloatingView> getFloatingViewProvider;

  private Provider<ConfigurationManager> getConfigurationManagerProvider;

  private Provider<UiLocationProvider> getUiLocationProvider;

  /**
   * Assigned last in initialize and used by inject. It receives the eight providers above in their
   * declaration order.
   */
  private MembersInjector<BookingTimetableDetailsActivity> bookingTimetableDetailsActivityMembersInjector;

  private DaggerBookingTimetableDetailsActivity_BookingTimetableDetailsActivityComponent(Builder builder) {
    // This check is skipped unless assertions are enabled. build always passes this, so it cannot
    // fail on that path.
    assert builder != null;
    // All wiring is completed inside the constructor, so build returns a component that is ready
    // for inject.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>() {
      // Fixed when the factory is created, so a later call to the builder's setter does not affect
      // this component.
      private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

      @Override
      public LocalizationManager get() {
        // Delegates on every get without caching, so three injections call
        // provideLocalizationManager three times. A null from the parent becomes a
        // NullPointerException carrying the message below.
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
    // The arguments are positional and must stay in the order of create's parameters.
    this.bookingTimetableDetailsActivityMembersInjector =
        BookingTimetableDetailsActivity_MembersInjector
            .create(
                provideLocalizationManagerProvider,
                provideFeedbackManagerProvider,
                provideActivityStartStopCallbackProvider,
                getFacebookAnalyticsProvider,
                getNavigationAnalyticsManagerProvider,
                getFloatingViewProvider,
                getConfigurationManagerProvider,
                getUiLocationProvider);
  }

  @Override
  public void inject(BookingTimetableDetailsActivity bookingTimetableDetailsActivity) {
    // Writes the activity's injected members using the injector prepared in initialize.
    bookingTimetableDetailsActivityMembersInjector.injectMembers(bookingTimetableDetailsActivity);
  }

  /**
   * Accepts only the parent component. build can be called more than once, and each call returns a
   * separate component.
   */
  public static final class Builder {
    private BookingDetailsComponent bookingDetailsComponent;

    private Builder() {}

    public BookingTimetableDetailsActivity.BookingTimetableDetailsActivityComponent build() {
      // Reports a missing parent here, using the parent type's canonical name, before any provider
      // is created.
      if (bookingDetailsComponent == null) {
        throw new IllegalStateException(BookingDetailsComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBookingTimetableDetailsActivity_BookingTimetableDetailsActivityComponent(this);
    }

    public Builder bookingDetailsComponent(BookingDetailsComponent bookingDetailsComponent) {
      // Refuses null at once with NullPointerException. The builder is returned so the call can
      // chain into build.
      this.bookingDetailsComponent = Preconditions.checkNotNull(bookingDetailsComponent);
      return this;
    }
  }
}
