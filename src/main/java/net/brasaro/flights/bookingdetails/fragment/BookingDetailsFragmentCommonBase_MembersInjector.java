/*
 * Fills the injectable fields of a BookingDetailsFragmentCommonBase from Dagger providers. A
 * caller builds the injector once through create or the constructor, passing eleven providers in a
 * fixed order, and then calls injectMembers on each fragment instance. Three fields are set
 * through the static helpers of GoFragmentBase_MembersInjector, and the other eight are assigned
 * directly. The static inject* methods set one field at a time, so other injectors can reuse them
 * without building this class. Providers are resolved only at injection time, never when the
 * injector is built.
 */
package net.brasaro.flights.bookingdetails.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.flights.bookingdetails.configuration.BookingDetailsConfigurationProvider;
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

/**
 * MembersInjector for BookingDetailsFragmentCommonBase; one instance can inject any number of
 * fragments, because it holds no per-fragment state.
 */
public final class BookingDetailsFragmentCommonBase_MembersInjector
        implements MembersInjector<BookingDetailsFragmentCommonBase> {
    /**
     * One provider per injected field, fixed at construction; get() is called on each only when a
     * fragment is injected.
     */
    private final Provider<LocalizationManager> mLocalizationManagerProvider;
    private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;
    private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;
    private final Provider<FlightsNavigationHelper> mFlightsNavigationHelperProvider;
    private final Provider<AppsFlyerHelper> mAppsFlyerHelperProvider;
    private final Provider<BookingDetailsConfigurationProvider> mBookingDetailsConfigurationProvider;
    private final Provider<PricingOptionUtil> mPricingOptionUtilProvider;
    private final Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProvider;
    private final Provider<ExperimentManager> mExperimentManagerProvider;
    private final Provider<CustomTabsHandler> mCustomTabsHandlerProvider;
    private final Provider<BookingPluralUtil> mBookingPluralUtilProvider;

    /**
     * The parameter order must match create and the injection sites, because all eleven arguments
     * are positional Provider types and a swapped pair of the same type would still compile.
     */
    public BookingDetailsFragmentCommonBase_MembersInjector(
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
            Provider<BookingPluralUtil> mBookingPluralUtilProvider) {
        // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later, inside injectMembers, with a NullPointerException from get().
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
    }

    /**
     * Static factory that only forwards its arguments, in the same order, to the constructor, and
     * returns the result typed as the MembersInjector interface.
     */
    public static MembersInjector<BookingDetailsFragmentCommonBase> create(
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
            Provider<BookingPluralUtil> mBookingPluralUtilProvider) {
        return new BookingDetailsFragmentCommonBase_MembersInjector(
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
                mBookingPluralUtilProvider);
    }

    /**
     * Sets all eleven fields on the given fragment, calling each provider's get() exactly once per
     * call; whether two fragments receive the same object depends on how each provider is bound,
     * not on this code.
     */
    @Override
    public void injectMembers(BookingDetailsFragmentCommonBase instance) {
        // Rejecting null first means no provider is touched and no field is partly written when
        // the caller passes no fragment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The first three fields are set through GoFragmentBase_MembersInjector's helpers rather
        // than by direct assignment, so the rules for those fields stay with that injector.
        GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
        GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
        GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
        // The remaining eight fields are assigned directly in declaration order; a provider whose
        // get() throws leaves the fields after it unset.
        instance.mFlightsNavigationHelper = mFlightsNavigationHelperProvider.get();
        instance.mAppsFlyerHelper = mAppsFlyerHelperProvider.get();
        instance.mBookingDetailsConfigurationProvider = mBookingDetailsConfigurationProvider.get();
        instance.mPricingOptionUtil = mPricingOptionUtilProvider.get();
        instance.mFlightsPlatformConfigurationProvider = mFlightsPlatformConfigurationProvider.get();
        instance.mExperimentManager = mExperimentManagerProvider.get();
        instance.mCustomTabsHandler = mCustomTabsHandlerProvider.get();
        instance.mBookingPluralUtil = mBookingPluralUtilProvider.get();
    }

    /**
     * The single-field helpers below do no null check on the instance, so a null fragment fails
     * with a NullPointerException on the field write, after the provider's get() has already run.
     */
    public static void injectMFlightsNavigationHelper(
            BookingDetailsFragmentCommonBase instance,
            Provider<FlightsNavigationHelper> mFlightsNavigationHelperProvider) {
        instance.mFlightsNavigationHelper = mFlightsNavigationHelperProvider.get();
    }

    public static void injectMAppsFlyerHelper(
            BookingDetailsFragmentCommonBase instance,
            Provider<AppsFlyerHelper> mAppsFlyerHelperProvider) {
        instance.mAppsFlyerHelper = mAppsFlyerHelperProvider.get();
    }

    public static void injectMBookingDetailsConfigurationProvider(
            BookingDetailsFragmentCommonBase instance,
            Provider<BookingDetailsConfigurationProvider> mBookingDetailsConfigurationProvider) {
        instance.mBookingDetailsConfigurationProvider = mBookingDetailsConfigurationProvider.get();
    }

    public static void injectMPricingOptionUtil(
            BookingDetailsFragmentCommonBase instance,
            Provider<PricingOptionUtil> mPricingOptionUtilProvider) {
        instance.mPricingOptionUtil = mPricingOptionUtilProvider.get();
    }

    public static void injectMFlightsPlatformConfigurationProvider(
            BookingDetailsFragmentCommonBase instance,
            Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProvider) {
        instance.mFlightsPlatformConfigurationProvider = mFlightsPlatformConfigurationProvider.get();
    }

    /**
     * Same pattern as above: one get() call, then one field write.
     */
    public static void injectMExperimentManager(
            BookingDetailsFragmentCommonBase instance, Provider<ExperimentManager> mExperimentManagerProvider) {
        instance.mExperimentManager = mExperimentManagerProvider.get();
    }

    public static void injectMCustomTabsHandler(
            BookingDetailsFragmentCommonBase instance, Provider<CustomTabsHandler> mCustomTabsHandlerProvider) {
        instance.mCustomTabsHandler = mCustomTabsHandlerProvider.get();
    }

    /**
     * Last of the eight single-field helpers; injectMembers assigns the same fields inline instead
     * of calling these.
     */
    public static void injectMBookingPluralUtil(
            BookingDetailsFragmentCommonBase instance, Provider<BookingPluralUtil> mBookingPluralUtilProvider) {
        instance.mBookingPluralUtil = mBookingPluralUtilProvider.get();
    }
}
