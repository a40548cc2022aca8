/*
 * Supplies ContestListingManager instances: get() resolves an HttpAdapter, a LocalizationManager
 * and a ContestConfiguratonProvider, then hands them to HomeActivityModule.provideContestManager.
 * That method constructs a new ContestListingManagerImpl each time, and this factory caches
 * nothing, so two get() calls give two distinct managers. A null result raises
 * NullPointerException with the fixed message.
 */
package net.brasaro.go.module;

import com.brasaro.sdk.common.network.HttpAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.contest.managers.ContestConfiguratonProvider;
import net.brasaro.go.contest.managers.ContestListingManager;
import net.brasaro.localization.manager.LocalizationManager;

public final class HomeActivityModule_ProvideContestManagerFactory implements Factory<ContestListingManager> {
  private final HomeActivityModule module;
  private final Provider<HttpAdapter> httpAdapterProvider;
  private final Provider<LocalizationManager> localizationManagerProvider;
  private final Provider<ContestConfiguratonProvider> contestConfiguratonProvider;

  public HomeActivityModule_ProvideContestManagerFactory(HomeActivityModule module,
      Provider<HttpAdapter> httpAdapterProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<ContestConfiguratonProvider> contestConfiguratonProvider) {  
    // Checked only when the JVM runs with assertions enabled; without that, null providers pass
    // through and fail later inside get().
    assert module != null;
    this.module = module;
    assert httpAdapterProvider != null;
    this.httpAdapterProvider = httpAdapterProvider;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert contestConfiguratonProvider != null;
    this.contestConfiguratonProvider = contestConfiguratonProvider;
  }

  @Override
  public ContestListingManager get() {  
    // Providers are called in the module method's parameter order, HTTP adapter first and
    // configuration last, even though the implementation constructor receives these values the
    // other way round.
    return Preconditions.checkNotNull(
        module.provideContestManager(httpAdapterProvider.get(), localizationManagerProvider.get(), contestConfiguratonProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContestListingManager> create(HomeActivityModule module,
      Provider<HttpAdapter> httpAdapterProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<ContestConfiguratonProvider> contestConfiguratonProvider) {  
    return new HomeActivityModule_ProvideContestManagerFactory(module, httpAdapterProvider, localizationManagerProvider, contestConfiguratonProvider);
  }
}
