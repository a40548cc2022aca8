/*
 * Fills the injectable fields of a GroupsFragment from four providers, through Dagger's
 * MembersInjector interface. The providers are kept from construction. Each injectMembers call
 * asks every provider for a value and stores it through the static helpers of the base injectors:
 * the three inherited fields first, the presenter last. GroupsFragment injects no fields of its
 * own, so there is no direct field write here, unlike the group detail injector.
 */
package net.brasaro.go.collaboration.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.collaboration.fragment.base.GoFragment_MembersInjector;
import net.brasaro.go.collaboration.presenter.GroupsFragmentPresenter;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;

public final class GroupsFragment_MembersInjector implements MembersInjector<GroupsFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<GroupsFragmentPresenter> mPresenterProvider;

  public GroupsFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<GroupsFragmentPresenter> mPresenterProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider is kept and
    // fails at the first injection.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GroupsFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<GroupsFragmentPresenter> mPresenterProvider) {
    return new GroupsFragment_MembersInjector(
        mLocalizationManagerProvider,
        mInstrumentationEventBusProvider,
        mNavigationAnalyticsManagerProvider,
        mPresenterProvider);
  }

  @Override
  public void injectMembers(GroupsFragment instance) {
    // A null fragment is rejected with an explicit message before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called once per injection, in this order. Whether values are shared
    // between fragments depends on how each provider is scoped.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    GoFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
