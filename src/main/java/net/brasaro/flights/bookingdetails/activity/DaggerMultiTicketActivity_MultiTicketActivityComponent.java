/*
 * Builds an injector for MultiTicketActivity from a parent BookingDetailsComponent passed through
 * the nested Builder. The wiring matches the timetable component: initialize wraps eight parent
 * accessor methods in providers and passes them to MultiTicketActivity_MembersInjector, and inject
 * delegates to that injector. Each provider keeps the parent reference taken from the builder and
 * calls the parent on every get, so values are not fetched while the component is being built.
 * build must succeed before inject can be called, because the constructor is private.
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
 * Instances come only from builder().build(), since the constructor is private.
 */
public final class DaggerMultiTicketActivity_MultiTicketActivityComponent implements MultiTicketActivity.MultiTicketActivityComponent {
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<FeedbackManager> provideFeedbackManagerProvider;

  private Provider<ActivityStartStopCallback> provideActivityStartStopCallbackProvider;

  private Provider<FacebookAnalyticsHelper> getFacebookAnalyticsProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<FloatingView> getFloatingViewProvider;

  private Provider<ConfigurationManager> getConfigurationManagerProvider;

  private Provider<UiLocationProvider> getUiLocationProvider;

  /**
   * Set at the end of initialize from the eight providers above. inject relies on it already being
   * non-null.
   */
  private MembersInjector<MultiTicketActivity> multiTicketActivityMembersInjector;

  private DaggerMultiTicketActivity_MultiTicketActivityComponent(Builder builder) {
    // This check runs only with assertions enabled. The sole caller, build, passes this.
    assert builder != null;
    // Completes the wiring before the constructor returns, so the component is usable as soon as
    // build hands it back.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>() {
      // Copied from the builder when the factory is created. Setting a different parent on the
      // builder later affects only components built after that.
      private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

      @Override
      public LocalizationManager get() {
        // Asks the parent on every get, with no caching here. If the parent returns null, a
        // NullPointerException with this message is thrown.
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
        // The same null check guards each of the eight accessors, so a missing value fails at the
        // provider instead of leaving a null field in the activity.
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
    // The providers are passed by position and must follow the parameter order of create.
    this.multiTicketActivityMembersInjector =
        MultiTicketActivity_MembersInjector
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
  public void inject(MultiTicketActivity multiTicketActivity) {
    // Populates the activity's injected members through the injector prepared in initialize.
    multiTicketActivityMembersInjector.injectMembers(multiTicketActivity);
  }

  /**
   * Collects the one required parent component before build.
   */
  public static final class Builder {
    private BookingDetailsComponent bookingDetailsComponent;

    private Builder() {}

    public MultiTicketActivity.MultiTicketActivityComponent build() {
      if (bookingDetailsComponent == null) {
        // A builder whose setter was never called fails here with the parent type's canonical
        // name.
        throw new IllegalStateException(BookingDetailsComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMultiTicketActivity_MultiTicketActivityComponent(this);
    }

    public Builder bookingDetailsComponent(BookingDetailsComponent bookingDetailsComponent) {
      // Null is rejected immediately with NullPointerException, and the builder is returned for
      // chaining.
      this.bookingDetailsComponent = Preconditions.checkNotNull(bookingDetailsComponent);
      return this;
    }
  }
}
