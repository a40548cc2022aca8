/*
 * Builds FlexibleDestinationsFragmentPresenterImpl instances for Dagger by pulling one value from
 * each held Provider, passing them to the presenter's constructor and then running the members
 * injector on the new object. The factory itself stores only providers, so every get() call
 * produces a new presenter and asks each provider again. Instances come from either the public
 * constructor or the static create method, which simply forwards to it.
 */
package net.brasaro.go.placedetail.presenter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.placedetail.service.flexibledestinations.FlexibleDestinationResultHandler;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.parameter.SearchConfig;

/**
 * Dagger factory whose get() returns a fully injected presenter; it holds no presenter instance
 * between calls.
 */
public final class FlexibleDestinationsFragmentPresenterImpl_Factory implements Factory<FlexibleDestinationsFragmentPresenterImpl> {
  /**
   * Applied after construction so that any injected fields on the presenter are filled in on the
   * new object.
   */
  private final MembersInjector<FlexibleDestinationsFragmentPresenterImpl> flexibleDestinationsFragmentPresenterImplMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<SearchConfig> configProvider;

  /**
   * Only Boolean source; get() queries it twice, once for the third constructor argument and once
   * for the last.
   */
  private final Provider<Boolean> chatEnabledAndIsDirectOnlyProvider;

  private final Provider<LocalizationManager> localizationManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<FlexibleDestinationResultHandler> flexibleDestinationResultHandlerProvider;

  public FlexibleDestinationsFragmentPresenterImpl_Factory(
      MembersInjector<FlexibleDestinationsFragmentPresenterImpl>
          flexibleDestinationsFragmentPresenterImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<SearchConfig> configProvider,
      Provider<Boolean> chatEnabledAndIsDirectOnlyProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<FlexibleDestinationResultHandler> flexibleDestinationResultHandlerProvider) {
    // These null checks run only when Java assertions are enabled, so with assertions off a null
    // provider is stored and fails later inside get().
    assert flexibleDestinationsFragmentPresenterImplMembersInjector != null;
    this.flexibleDestinationsFragmentPresenterImplMembersInjector =
        flexibleDestinationsFragmentPresenterImplMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert chatEnabledAndIsDirectOnlyProvider != null;
    this.chatEnabledAndIsDirectOnlyProvider = chatEnabledAndIsDirectOnlyProvider;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert flexibleDestinationResultHandlerProvider != null;
    this.flexibleDestinationResultHandlerProvider = flexibleDestinationResultHandlerProvider;
  }

  /**
   * Each call builds a new presenter, so callers that need one shared instance must scope or cache
   * it themselves.
   */
  @Override
  public FlexibleDestinationsFragmentPresenterImpl get() {
    // The presenter is constructed first and then passed through the members injector, whose
    // returned instance is what callers get.
    return MembersInjectors.injectMembers(
        flexibleDestinationsFragmentPresenterImplMembersInjector,
        new FlexibleDestinationsFragmentPresenterImpl(
            contextProvider.get(),
            configProvider.get(),
            chatEnabledAndIsDirectOnlyProvider.get(),
            localizationManagerProvider.get(),
            schedulerProvider.get(),
            flexibleDestinationResultHandlerProvider.get(),
            chatEnabledAndIsDirectOnlyProvider.get()));
  }

  /**
   * Static entry point with the same arguments in the same order as the constructor; it adds no
   * caching of its own.
   */
  public static Factory<FlexibleDestinationsFragmentPresenterImpl> create(
      MembersInjector<FlexibleDestinationsFragmentPresenterImpl>
          flexibleDestinationsFragmentPresenterImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<SearchConfig> configProvider,
      Provider<Boolean> chatEnabledAndIsDirectOnlyProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<FlexibleDestinationResultHandler> flexibleDestinationResultHandlerProvider) {
    return new FlexibleDestinationsFragmentPresenterImpl_Factory(
        flexibleDestinationsFragmentPresenterImplMembersInjector,
        contextProvider,
        configProvider,
        chatEnabledAndIsDirectOnlyProvider,
        localizationManagerProvider,
        schedulerProvider,
        flexibleDestinationResultHandlerProvider);
  }
}
