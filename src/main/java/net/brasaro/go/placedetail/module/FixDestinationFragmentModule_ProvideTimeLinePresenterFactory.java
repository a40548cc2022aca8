/*
 * Dagger factory for the timeline widget presenter. Each get resolves the localization manager,
 * the scheduler provider and the result handler, and calls the module's provideTimeLinePresenter,
 * which adds the module's search config, direct-only flag and trip type. Unlike the main
 * presenter, it gets no storage and no Play Services helper.
 */
package net.brasaro.go.placedetail.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.placedetail.presenter.widget.v1.TimeLineWidgetPresenter;
import net.brasaro.go.placedetail.service.fixdestination.FixDestinationResultHandler;
import net.brasaro.localization.manager.LocalizationManager;

public final class FixDestinationFragmentModule_ProvideTimeLinePresenterFactory implements Factory<TimeLineWidgetPresenter> {
  private final FixDestinationFragmentModule module;
  private final Provider<LocalizationManager> localizationManagerProvider;
  private final Provider<SchedulerProvider> schedulerProvider;
  /**
   * Resolves the same scoped binding the main presenter factory uses, so within one component both
   * presenters can receive one handler.
   */
  private final Provider<FixDestinationResultHandler> fixDestinationResultHandlerProvider;

  public FixDestinationFragmentModule_ProvideTimeLinePresenterFactory(FixDestinationFragmentModule module, Provider<LocalizationManager> localizationManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<FixDestinationResultHandler> fixDestinationResultHandlerProvider) {
    assert module != null;
    this.module = module;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert fixDestinationResultHandlerProvider != null;
    this.fixDestinationResultHandlerProvider = fixDestinationResultHandlerProvider;
  }

  @Override 
  public TimeLineWidgetPresenter get() {  
    // The trip type is read from the module at call time, so a module built with the two-argument
    // constructor yields a presenter whose trip type is null.
    return Preconditions.checkNotNull(
        module.provideTimeLinePresenter(localizationManagerProvider.get(), schedulerProvider.get(), fixDestinationResultHandlerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimeLineWidgetPresenter> create(FixDestinationFragmentModule module, Provider<LocalizationManager> localizationManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<FixDestinationResultHandler> fixDestinationResultHandlerProvider) {  
    return new FixDestinationFragmentModule_ProvideTimeLinePresenterFactory(module, localizationManagerProvider, schedulerProvider, fixDestinationResultHandlerProvider);
  }
}
