/*
 * Dagger factory for the LocalizationManager. get() asks the injected provider for a
 * LocalizationDataProvider and passes it into CoreModule.provideLocalizationManager, so the data
 * provider is resolved before the manager is built. A null manager is rejected with a
 * NullPointerException.
 */
package net.brasaro.go.core.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.localization.provider.LocalizationDataProvider;

public final class CoreModule_ProvideLocalizationManagerFactory implements Factory<LocalizationManager> {
  private final CoreModule module;
  /**
   * Called once per get(); if that binding is unscoped, every manager is given its own new data
   * provider.
   */
  private final Provider<LocalizationDataProvider> dataProvider;

  public CoreModule_ProvideLocalizationManagerFactory(CoreModule module, Provider<LocalizationDataProvider> dataProvider) {  
    assert module != null;
    this.module = module;  
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  @Override 
  public LocalizationManager get() {  
    // A failure while resolving the data provider surfaces here, before the module method runs.
    return Preconditions.checkNotNull(module.provideLocalizationManager(dataProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalizationManager> create(CoreModule module, Provider<LocalizationDataProvider> dataProvider) {  
    return new CoreModule_ProvideLocalizationManagerFactory(module, dataProvider);
  }
}
