/*
 * A Dagger MembersInjector for TimeLineWidgetFragment that holds one Provider per injected field.
 * In injectMembers it fills the three base-class fields through GoFragmentBase_MembersInjector
 * before setting the fragment's own mPresenter. Each injection calls get() on every provider, so
 * whether values are shared depends on how those providers are scoped.
 */
package net.brasaro.go.placedetail.widget.v1;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.placedetail.presenter.widget.v1.TimeLineWidgetPresenter;
import net.brasaro.localization.manager.LocalizationManager;

public final class TimeLineWidgetFragment_MembersInjector implements MembersInjector<TimeLineWidgetFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<TimeLineWidgetPresenter> mPresenterProvider;

  public TimeLineWidgetFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<TimeLineWidgetPresenter> mPresenterProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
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

  /**
   * A static factory with the same effect as the constructor, typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<TimeLineWidgetFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<TimeLineWidgetPresenter> mPresenterProvider) {
    return new TimeLineWidgetFragment_MembersInjector(mLocalizationManagerProvider, mInstrumentationEventBusProvider, mNavigationAnalyticsManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(TimeLineWidgetFragment instance) {
    // Rejects a null fragment with a clear message before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, then the field declared on the fragment itself.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only mPresenter from the given provider and leaves the base-class fields untouched.
   */
  public static void injectMPresenter(TimeLineWidgetFragment instance, Provider<TimeLineWidgetPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
