/*
 * Fills the injectable fields of a GroupDetailFragment from five providers, through Dagger's
 * MembersInjector interface. The constructor, or create, takes the providers once and keeps them.
 * Each injectMembers call then asks every provider for a value and writes it into the fragment.
 * The presenter and the three fields declared higher in the hierarchy are set through the static
 * helpers of the base injectors. The navigation helper, declared on the fragment itself, is
 * assigned directly.
 */
package net.brasaro.go.collaboration.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.collaboration.fragment.base.GoFragment_MembersInjector;
import net.brasaro.go.collaboration.presenter.GroupDetailFragmentPresenter;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.navigation.FlightsNavigationHelper;

public final class GroupDetailFragment_MembersInjector implements MembersInjector<GroupDetailFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<GroupDetailFragmentPresenter> mPresenterProvider;

  private final Provider<FlightsNavigationHelper> mNavigationHelperProvider;

  public GroupDetailFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<GroupDetailFragmentPresenter> mPresenterProvider,
      Provider<FlightsNavigationHelper> mNavigationHelperProvider) {
    // These checks only run when the JVM has assertions enabled. Otherwise a null provider is
    // stored, and the failure appears later as a NullPointerException at get() during injection.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mNavigationHelperProvider != null;
    this.mNavigationHelperProvider = mNavigationHelperProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, so callers don't depend on this
   * concrete class.
   */
  public static MembersInjector<GroupDetailFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<GroupDetailFragmentPresenter> mPresenterProvider,
      Provider<FlightsNavigationHelper> mNavigationHelperProvider) {
    return new GroupDetailFragment_MembersInjector(
        mLocalizationManagerProvider,
        mInstrumentationEventBusProvider,
        mNavigationAnalyticsManagerProvider,
        mPresenterProvider,
        mNavigationHelperProvider);
  }

  @Override
  public void injectMembers(GroupDetailFragment instance) {
    // Rejects null up front, so the error names its cause instead of failing inside the first
    // helper call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields go first, then the presenter, then this fragment's own field. Each
    // provider's get() is called once per injection.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    GoFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.mNavigationHelper = mNavigationHelperProvider.get();
  }

  /**
   * Sets only the navigation helper, from a single get() on the given provider. Unlike
   * injectMembers, it has no null check on the instance, so a null one fails with a
   * NullPointerException on the field write.
   */
  public static void injectMNavigationHelper(GroupDetailFragment instance,
      Provider<FlightsNavigationHelper> mNavigationHelperProvider) {
    instance.mNavigationHelper = mNavigationHelperProvider.get();
  }
}
