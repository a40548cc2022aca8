/*
 * Injects a SearchHeaderFragment from six providers. injectMembers first sets the three base-class
 * fields through the GoFragmentBase_MembersInjector helpers. It then assigns the fragment's own
 * presenter, navigation helper and new-navigation experimentation handler directly. The three
 * static inject methods each do one of those direct assignments. The constructor and create both
 * require all six providers, in the same parameter order.
 */
package net.brasaro.flights.dayview.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.flights.dayview.presenter.SearchHeaderPresenter;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.navigation.NavigationHelper;

public final class SearchHeaderFragment_MembersInjector
    implements MembersInjector<SearchHeaderFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  /**
   * The presenter handed to the fragment comes from this provider's get() at injection time.
   * Whether the object is shared with other classes depends on its binding.
   */
  private final Provider<SearchHeaderPresenter> mPresenterProvider;

  private final Provider<NavigationHelper> mNavigationHelperProvider;

  private final Provider<NewNavigationExperimentationHandler>
      mNewNavigationExperimentationHandlerProvider;

  public SearchHeaderFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<SearchHeaderPresenter> mPresenterProvider,
      Provider<NavigationHelper> mNavigationHelperProvider,
      Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider) {
    // Each assert guards one provider, but only when assertions are enabled. A null provider that
    // gets past them fails at its first get() inside injectMembers.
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
    assert mNewNavigationExperimentationHandlerProvider != null;
    this.mNewNavigationExperimentationHandlerProvider = mNewNavigationExperimentationHandlerProvider;
  }

  public static MembersInjector<SearchHeaderFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<SearchHeaderPresenter> mPresenterProvider,
      Provider<NavigationHelper> mNavigationHelperProvider,
      Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider) {
    // The argument order must match the constructor exactly. All six parameters are Providers of
    // different types, so the compiler rejects any swap.
    return new SearchHeaderFragment_MembersInjector(
        mLocalizationManagerProvider,
        mInstrumentationEventBusProvider,
        mNavigationAnalyticsManagerProvider,
        mPresenterProvider,
        mNavigationHelperProvider,
        mNewNavigationExperimentationHandlerProvider);
  }

  @Override
  public void injectMembers(SearchHeaderFragment instance) {
    // The explicit check gives a clear message before any base-class helper or provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are filled first, so the fragment's base-class state is set before its
    // own fields.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(
        instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(
        instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(
        instance, mNavigationAnalyticsManagerProvider);
    // The own fields are assigned in declaration order. Each one takes exactly one get() call per
    // injectMembers call.
    instance.mPresenter = mPresenterProvider.get();
    instance.mNavigationHelper = mNavigationHelperProvider.get();
    // These direct assignments require the three fragment fields to be visible within this
    // package.
    instance.mNewNavigationExperimentationHandler =
        mNewNavigationExperimentationHandlerProvider.get();
  }

  /**
   * Sets only the presenter, leaving the other five fields untouched. A null instance throws a
   * NullPointerException at the assignment.
   */
  public static void injectMPresenter(
      SearchHeaderFragment instance, Provider<SearchHeaderPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the navigation helper, with a single get() call for each invocation.
   */
  public static void injectMNavigationHelper(
      SearchHeaderFragment instance, Provider<NavigationHelper> mNavigationHelperProvider) {
    instance.mNavigationHelper = mNavigationHelperProvider.get();
  }

  /**
   * Sets only the experimentation handler. Calling this together with injectMembers would call
   * get() twice for this field.
   */
  public static void injectMNewNavigationExperimentationHandler(
      SearchHeaderFragment instance,
      Provider<NewNavigationExperimentationHandler>
          mNewNavigationExperimentationHandlerProvider) {
    instance.mNewNavigationExperimentationHandler =
        mNewNavigationExperimentationHandlerProvider.get();
  }
}
