/*
 * Builds the flexible-destinations presenter for Dagger by passing five injected dependencies to
 * FlexibleDestinationsFragmentModule.providePresenter. The static create method or the constructor
 * stores the module and one Provider per argument. Each call to get() then reads every provider
 * and hands the values to the module method. A null presenter is turned into an immediate failure
 * instead of being returned to the caller.
 */
package net.brasaro.go.placedetail.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.collaboration.configuration.CollabConfigurationProvider;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.placedetail.presenter.FlexibleDestinationsFragmentPresenter;
import net.brasaro.go.placedetail.service.flexibledestinations.FlexibleDestinationResultHandler;
import net.brasaro.localization.manager.LocalizationManager;

/**
 * Holds no presenter of its own, so every get() runs the module method again and nothing is cached
 * at this level.
 */
public final class FlexibleDestinationsFragmentModule_ProvidePresenterFactory implements Factory<FlexibleDestinationsFragmentPresenter> {
  private final FlexibleDestinationsFragmentModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LocalizationManager> localizationManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CollabConfigurationProvider> configurationProvider;

  private final Provider<FlexibleDestinationResultHandler> flexibleDestinationResultHandlerProvider;

  public FlexibleDestinationsFragmentModule_ProvidePresenterFactory(
      FlexibleDestinationsFragmentModule module,
      Provider<Context> contextProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CollabConfigurationProvider> configurationProvider,
      Provider<FlexibleDestinationResultHandler> flexibleDestinationResultHandlerProvider) {
    // These asserts only check when Java assertions are enabled; otherwise a null module or
    // provider is stored as given and fails later inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert flexibleDestinationResultHandlerProvider != null;
    this.flexibleDestinationResultHandlerProvider = flexibleDestinationResultHandlerProvider;
  }

  @Override
  public FlexibleDestinationsFragmentPresenter get() {
    // Arguments are evaluated left to right, so the providers are read in declaration order:
    // context, localization, schedulers, configuration, then result handler. A null from
    // providePresenter makes Preconditions.checkNotNull throw with the message shown.
    return Preconditions.checkNotNull(
        module.providePresenter(
            contextProvider.get(),
            localizationManagerProvider.get(),
            schedulerProvider.get(),
            configurationProvider.get(),
            flexibleDestinationResultHandlerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that returns the same thing as calling the constructor, typed as the
   * Factory interface.
   */
  public static Factory<FlexibleDestinationsFragmentPresenter> create(
      FlexibleDestinationsFragmentModule module,
      Provider<Context> contextProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CollabConfigurationProvider> configurationProvider,
      Provider<FlexibleDestinationResultHandler> flexibleDestinationResultHandlerProvider) {
    return new FlexibleDestinationsFragmentModule_ProvidePresenterFactory(
        module,
        contextProvider,
        localizationManagerProvider,
        schedulerProvider,
        configurationProvider,
        flexibleDestinationResultHandlerProvider);
  }
}
