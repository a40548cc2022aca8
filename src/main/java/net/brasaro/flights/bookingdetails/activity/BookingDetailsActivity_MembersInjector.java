/*
 * Injects a BookingDetailsActivity's fields from ten providers that are handed over once, either
 * through the constructor or through the static create factory. injectMembers fills the eight
 * fields declared on GoActivityBase by delegating to GoActivityBase_MembersInjector, then sets the
 * activity's own two fields by calling get() on the last two providers. The base-class fields are
 * always filled before the subclass fields. The two static inject helpers set one subclass field
 * each and do not need an instance of this class.
 */
package net.brasaro.flights.bookingdetails.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.flights.bookingdetails.configuration.BookingDetailsConfigurationProvider;
import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
import net.brasaro.go.core.activity.base.GoActivityBase_MembersInjector;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.location.UiLocationProvider;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.core.view.FloatingView;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;

/**
 * The injector keeps Provider objects rather than resolved values, so every injectMembers call
 * asks each provider for a value again.
 */
public final class BookingDetailsActivity_MembersInjector implements MembersInjector<BookingDetailsActivity> {
  /**
   * The first eight providers feed fields declared on GoActivityBase, and the last two feed fields
   * declared on BookingDetailsActivity itself.
   */
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<FeedbackManager> mFeedbackManagerProvider;

  private final Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider;

  private final Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<FloatingView> mFloatingViewProvider;

  private final Provider<ConfigurationManager> mConfigurationManagerProvider;

  private final Provider<UiLocationProvider> mUiLocationProvider;

  /**
   * The field this provider feeds receives the object returned by get(), not the Provider itself,
   * even though both share the same name.
   */
  private final Provider<BookingDetailsConfigurationProvider>
      mBookingDetailsConfigurationProvider;

  private final Provider<FlightsPlatformConfigurationProvider>
      mFlightsPlatformConfigurationProvider;

  /**
   * Each argument is stored unchanged. The assert statements check only when the JVM runs with
   * assertions enabled. With assertions off, a null provider is not rejected here and fails only
   * when injectMembers calls it.
   */
  public BookingDetailsActivity_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<FeedbackManager> mFeedbackManagerProvider,
      Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider,
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<FloatingView> mFloatingViewProvider,
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<UiLocationProvider> mUiLocationProvider,
      Provider<BookingDetailsConfigurationProvider> mBookingDetailsConfigurationProvider,
      Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProvider) {
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mFeedbackManagerProvider != null;
    this.mFeedbackManagerProvider = mFeedbackManagerProvider;
    assert mActivityStartStopCallbackProvider != null;
    this.mActivityStartStopCallbackProvider = mActivityStartStopCallbackProvider;
    assert mFacebookAnalyticsProvider != null;
    this.mFacebookAnalyticsProvider = mFacebookAnalyticsProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mFloatingViewProvider != null;
    this.mFloatingViewProvider = mFloatingViewProvider;
    assert mConfigurationManagerProvider != null;
    this.mConfigurationManagerProvider = mConfigurationManagerProvider;
    assert mUiLocationProvider != null;
    this.mUiLocationProvider = mUiLocationProvider;
    assert mBookingDetailsConfigurationProvider != null;
    this.mBookingDetailsConfigurationProvider = mBookingDetailsConfigurationProvider;
    assert mFlightsPlatformConfigurationProvider != null;
    this.mFlightsPlatformConfigurationProvider = mFlightsPlatformConfigurationProvider;
  }

  /**
   * Returns the injector through the MembersInjector interface type. The arguments pass to the
   * constructor in the same order, so the type of each parameter pins the field it lands in.
   */
  public static MembersInjector<BookingDetailsActivity> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<FeedbackManager> mFeedbackManagerProvider,
      Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider,
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<FloatingView> mFloatingViewProvider,
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<UiLocationProvider> mUiLocationProvider,
      Provider<BookingDetailsConfigurationProvider> mBookingDetailsConfigurationProvider,
      Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProvider) {
    return new BookingDetailsActivity_MembersInjector(
        mLocalizationManagerProvider,
        mFeedbackManagerProvider,
        mActivityStartStopCallbackProvider,
        mFacebookAnalyticsProvider,
        mNavigationAnalyticsManagerProvider,
        mFloatingViewProvider,
        mConfigurationManagerProvider,
        mUiLocationProvider,
        mBookingDetailsConfigurationProvider,
        mFlightsPlatformConfigurationProvider);
  }

  /**
   * A null instance is rejected before any field is written, so a failed call never leaves the
   * activity half injected. Otherwise the eight base-class helpers run first, followed by the two
   * direct assignments.
   */
  @Override
  public void injectMembers(BookingDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper receives the Provider rather than a value and assigns the corresponding
    // GoActivityBase field on the instance.
    GoActivityBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoActivityBase_MembersInjector.injectMFeedbackManager(instance, mFeedbackManagerProvider);
    GoActivityBase_MembersInjector.injectMActivityStartStopCallback(instance, mActivityStartStopCallbackProvider);
    GoActivityBase_MembersInjector.injectMFacebookAnalytics(instance, mFacebookAnalyticsProvider);
    GoActivityBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    GoActivityBase_MembersInjector.injectMFloatingView(instance, mFloatingViewProvider);
    GoActivityBase_MembersInjector.injectMConfigurationManager(instance, mConfigurationManagerProvider);
    GoActivityBase_MembersInjector.injectMUiLocationProvider(instance, mUiLocationProvider);
    // Whether repeated injections share the same configuration object depends on the scope behind
    // the provider, not on this class.
    instance.mBookingDetailsConfigurationProvider = mBookingDetailsConfigurationProvider.get();
    instance.mFlightsPlatformConfigurationProvider = mFlightsPlatformConfigurationProvider.get();
  }

  /**
   * Sets only this one field from the provider's get(). The helper performs no null check on the
   * instance, so a null instance fails with a NullPointerException on the assignment.
   */
  public static void injectMBookingDetailsConfigurationProvider(
      BookingDetailsActivity instance,
      Provider<BookingDetailsConfigurationProvider> mBookingDetailsConfigurationProvider) {
    instance.mBookingDetailsConfigurationProvider = mBookingDetailsConfigurationProvider.get();
  }

  /**
   * Works like the helper above for the platform configuration field, with the same lack of a null
   * check on the instance.
   */
  public static void injectMFlightsPlatformConfigurationProvider(
      BookingDetailsActivity instance,
      Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProvider) {
    instance.mFlightsPlatformConfigurationProvider = mFlightsPlatformConfigurationProvider.get();
  }
}
