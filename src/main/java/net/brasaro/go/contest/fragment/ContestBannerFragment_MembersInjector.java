/*
 * Fills a ContestBannerFragment's injected fields from four providers. Three of the fields belong
 * to the GoFragmentBase superclass and are set through its helper, and the fragment's own
 * mPresenter is set last. create and the constructor take the providers in the same order, which
 * differs from the field order, so callers must pass them as listed. injectMPresenter sets only
 * the presenter.
 */
package net.brasaro.go.contest.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.contest.presenter.ContestBannerFragmentPresenter;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;

public final class ContestBannerFragment_MembersInjector
    implements MembersInjector<ContestBannerFragment> {
  private final Provider<ContestBannerFragmentPresenter> mPresenterProvider;

  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  public ContestBannerFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<ContestBannerFragmentPresenter> mPresenterProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider is stored and
    // fails later, at injection.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ContestBannerFragment instance) {
    // A null fragment fails here with a clear message instead of inside a helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call pulls fresh values from the providers, so injecting twice may swap in different
    // instances, depending on how each provider scopes them.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(
        instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(
        instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(
        instance, mNavigationAnalyticsManagerProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ContestBannerFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<ContestBannerFragmentPresenter> mPresenterProvider) {
    return new ContestBannerFragment_MembersInjector(
        mLocalizationManagerProvider,
        mInstrumentationEventBusProvider,
        mNavigationAnalyticsManagerProvider,
        mPresenterProvider);
  }

  public static void injectMPresenter(
      ContestBannerFragment instance,
      Provider<ContestBannerFragmentPresenter> mPresenterProvider) {
    // Same presenter assignment as in injectMembers, usable on its own without the other three
    // fields.
    instance.mPresenter = mPresenterProvider.get();
  }
}
