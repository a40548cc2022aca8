/*
 * Dagger factory for TimeLineWidgetPresenterImpl: each get() call reads the search config,
 * direct-only flag, trip type, localization manager, scheduler provider and result handler from
 * their providers. It builds a new presenter with those values and then applies the members
 * injector to it. Nothing is cached between calls, and create simply wraps the constructor.
 */
package net.brasaro.go.placedetail.presenter.widget.v1;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.placedetail.service.fixdestination.FixDestinationResultHandler;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.parameter.SearchConfig;

/**
 * Produces a new, fully injected presenter per get() call.
 */
public final class TimeLineWidgetPresenterImpl_Factory implements Factory<TimeLineWidgetPresenterImpl> {
  private final MembersInjector<TimeLineWidgetPresenterImpl>
      timeLineWidgetPresenterImplMembersInjector;

  private final Provider<SearchConfig> configProvider;

  /**
   * Supplies the initial direct-only flag; a saved bundle restored in the presenter's onLoad can
   * override it.
   */
  private final Provider<Boolean> isDirectOnlyProvider;

  /**
   * Initial trip type; may be null, which the presenter renders with the medium trip label.
   */
  private final Provider<String> tripTypeProvider;

  private final Provider<LocalizationManager> localizationManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<FixDestinationResultHandler> fixDestinationResultHandlerProvider;

  public TimeLineWidgetPresenterImpl_Factory(
      MembersInjector<TimeLineWidgetPresenterImpl> timeLineWidgetPresenterImplMembersInjector,
      Provider<SearchConfig> configProvider,
      Provider<Boolean> isDirectOnlyProvider,
      Provider<String> tripTypeProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<FixDestinationResultHandler> fixDestinationResultHandlerProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider fails only when
    // get() runs.
    assert timeLineWidgetPresenterImplMembersInjector != null;
    this.timeLineWidgetPresenterImplMembersInjector = timeLineWidgetPresenterImplMembersInjector;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert isDirectOnlyProvider != null;
    this.isDirectOnlyProvider = isDirectOnlyProvider;
    assert tripTypeProvider != null;
    this.tripTypeProvider = tripTypeProvider;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert fixDestinationResultHandlerProvider != null;
    this.fixDestinationResultHandlerProvider = fixDestinationResultHandlerProvider;
  }

  /**
   * Provider values are read once per call, in the constructor's argument order.
   */
  @Override
  public TimeLineWidgetPresenterImpl get() {
    // Members injection runs after construction, on the new instance, and the injected instance is
    // returned.
    return MembersInjectors.injectMembers(
        timeLineWidgetPresenterImplMembersInjector,
        new TimeLineWidgetPresenterImpl(
            configProvider.get(),
            isDirectOnlyProvider.get(),
            tripTypeProvider.get(),
            localizationManagerProvider.get(),
            schedulerProvider.get(),
            fixDestinationResultHandlerProvider.get()));
  }

  /**
   * Takes the same arguments, in the same order, as the constructor and returns a new factory on
   * each call.
   */
  public static Factory<TimeLineWidgetPresenterImpl> create(
      MembersInjector<TimeLineWidgetPresenterImpl> timeLineWidgetPresenterImplMembersInjector,
      Provider<SearchConfig> configProvider,
      Provider<Boolean> isDirectOnlyProvider,
      Provider<String> tripTypeProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<FixDestinationResultHandler> fixDestinationResultHandlerProvider) {
    return new TimeLineWidgetPresenterImpl_Factory(
        timeLineWidgetPresenterImplMembersInjector,
        configProvider,
        isDirectOnlyProvider,
        tripTypeProvider,
        localizationManagerProvider,
        schedulerProvider,
        fixDestinationResultHandlerProvider);
  }
}
