/*
 * Fills the injectable fields of an AutoSuggestFragment from five stored javax.inject providers
 * under Dagger's MembersInjector contract. The constructor or create keeps the providers. Each
 * injectMembers call then takes one value from each provider and writes it in: three base-class
 * fields go first through GoFragmentBase_MembersInjector, then the presenter and the analytics
 * helper. The two static methods each set one of the fragment's own fields from a given provider.
 */
package net.brasaro.platform.flights.fragment.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.presenter.search.AutoSuggestPresenter;

public final class AutoSuggestFragment_MembersInjector
        implements MembersInjector<AutoSuggestFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  /**
   * The event bus is a base-class field set by the fragment base injector, alongside the
   * localization and navigation analytics managers.
   */
  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<AutoSuggestPresenter> mPresenterProvider;

  private final Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider;

  public AutoSuggestFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<AutoSuggestPresenter> mPresenterProvider,
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider) {
    // The assert checks run only with JVM assertions enabled; otherwise a null provider is stored
    // and throws a NullPointerException at its first get() during injection.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mFacebookAnalyticsProvider != null;
    this.mFacebookAnalyticsProvider = mFacebookAnalyticsProvider;
  }

  public static MembersInjector<AutoSuggestFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<AutoSuggestPresenter> mPresenterProvider,
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider) {
    return new AutoSuggestFragment_MembersInjector(
        mLocalizationManagerProvider,
        mInstrumentationEventBusProvider,
        mNavigationAnalyticsManagerProvider,
        mPresenterProvider,
        mFacebookAnalyticsProvider);
  }

  @Override
  public void injectMembers(AutoSuggestFragment instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in a fixed order; if a provider's get() throws, injection stops there and
    // every later field keeps its previous value.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    // The fragment's own fields are assigned directly, so they must be non-private and reachable
    // from this package.
    instance.mPresenter = mPresenterProvider.get();
    instance.mFacebookAnalytics = mFacebookAnalyticsProvider.get();
  }

  public static void injectMPresenter(AutoSuggestFragment instance, Provider<AutoSuggestPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMFacebookAnalytics(AutoSuggestFragment instance, Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider) {
    instance.mFacebookAnalytics = mFacebookAnalyticsProvider.get();
  }
}
