/*
 * Fills an AboutFragment's fields from seven providers. injectMembers first sets the three
 * base-class fields through GoFragmentBase_MembersInjector, then assigns the fragment's own four
 * fields directly. It calls get() once on each provider per injection, so each injection receives
 * whatever the providers return at that moment. The static inject helpers each set a single field
 * the same way; injectMembers does not call them.
 */
package net.brasaro.go.about.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.core.share.SocialUrlProvider;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;

public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  /**
   * Held for the injector's lifetime and read only in injectMembers; the constructor stores them
   * in the same order as its parameters.
   */
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<SocialUrlProvider> mShareProvider;

  private final Provider<ConfigurationManager> mConfigurationManagerProvider;

  private final Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider;

  private final Provider<FlightsPlatformConfigurationProvider>
      mFlightsPlatformConfigurationProvider;

  /**
   * The asserts only check when JVM assertions are enabled; otherwise a null provider surfaces as
   * a NullPointerException at its first get() in injectMembers.
   */
  public AboutFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<SocialUrlProvider> mShareProvider,
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider,
      Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProvider) {
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mShareProvider != null;
    this.mShareProvider = mShareProvider;
    assert mConfigurationManagerProvider != null;
    this.mConfigurationManagerProvider = mConfigurationManagerProvider;
    assert mFacebookAnalyticsProvider != null;
    this.mFacebookAnalyticsProvider = mFacebookAnalyticsProvider;
    assert mFlightsPlatformConfigurationProvider != null;
    this.mFlightsPlatformConfigurationProvider = mFlightsPlatformConfigurationProvider;
  }

  /**
   * Only forwards to the constructor, keeping the same argument order, so callers need not use
   * new.
   */
  public static MembersInjector<AboutFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<SocialUrlProvider> mShareProvider,
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider,
      Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProvider) {
    return new AboutFragment_MembersInjector(
        mLocalizationManagerProvider,
        mInstrumentationEventBusProvider,
        mNavigationAnalyticsManagerProvider,
        mShareProvider,
        mConfigurationManagerProvider,
        mFacebookAnalyticsProvider,
        mFlightsPlatformConfigurationProvider);
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    // Rejecting null up front gives an explicit message instead of a less clear
    // NullPointerException from the first assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before the fragment's own; each helper is given the provider
    // itself rather than a value already fetched.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    // Direct assignment works because these AboutFragment fields are package-private and this
    // class shares the package.
    instance.mShareProvider = mShareProvider.get();
    instance.mConfigurationManager = mConfigurationManagerProvider.get();
    instance.mFacebookAnalytics = mFacebookAnalyticsProvider.get();
    instance.mFlightsPlatformConfigurationProvider = mFlightsPlatformConfigurationProvider.get();
  }

  /**
   * Each static helper calls get() once and overwrites the field, so calling one after
   * injectMembers replaces only that single value.
   */
  public static void injectMShareProvider(
      AboutFragment instance, Provider<SocialUrlProvider> mShareProvider) {
    instance.mShareProvider = mShareProvider.get();
  }

  public static void injectMConfigurationManager(
      AboutFragment instance, Provider<ConfigurationManager> mConfigurationManagerProvider) {
    instance.mConfigurationManager = mConfigurationManagerProvider.get();
  }

  public static void injectMFacebookAnalytics(
      AboutFragment instance, Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider) {
    instance.mFacebookAnalytics = mFacebookAnalyticsProvider.get();
  }

  public static void injectMFlightsPlatformConfigurationProvider(
      AboutFragment instance,
      Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProvider) {
    instance.mFlightsPlatformConfigurationProvider = mFlightsPlatformConfigurationProvider.get();
  }
}
