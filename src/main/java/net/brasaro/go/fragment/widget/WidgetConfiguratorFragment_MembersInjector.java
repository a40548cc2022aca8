/*
 * Fills the fragment's injected fields from four providers. Three of these belong to the base
 * fragment class and are handed to its own injector; the presenter is set directly. The
 * constructor and create only store the providers, and nothing is fetched until injectMembers
 * runs.
 */
package net.brasaro.go.fragment.widget;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.presenter.widget.WidgetConfiguratorPresenter;
import net.brasaro.localization.manager.LocalizationManager;

public final class WidgetConfiguratorFragment_MembersInjector implements MembersInjector<WidgetConfiguratorFragment> {
  /**
   * Providers are held instead of instances, so values are obtained at the time of each
   * injectMembers call.
   */
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<WidgetConfiguratorPresenter> mPresenterProvider;

  public WidgetConfiguratorFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<WidgetConfiguratorPresenter> mPresenterProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // fails with a NullPointerException when first used.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WidgetConfiguratorFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<WidgetConfiguratorPresenter> mPresenterProvider) {
    return new WidgetConfiguratorFragment_MembersInjector(
        mLocalizationManagerProvider,
        mInstrumentationEventBusProvider,
        mNavigationAnalyticsManagerProvider,
        mPresenterProvider);
  }

  @Override
  public void injectMembers(WidgetConfiguratorFragment instance) {
    // A null fragment is rejected up front. The base class fields are filled before the presenter,
    // so superclass members come before the subclass.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    GoFragmentBase_MembersInjector.injectMLocalizationManager(
        instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(
        instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(
        instance, mNavigationAnalyticsManagerProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the presenter, calling get on its provider once, for callers that inject this field
   * on its own.
   */
  public static void injectMPresenter(
      WidgetConfiguratorFragment instance,
      Provider<WidgetConfiguratorPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
