/*
 * Copies dependencies into a BookingDetailsFragmentBase under Dagger's MembersInjector contract.
 * Fifteen providers come in at construction, either directly or through the static create factory,
 * and are kept unchanged in final fields. Each injectMembers call then asks every provider for one
 * value and writes it into the fragment. The first three values go through
 * GoFragmentBase_MembersInjector's static helpers, and the other twelve are assigned to fields
 * here. Four static inject methods let a caller fill a single field from a provider without
 * building an injector.
 */
package net.brasaro.flights.bookingdetails.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.flights.bookingdetails.configuration.BookingDetailsConfigurationProvider;
import net.brasaro.flights.bookingdetails.presenter.BookingDetailsPresenter;
import net.brasaro.flights.bookingdetails.utils.BookingPluralUtil;
import net.brasaro.flights.bookingdetails.utils.PricingOptionUtil;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.experimentation.ExperimentManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.core.util.ColorInterpolator;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.customtabs.CustomTabsHandler;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.navigation.FlightsNavigationHelper;

/**
 * Final, and it holds no state beyond its provider fields, so one instance can inject any number
 * of fragments.
 */
public final class BookingDetailsFragmentBase_MembersInjector implements MembersInjector<BookingDetailsFragmentBase> {
  /**
   * Each field holds a provider rather than a value, so every injected fragment gets its own get()
   * call. Whether that call returns a new object or a shared one is up to the provider supplied.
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

  private final Provider<BookingDetailsPresenter> presenterProvider;

  private final Provider<PassengerConfigurationProvider> mPassengerConfigurationProvider;

  private final Provider<ColorInterpolator> mColorInterpolatorProvider;

  private final Provider<FacebookAnalyticsHelper> mFacebookAnalyticsHelperProvider;

  /**
   * Argument order must match the field order. Each parameter has a distinct type argument, so
   * swapping two of them, for example the AppsFlyerHelper and CustomTabsHandler providers, fails
   * to compile instead of wiring the wrong fields.
   */
  public BookingDetailsFragmentBase_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, 
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, 
      Provider<FlightsNavigationHelper> mFlightsNavigationHelperProvider, 
      Provider<AppsFlyerHelper> mAppsFlyerHelperProvider, 
      Provider<BookingDetailsConfigurationProvider>
          mBookingDetailsConfigurationProvider, 
      Provider<PricingOptionUtil> mPricingOptionUtilProvider, 
      Provider<FlightsPlatformConfigurationProvider>
          mFlightsPlatformConfigurationProvider, 
      Provider<ExperimentManager> mExperimentManagerProvider, 
      Provider<CustomTabsHandler> mCustomTabsHandlerProvider, 
      Provider<BookingPluralUtil> mBookingPluralUtilProvider, 
      Provider<BookingDetailsPresenter> presenterProvider, 
      Provider<PassengerConfigurationProvider> mPassengerConfigurationProvider, 
      Provider<ColorInterpolator> mColorInterpolatorProvider, 
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsHelperProvider) {  
    // These are Java assert statements, so they only run when assertions are enabled in the JVM.
    // Otherwise a null provider is stored and fails later, at its first get() inside
    // injectMembers.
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
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert mPassengerConfigurationProvider != null;
    this.mPassengerConfigurationProvider = mPassengerConfigurationProvider;
    assert mColorInterpolatorProvider != null;
    this.mColorInterpolatorProvider = mColorInterpolatorProvider;
    assert mFacebookAnalyticsHelperProvider != null;
    this.mFacebookAnalyticsHelperProvider = mFacebookAnalyticsHelperProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface. It passes all fifteen providers
   * to the constructor in the same order and adds no checks of its own.
   */
  public static MembersInjector<BookingDetailsFragmentBase> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, 
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, 
      Provider<FlightsNavigationHelper> mFlightsNavigationHelperProvider, 
      Provider<AppsFlyerHelper> mAppsFlyerHelperProvider, 
      Provider<BookingDetailsConfigurationProvider>
          mBookingDetailsConfigurationProvider, 
      Provider<PricingOptionUtil> mPricingOptionUtilProvider, 
      Provider<FlightsPlatformConfigurationProvider>
          mFlightsPlatformConfigurationProvider, 
      Provider<ExperimentManager> mExperimentManagerProvider, 
      Provider<CustomTabsHandler> mCustomTabsHandlerProvider, 
      Provider<BookingPluralUtil> mBookingPluralUtilProvider, 
      Provider<BookingDetailsPresenter> presenterProvider, 
      Provider<PassengerConfigurationProvider> mPassengerConfigurationProvider, 
      Provider<ColorInterpolator> mColorInterpolatorProvider, 
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsHelperProvider) {
    return new BookingDetailsFragmentBase_MembersInjector(
        mLocalizationManagerProvider, 
        mInstrumentationEventBusProvider, 
        mNavigationAnalyticsManagerProvider, 
        mFlightsNavigationHelperProvider, 
        mAppsFlyerHelperProvider, 
        mBookingDetailsConfigurationProvider, 
        mPricingOptionUtilProvider, 
        mFlightsPlatformConfigurationProvider, 
        mExperimentManagerProvider, 
        mCustomTabsHandlerProvider, 
        mBookingPluralUtilProvider, 
        presenterProvider, 
        mPassengerConfigurationProvider, 
        mColorInterpolatorProvider, 
        mFacebookAnalyticsHelperProvider);
  }

  /**
   * Calls get() once per provider, in declaration order. If a provider throws, the fields written
   * before it stay set and the fields after it stay untouched.
   */
  @Override
  public void injectMembers(BookingDetailsFragmentBase instance) {
    // A null fragment is rejected with an explicit message before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The first three dependencies belong to the GoFragmentBase side of the fragment. They are
    // passed, provider included, to that class's injector helpers instead of being assigned here.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    // The remaining twelve are written straight into the fragment's fields, so those fields must
    // be visible from this package.
    instance.mFlightsNavigationHelper = mFlightsNavigationHelperProvider.get();
    instance.mAppsFlyerHelper = mAppsFlyerHelperProvider.get();
    instance.mBookingDetailsConfigurationProvider = mBookingDetailsConfigurationProvider.get();
    instance.mPricingOptionUtil = mPricingOptionUtilProvider.get();
    instance.mFlightsPlatformConfigurationProvider = mFlightsPlatformConfigurationProvider.get();
    instance.mExperimentManager = mExperimentManagerProvider.get();
    instance.mCustomTabsHandler = mCustomTabsHandlerProvider.get();
    instance.mBookingPluralUtil = mBookingPluralUtilProvider.get();
    instance.presenter = presenterProvider.get();
    instance.mPassengerConfigurationProvider = mPassengerConfigurationProvider.get();
    instance.mColorInterpolator = mColorInterpolatorProvider.get();
    instance.mFacebookAnalyticsHelper = mFacebookAnalyticsHelperProvider.get();
  }

  /**
   * Fills only the presenter field. There is no explicit null check here, so a null instance gives
   * a plain NullPointerException, and it comes only after presenterProvider.get() has already run.
   */
  public static void injectPresenter(BookingDetailsFragmentBase instance,
      Provider<BookingDetailsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  /**
   * Same single-field pattern as injectPresenter, here for the passenger configuration. The two
   * helpers below differ only in the field they write.
   */
  public static void injectMPassengerConfigurationProvider(BookingDetailsFragmentBase instance,
      Provider<PassengerConfigurationProvider> mPassengerConfigurationProvider) {
    instance.mPassengerConfigurationProvider = mPassengerConfigurationProvider.get();
  }

  public static void injectMColorInterpolator(BookingDetailsFragmentBase instance,
      Provider<ColorInterpolator> mColorInterpolatorProvider) {
    instance.mColorInterpolator = mColorInterpolatorProvider.get();
  }

  public static void injectMFacebookAnalyticsHelper(BookingDetailsFragmentBase instance,
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsHelperProvider) {
    instance.mFacebookAnalyticsHelper = mFacebookAnalyticsHelperProvider.get();
  }
}
