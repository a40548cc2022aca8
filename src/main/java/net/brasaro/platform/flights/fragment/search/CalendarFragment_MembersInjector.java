/*
 * Fills the injectable fields of a CalendarFragment from four stored javax.inject providers under
 * Dagger's MembersInjector contract. The constructor or create keeps the providers. Each
 * injectMembers call takes one value from each: the localization and navigation analytics managers
 * go first through GoDialogFragmentBase_MembersInjector, then the presenter and the platform
 * configuration. The static methods each set one of the fragment's own fields from a given
 * provider.
 */
package net.brasaro.platform.flights.fragment.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoDialogFragmentBase_MembersInjector;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.presenter.search.CalendarPresenter;

public final class CalendarFragment_MembersInjector
        implements MembersInjector<CalendarFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<CalendarPresenter> mPresenterProvider;

  private final Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProvider;

  /**
   * This injector takes four providers and fills no analytics helper field.
   */
  public CalendarFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<CalendarPresenter> mPresenterProvider,
      Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProvider) {
    // These asserts fire only with JVM assertions enabled; otherwise a null provider is stored and
    // throws a NullPointerException when injectMembers calls its get().
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mFlightsPlatformConfigurationProvider != null;
    this.mFlightsPlatformConfigurationProvider = mFlightsPlatformConfigurationProvider;
  }

  public static MembersInjector<CalendarFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<CalendarPresenter> mPresenterProvider,
      Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProvider) {
    return new CalendarFragment_MembersInjector(
        mLocalizationManagerProvider,
        mNavigationAnalyticsManagerProvider,
        mPresenterProvider,
        mFlightsPlatformConfigurationProvider);
  }

  @Override
  public void injectMembers(CalendarFragment instance) {
    // A null instance is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fields are filled through the dialog base injector's helpers, the same ones the
    // passenger dialog's injector calls, not the fragment base injector.
    GoDialogFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoDialogFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    // The fragment's own fields are assigned directly, so they must be non-private and visible
    // from this package.
    instance.mPresenter = mPresenterProvider.get();
    instance.mFlightsPlatformConfigurationProvider = mFlightsPlatformConfigurationProvider.get();
  }

  public static void injectMPresenter(CalendarFragment instance, Provider<CalendarPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Calls get() once per use, so calling it twice may store a different object, depending on the
   * provider's binding.
   */
  public static void injectMFlightsPlatformConfigurationProvider(CalendarFragment instance, Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProvider) {
    instance.mFlightsPlatformConfigurationProvider = mFlightsPlatformConfigurationProvider.get();
  }
}
