/*
 * Fills the dependency fields of BookingTimetableDetailsFragment for Dagger's MembersInjector
 * interface. Each dependency has its own Provider, stored at construction. injectMembers pulls a
 * value from each one and assigns it to the matching field on the fragment. The localization
 * manager, instrumentation bus and navigation analytics go through the
 * GoFragmentBase_MembersInjector helpers, which receive the providers themselves; the other fields
 * are set directly from get(). Because get() runs on every injection, the provider's binding
 * decides whether two fragments share an instance.
 */
package net.brasaro.flights.bookingdetails.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.flights.bookingdetails.configuration.BookingDetailsConfigurationProvider;
import net.brasaro.flights.bookingdetails.presenter.BookingTimetableDetailsPresenter;
import net.brasaro.flights.bookingdetails.utils.BookingPluralUtil;
import net.brasaro.flights.bookingdetails.utils.PricingOptionUtil;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.experimentation.ExperimentManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.customtabs.CustomTabsHandler;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.navigation.FlightsNavigationHelper;

public final class BookingTimetableDetailsFragment_MembersInjector
    implements MembersInjector<BookingTimetableDetailsFragment> {
  /**
   * One Provider per injected field, all final. Whether a value is created fresh or shared is left
   * to each provider.
   */
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<FlightsNavigationHelper> mFlightsNavigationHelperProvider;

  private final Provider<AppsFlyerHelper> mAppsFlyerHelperProvider;

  private final Provider<BookingDetailsConfigurationProvider>
      mBookingDetailsConfigurationProvider;

  private final Provider<PricingOptionUtil> mPricingOptionUtilProvider;

  private final Provider<FlightsPlatformConfigurationProvider>
      mFlightsPlatformConfigurationProvider;

  private final Provider<ExperimentManager> mExperimentManagerProvider;

  private final Provider<CustomTabsHandler> mCustomTabsHandlerProvider;

  private final Provider<BookingPluralUtil> mBookingPluralUtilProvider;

  private final Provider<BookingTimetableDetailsPresenter> mPresenterProvider;

  /**
   * Parameter order must match create and the callers that pass providers positionally; swapping
   * two providers of the same type would still compile but inject the wrong objects.
   */
  public BookingTimetableDetailsFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<FlightsNavigationHelper> mFlightsNavigationHelperProvider,
      Provider<AppsFlyerHelper> mAppsFlyerHelperProvider,
      Provider<BookingDetailsConfigurationProvider> mBookingDetailsConfigurationProvider,
      Provider<PricingOptionUtil> mPricingOptionUtilProvider,
      Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProvider,
      Provider<ExperimentManager> mExperimentManagerProvider,
      Provider<CustomTabsHandler> mCustomTabsHandlerProvider,
      Provider<BookingPluralUtil> mBookingPluralUtilProvider,
      Provider<BookingTimetableDetailsPresenter> mPresenterProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later at get().
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mFlightsNavigationHelperProvider != null;
    this.mFlightsNavigationHelperProvider = mFlightsNavigationHelperProvider;
    assert mAppsFlyerHelperProvider != null;
    this.mAppsFlyerHelperProvider = mAppsFlyerHelperProvider;
    assert mBookingDetailsConfigurationProvider != null;
    this.mBookingDetailsConfigurationProvider = mBookingDetailsConfigurationProvider;
    assert mPricingOptionUtilProvider != null;
    this.mPricingOptionUtilProvider = mPricingOptionUtilProvider;
    assert mFlightsPlatformConfigurationProvider != null;
    this.mFlightsPlatformConfigurationProvider = mFlightsPlatformConfigurationProvider;
    assert mExperimentManagerProvider != null;
    this.mExperimentManagerProvider = mExperimentManagerProvider;
    assert mCustomTabsHandlerProvider != null;
    this.mCustomTabsHandlerProvider = mCustomTabsHandlerProvider;
    assert mBookingPluralUtilProvider != null;
    this.mBookingPluralUtilProvider = mBookingPluralUtilProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that forwards the twelve providers, in the same order, to the constructor and
   * returns the injector through the MembersInjector interface.
   */
  public static MembersInjector<BookingTimetableDetailsFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<FlightsNavigationHelper> mFlightsNavigationHelperProvider,
      Provider<AppsFlyerHelper> mAppsFlyerHelperProvider,
      Provider<BookingDetailsConfigurationProvider> mBookingDetailsConfigurationProvider,
      Provider<PricingOptionUtil> mPricingOptionUtilProvider,
      Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProvider,
      Provider<ExperimentManager> mExperimentManagerProvider,
      Provider<CustomTabsHandler> mCustomTabsHandlerProvider,
      Provider<BookingPluralUtil> mBookingPluralUtilProvider,
      Provider<BookingTimetableDetailsPresenter> mPresenterProvider) {
    return new BookingTimetableDetailsFragment_MembersInjector(mLocalizationManagerProvider, mInstrumentationEventBusProvider, mNavigationAnalyticsManagerProvider, mFlightsNavigationHelperProvider, mAppsFlyerHelperProvider, mBookingDetailsConfigurationProvider, mPricingOptionUtilProvider, mFlightsPlatformConfigurationProvider, mExperimentManagerProvider, mCustomTabsHandlerProvider, mBookingPluralUtilProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(BookingTimetableDetailsFragment instance) {
    // A null fragment is rejected before any field is touched, so injection never partly runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields are injected first through the shared helpers, and then this
    // fragment's own fields are assigned. Each assignment takes a fresh get() from its provider.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    instance.mFlightsNavigationHelper = mFlightsNavigationHelperProvider.get();
    instance.mAppsFlyerHelper = mAppsFlyerHelperProvider.get();
    instance.mBookingDetailsConfigurationProvider = mBookingDetailsConfigurationProvider.get();
    instance.mPricingOptionUtil = mPricingOptionUtilProvider.get();
    instance.mFlightsPlatformConfigurationProvider = mFlightsPlatformConfigurationProvider.get();
    instance.mExperimentManager = mExperimentManagerProvider.get();
    instance.mCustomTabsHandler = mCustomTabsHandlerProvider.get();
    instance.mBookingPluralUtil = mBookingPluralUtilProvider.get();
    // The presenter is fetched last, after every other dependency is in place on the fragment.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the presenter, from a fresh get(), and leaves every other field alone.
   */
  public static void injectMPresenter(BookingTimetableDetailsFragment instance,
      Provider<BookingTimetableDetailsPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
