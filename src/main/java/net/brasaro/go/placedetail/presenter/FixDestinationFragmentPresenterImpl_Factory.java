/*
 * Builds FixDestinationFragmentPresenterImpl for Dagger injection. Each of the seven constructor
 * arguments comes from its own Provider, and the new instance is then passed through a
 * MembersInjector before it is returned. The static create method wires the providers together,
 * and get() asks every provider again and constructs a new presenter on each call.
 */
package net.brasaro.go.placedetail.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.placedetail.service.fixdestination.FixDestinationResultHandler;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.util.PlayServicesUtil;

public final class FixDestinationFragmentPresenterImpl_Factory implements Factory<FixDestinationFragmentPresenterImpl> {
  /**
   * Runs field and method injection on each presenter after it is constructed.
   */
  private final MembersInjector<FixDestinationFragmentPresenterImpl>
      fixDestinationFragmentPresenterImplMembersInjector;
  private final Provider<SearchConfig> configProvider;
  private final Provider<Boolean> isDirectOnlyProvider;
  private final Provider<LocalizationManager> localizationManagerProvider;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<FixDestinationResultHandler> fixDestinationResultHandlerProvider;
  /**
   * Supplies the trip-type storage that the presenter reads at construction and writes when the
   * dialog is accepted.
   */
  private final Provider<Storage<String>> stringStorageProvider;
  private final Provider<PlayServicesUtil> playServicesUtilProvider;

  public FixDestinationFragmentPresenterImpl_Factory(
      MembersInjector<FixDestinationFragmentPresenterImpl>
          fixDestinationFragmentPresenterImplMembersInjector, Provider<SearchConfig> configProvider,
      Provider<Boolean> isDirectOnlyProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<FixDestinationResultHandler> fixDestinationResultHandlerProvider,
      Provider<Storage<String>> stringStorageProvider,
      Provider<PlayServicesUtil> playServicesUtilProvider) {
    // Java assertions run only when enabled with -ea; without that, a null provider is stored and
    // fails later when get() calls it.
    assert fixDestinationFragmentPresenterImplMembersInjector != null;
    this.fixDestinationFragmentPresenterImplMembersInjector =
        fixDestinationFragmentPresenterImplMembersInjector;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert isDirectOnlyProvider != null;
    this.isDirectOnlyProvider = isDirectOnlyProvider;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert fixDestinationResultHandlerProvider != null;
    this.fixDestinationResultHandlerProvider = fixDestinationResultHandlerProvider;
    assert stringStorageProvider != null;
    this.stringStorageProvider = stringStorageProvider;
    assert playServicesUtilProvider != null;
    this.playServicesUtilProvider = playServicesUtilProvider;
  }

  @Override
  public FixDestinationFragmentPresenterImpl get() {
    // Arguments follow the constructor's parameter order: config, direct-only flag, localization,
    // schedulers, result handler, trip-type storage and Play Services helper; members injection
    // then runs on the built instance.
    return MembersInjectors.injectMembers(
        fixDestinationFragmentPresenterImplMembersInjector,
        new FixDestinationFragmentPresenterImpl(
            configProvider.get(),
            isDirectOnlyProvider.get(),
            localizationManagerProvider.get(),
            schedulerProvider.get(),
            fixDestinationResultHandlerProvider.get(),
            stringStorageProvider.get(),
            playServicesUtilProvider.get()));
  }

  /**
   * Static entry point that passes all eight arguments to the constructor unchanged.
   */
  public static Factory<FixDestinationFragmentPresenterImpl> create(
      MembersInjector<FixDestinationFragmentPresenterImpl>
          fixDestinationFragmentPresenterImplMembersInjector,
      Provider<SearchConfig> configProvider,
      Provider<Boolean> isDirectOnlyProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<FixDestinationResultHandler> fixDestinationResultHandlerProvider,
      Provider<Storage<String>> stringStorageProvider,
      Provider<PlayServicesUtil> playServicesUtilProvider) {
    return new FixDestinationFragmentPresenterImpl_Factory(
        fixDestinationFragmentPresenterImplMembersInjector,
        configProvider,
        isDirectOnlyProvider,
        localizationManagerProvider,
        schedulerProvider,
        fixDestinationResultHandlerProvider,
        stringStorageProvider,
        playServicesUtilProvider);
  }
}
