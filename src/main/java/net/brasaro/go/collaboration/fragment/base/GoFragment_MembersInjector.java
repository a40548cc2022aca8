/*
 * Fills the injectable fields of a GoFragment. Three of them belong to GoFragmentBase: the
 * localization manager, the instrumentation event bus and the navigation analytics manager. The
 * fourth is the presenter of type T declared in GoFragment. create wraps four providers into an
 * injector, and injectMembers then takes one value from each provider per call and writes it into
 * the given fragment. GoFragment starts injection from onCreate through its view-scoped component
 * and later calls takeView on mPresenter in onCreateView, so that field has to be filled by then.
 */
package net.brasaro.go.collaboration.fragment.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.core.presenter.base.FragmentPresenterBase;
import net.brasaro.localization.manager.LocalizationManager;

public final class GoFragment_MembersInjector<T extends FragmentPresenterBase, K extends FragmentComponent>
    implements MembersInjector<GoFragment<T, K>> {
  /**
   * The providers are held for the injector's lifetime, and get() is called on each one per
   * injected fragment, not once up front.
   */
  private final Provider<LocalizationManager> mLocalizationManagerProvider;
  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;
  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;
  private final Provider<T> mPresenterProvider;

  public GoFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<T> mPresenterProvider) {
    // Every provider must be non-null; these asserts check that only when assertions are enabled.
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
   * K is not used for injection; it only ties the injector's type to GoFragment<T, K>.
   */
  public static <T extends FragmentPresenterBase, K extends FragmentComponent> MembersInjector<GoFragment<T, K>> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<T> mPresenterProvider) {
    return new GoFragment_MembersInjector<T, K>(mLocalizationManagerProvider, mInstrumentationEventBusProvider, mNavigationAnalyticsManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(GoFragment<T, K> instance) {
    // A null fragment is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three base-class fields are set through GoFragmentBase_MembersInjector's static helpers,
    // in the same order as the constructor parameters.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    // The presenter is assigned last, straight into the package-visible field.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only mPresenter; the three inherited fields are left untouched.
   */
  public static <T extends FragmentPresenterBase, K extends FragmentComponent> void injectMPresenter(GoFragment<T, K> instance, Provider<T> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }


}
