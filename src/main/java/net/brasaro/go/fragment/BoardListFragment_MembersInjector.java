/*
 * Fills a BoardListFragment's injected fields from five providers stored at construction.
 * injectMembers first hands the three base-class fields (localization manager, instrumentation
 * event bus, navigation analytics manager) to GoFragmentBase_MembersInjector. It then assigns the
 * presenter, the navigation experimentation handler and the fragment's own event bus field
 * directly. Each field gets the result of one get() call made at injection time, so whether two
 * injections share an object depends on whether the provider caches.
 */
package net.brasaro.go.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.presenter.BoardListPresenter;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;

public final class BoardListFragment_MembersInjector implements MembersInjector<BoardListFragment> {
  /**
   * None of these providers is read in the constructor; each is first read inside injectMembers or
   * one of the static helpers.
   */
  private final Provider<LocalizationManager> mLocalizationManagerProvider;
  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;
  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;
  private final Provider<BoardListPresenter> mPresenterProvider;
  private final Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider;

  /**
   * These assertions only run when the JVM has assertions enabled; otherwise a null provider is
   * stored and fails later with a NullPointerException on its first get().
   */
  public BoardListFragment_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<BoardListPresenter> mPresenterProvider, Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider) {  
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mNewNavigationExperimentationHandlerProvider != null;
    this.mNewNavigationExperimentationHandlerProvider = mNewNavigationExperimentationHandlerProvider;
  }

  public static MembersInjector<BoardListFragment> create(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<BoardListPresenter> mPresenterProvider, Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider) {  
      return new BoardListFragment_MembersInjector(mLocalizationManagerProvider, mInstrumentationEventBusProvider, mNavigationAnalyticsManagerProvider, mPresenterProvider, mNewNavigationExperimentationHandlerProvider);
  }

  @Override
  public void injectMembers(BoardListFragment instance) {  
    // Rejecting null here means no provider's get() runs for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    instance.mPresenter = mPresenterProvider.get();
    instance.mNewNavigationExperimentationHandler = mNewNavigationExperimentationHandlerProvider.get();
    // This is the second get() on the event bus provider in one injection, since the base-class
    // helper above already used it; an uncached provider is therefore looked up twice.
    instance.mInstrumentationEventBus = mInstrumentationEventBusProvider.get();
  }

  /**
   * Each static helper sets exactly one field from a single get() call, in the same shape as the
   * base-class helpers used above, and does not check instance for null.
   */
  public static void injectMPresenter(BoardListFragment instance, Provider<BoardListPresenter> mPresenterProvider) {  
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMNewNavigationExperimentationHandler(BoardListFragment instance, Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider) {  
    instance.mNewNavigationExperimentationHandler = mNewNavigationExperimentationHandlerProvider.get();
  }

  public static void injectMInstrumentationEventBus(BoardListFragment instance, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider) {  
    instance.mInstrumentationEventBus = mInstrumentationEventBusProvider.get();
  }
}
