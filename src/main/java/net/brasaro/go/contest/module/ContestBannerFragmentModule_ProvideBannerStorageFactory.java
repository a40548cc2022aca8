/*
 * Dagger factory that supplies the banner flag storage by calling provideBannerStorage on the
 * module with a context and a configuration taken from its providers. Each get call asks both
 * providers again and calls the module again, so any reuse of a storage instance depends on the
 * providers.
 */
package net.brasaro.go.contest.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.contest.configuration.ContestConfiguration;
import net.brasaro.go.datahandler.general.Storage;

public final class ContestBannerFragmentModule_ProvideBannerStorageFactory implements Factory<Storage<Boolean>> {
  private final ContestBannerFragmentModule module;
  private final Provider<Context> contextProvider;
  private final Provider<ContestConfiguration> configProvider;

  public ContestBannerFragmentModule_ProvideBannerStorageFactory(
      ContestBannerFragmentModule module,
      Provider<Context> contextProvider,
      Provider<ContestConfiguration> configProvider) {  
    // These checks run only when Java assertions are enabled. Without them, a null is stored here
    // and surfaces only when get dereferences it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public Storage<Boolean> get() {  
    // If the module returns null, checkNotNull throws a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.provideBannerStorage(contextProvider.get(), configProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Storage<Boolean>> create(
      ContestBannerFragmentModule module,
      Provider<Context> contextProvider,
      Provider<ContestConfiguration> configProvider) {  
    return new ContestBannerFragmentModule_ProvideBannerStorageFactory(module, contextProvider, configProvider);
  }
}
