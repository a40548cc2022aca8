/*
 * Fills the injectable fields of a NavDrawerFragment from five providers that are held from
 * construction on. injectMembers rejects a null fragment and hands the localization,
 * instrumentation and navigation-analytics providers to the static helpers of
 * GoFragmentBase_MembersInjector. It then sets mPresenter and mGoConfigurationProvider directly
 * from their own providers. Each provider's get() is called once per injectMembers call, so every
 * fragment receives whatever its providers return at that moment. The two static inject methods
 * each set one field and need no instance of this class.
 */
package net.brasaro.go.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.presenter.NavDrawerPresenter;
import net.brasaro.localization.manager.LocalizationManager;

public final class NavDrawerFragment_MembersInjector implements MembersInjector<NavDrawerFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<NavDrawerPresenter> mPresenterProvider;

  private final Provider<GoConfigurationProvider> mGoConfigurationProvider;

  /**
   * The asserts run only when the JVM has assertions enabled. Otherwise a null provider is stored
   * anyway and shows up as a NullPointerException on the first injectMembers call.
   */
  public NavDrawerFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<NavDrawerPresenter> mPresenterProvider,
      Provider<GoConfigurationProvider> mGoConfigurationProvider) {
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mGoConfigurationProvider != null;
    this.mGoConfigurationProvider = mGoConfigurationProvider;
  }

  /**
   * Does the same as the constructor but returns the interface type, so callers depend only on
   * MembersInjector.
   */
  public static MembersInjector<NavDrawerFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<NavDrawerPresenter> mPresenterProvider,
      Provider<GoConfigurationProvider> mGoConfigurationProvider) {
    return new NavDrawerFragment_MembersInjector(
        mLocalizationManagerProvider,
        mInstrumentationEventBusProvider,
        mNavigationAnalyticsManagerProvider,
        mPresenterProvider,
        mGoConfigurationProvider);
  }

  @Override
  public void injectMembers(NavDrawerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three shared dependencies go through the base-class helpers, which take the provider
    // rather than a value. Only after them are this class's own two fields set.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    instance.mPresenter = mPresenterProvider.get();
    instance.mGoConfigurationProvider = mGoConfigurationProvider.get();
  }

  /**
   * Neither static helper checks instance for null, so a null fragment fails with a
   * NullPointerException on the field write.
   */
  public static void injectMPresenter(
      NavDrawerFragment instance, Provider<NavDrawerPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMGoConfigurationProvider(
      NavDrawerFragment instance, Provider<GoConfigurationProvider> mGoConfigurationProvider) {
    instance.mGoConfigurationProvider = mGoConfigurationProvider.get();
  }
}
