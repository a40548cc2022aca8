/*
 * Fills a BasePlaceDetailFragment's three injected fields (localization manager, instrumentation
 * event bus, navigation analytics manager) from stored providers. The constructor, or the static
 * create factory, keeps one provider for each. injectMembers passes each provider, with the
 * fragment, to the matching static method of GoFragmentBase_MembersInjector. It does this in the
 * order localization, instrumentation, navigation analytics.
 */
package net.brasaro.go.placedetail.fragment.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;

public final class BasePlaceDetailFragment_MembersInjector
    implements MembersInjector<BasePlaceDetailFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  public BasePlaceDetailFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {
    // These asserts check only when the JVM runs with assertions enabled; otherwise null providers
    // are accepted and stored.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
  }

  @Override
  public void injectMembers(BasePlaceDetailFragment instance) {
    // A null fragment fails here with a clear NullPointerException message, before any helper is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields belong to GoFragmentBase, so its helpers set them; showErrorDialog depends on the
    // localization manager set here.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(
        instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(
        instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(
        instance, mNavigationAnalyticsManagerProvider);
  }

  /**
   * Equivalent to calling the constructor directly; it just returns the result as the
   * MembersInjector interface type.
   */
  public static MembersInjector<BasePlaceDetailFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {
    return new BasePlaceDetailFragment_MembersInjector(
        mLocalizationManagerProvider,
        mInstrumentationEventBusProvider,
        mNavigationAnalyticsManagerProvider);
  }
}
