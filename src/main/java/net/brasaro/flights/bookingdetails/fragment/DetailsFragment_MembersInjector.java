/*
 * Fills the injected fields of a DetailsFragment from four Providers held since construction, and
 * create is the factory that builds this injector. Each injectMembers call first sets the three
 * base-class fields through the static GoFragmentBase_MembersInjector helpers, then assigns the
 * presenter directly, calling get once on each provider per fragment. injectPresenter sets only
 * the presenter field from a provider supplied by the caller.
 */
package net.brasaro.flights.bookingdetails.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.flights.bookingdetails.presenter.DetailsPresenter;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;

public final class DetailsFragment_MembersInjector implements MembersInjector<DetailsFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<DetailsPresenter> presenterProvider;

  public DetailsFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<DetailsPresenter> presenterProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored silently and fails only at its first get inside injectMembers.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DetailsFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<DetailsPresenter> presenterProvider) {
    return new DetailsFragment_MembersInjector(
        mLocalizationManagerProvider,
        mInstrumentationEventBusProvider,
        mNavigationAnalyticsManagerProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(DetailsFragment instance) {
    // Rejecting a null fragment here means no provider is asked for a value before the failure.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before the subclass's own field, so they are already set when
    // the presenter provider is called.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(
        instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(
        instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(
        instance, mNavigationAnalyticsManagerProvider);
    // A direct assignment works only because presenter is package-private and this class shares
    // its package; making the field private would break this line.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static single-field helper: it calls get on the given provider once and does not touch any
   * other field of the fragment.
   */
  public static void injectPresenter(DetailsFragment instance,
      Provider<DetailsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
