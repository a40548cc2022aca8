/*
 * Supplies ReleaseConfigShuffler instances by resolving a LocalizationManager and a
 * Storage<String> and passing them to HomeActivityModule.provideReleaseConfigShuffler, which
 * builds a new shuffler on each call. The module method takes this storage without a qualifier,
 * unlike the three storages passed to the home presenter, so this provider must match that
 * unqualified parameter.
 */
package net.brasaro.go.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.util.shuffling.ReleaseConfigShuffler;
import net.brasaro.localization.manager.LocalizationManager;

public final class HomeActivityModule_ProvideReleaseConfigShufflerFactory implements Factory<ReleaseConfigShuffler> {
  private final HomeActivityModule module;
  private final Provider<LocalizationManager> localizationManagerProvider;
  private final Provider<Storage<String>> stringStorageProvider;

  public HomeActivityModule_ProvideReleaseConfigShufflerFactory(HomeActivityModule module,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<Storage<String>> stringStorageProvider) {  
    // These asserts check arguments only when assertions are enabled; otherwise a null provider
    // fails on the first get().
    assert module != null;
    this.module = module;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert stringStorageProvider != null;
    this.stringStorageProvider = stringStorageProvider;
  }

  @Override
  public ReleaseConfigShuffler get() {  
    // A null from the module method becomes a NullPointerException here, so a null shuffler never
    // reaches callers.
    return Preconditions.checkNotNull(
        module.provideReleaseConfigShuffler(localizationManagerProvider.get(), stringStorageProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReleaseConfigShuffler> create(HomeActivityModule module,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<Storage<String>> stringStorageProvider) {  
    return new HomeActivityModule_ProvideReleaseConfigShufflerFactory(module, localizationManagerProvider, stringStorageProvider);
  }
}
