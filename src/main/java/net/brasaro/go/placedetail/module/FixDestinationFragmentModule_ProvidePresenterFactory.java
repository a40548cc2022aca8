/*
 * Dagger factory for the main presenter. On each get it resolves five dependencies from their
 * providers and passes them to the module's providePresenter, which adds the search config and
 * direct-only flag held by the module. The module instance is fixed at creation, so every
 * presenter from this factory shares that module's config. If the result-handler provider is
 * scoped, it hands out its cached instance here and to the timeline presenter alike.
 */
package net.brasaro.go.placedetail.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.placedetail.presenter.FixDestinationFragmentPresenter;
import net.brasaro.go.placedetail.service.fixdestination.FixDestinationResultHandler;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.util.PlayServicesUtil;

public final class FixDestinationFragmentModule_ProvidePresenterFactory implements Factory<FixDestinationFragmentPresenter> {
  private final FixDestinationFragmentModule module;
  private final Provider<LocalizationManager> localizationManagerProvider;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<FixDestinationResultHandler> fixDestinationResultHandlerProvider;
  private final Provider<Storage<String>> stringStorageProvider;
  private final Provider<PlayServicesUtil> playServicesUtilProvider;

  public FixDestinationFragmentModule_ProvidePresenterFactory(FixDestinationFragmentModule module, Provider<LocalizationManager> localizationManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<FixDestinationResultHandler> fixDestinationResultHandlerProvider, Provider<Storage<String>> stringStorageProvider, Provider<PlayServicesUtil> playServicesUtilProvider) {
    // Null checks here apply only with assertions enabled; without them a null provider fails at
    // the first get.
    assert module != null;
    this.module = module;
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
  public FixDestinationFragmentPresenter get() {  
    // Java evaluates the five provider calls left to right before providePresenter runs, so each
    // dependency is fully built first. A null result from the module becomes a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providePresenter(localizationManagerProvider.get(), schedulerProvider.get(), fixDestinationResultHandlerProvider.get(), stringStorageProvider.get(), playServicesUtilProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FixDestinationFragmentPresenter> create(FixDestinationFragmentModule module, Provider<LocalizationManager> localizationManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<FixDestinationResultHandler> fixDestinationResultHandlerProvider, Provider<Storage<String>> stringStorageProvider, Provider<PlayServicesUtil> playServicesUtilProvider) {  
    return new FixDestinationFragmentModule_ProvidePresenterFactory(module, localizationManagerProvider, schedulerProvider, fixDestinationResultHandlerProvider, stringStorageProvider, playServicesUtilProvider);
  }
}
