/*
 * Injects a FlexibleDestinationFragment from four providers. The localization manager, event bus
 * and navigation analytics manager are set through the base fragment's injector. The presenter and
 * the fragment's own event-bus field are then assigned directly. The event-bus provider is used
 * twice, with a separate get() call each time.
 */
package net.brasaro.go.placedetail.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.placedetail.presenter.FlexibleDestinationsFragmentPresenter;
import net.brasaro.localization.manager.LocalizationManager;

public final class FlexibleDestinationFragment_MembersInjector implements MembersInjector<FlexibleDestinationFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<FlexibleDestinationsFragmentPresenter> mPresenterProvider;

  public FlexibleDestinationFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<FlexibleDestinationsFragmentPresenter> mPresenterProvider) {
    // Each provider must be non-null; the asserts only check this when assertions are enabled.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking providers in the same order.
   */
  public static MembersInjector<FlexibleDestinationFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<FlexibleDestinationsFragmentPresenter> mPresenterProvider) {
    return new FlexibleDestinationFragment_MembersInjector(
        mLocalizationManagerProvider,
        mInstrumentationEventBusProvider,
        mNavigationAnalyticsManagerProvider,
        mPresenterProvider);
  }

  @Override
  public void injectMembers(FlexibleDestinationFragment instance) {
    // A null target fails fast with NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected first, then this class's fields.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    instance.mPresenter = mPresenterProvider.get();
    // Same provider as the base-class event bus injection, but a separate get() call.
    instance.mInstrumentationEventBus = mInstrumentationEventBusProvider.get();
  }

  /**
   * Static helpers that set a single field each, for callers that inject these members
   * individually.
   */
  public static void injectMPresenter(
      FlexibleDestinationFragment instance,
      Provider<FlexibleDestinationsFragmentPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMInstrumentationEventBus(
      FlexibleDestinationFragment instance,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider) {
    instance.mInstrumentationEventBus = mInstrumentationEventBusProvider.get();
  }
}
