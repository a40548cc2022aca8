/*
 * Supplies ContestConfiguratonProvider instances by resolving an HttpAdapter and a
 * LocalizationManager from the stored providers and passing them to
 * HomeActivityModule.provideContestConfiguration. Every get() repeats the resolution and the
 * module call, and the module method constructs a new ContestConfiguratonProviderImpl each time,
 * so two calls yield two distinct objects. A null result raises NullPointerException with the
 * fixed message.
 */
package net.brasaro.go.module;

import com.brasaro.sdk.common.network.HttpAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.contest.managers.ContestConfiguratonProvider;
import net.brasaro.localization.manager.LocalizationManager;

public final class HomeActivityModule_ProvideContestConfigurationFactory implements Factory<ContestConfiguratonProvider> {
  private final HomeActivityModule module;
  private final Provider<HttpAdapter> httpAdapterProvider;
  private final Provider<LocalizationManager> localizationManagerProvider;

  public HomeActivityModule_ProvideContestConfigurationFactory(HomeActivityModule module,
      Provider<HttpAdapter> httpAdapterProvider,
      Provider<LocalizationManager> localizationManagerProvider) {  
    // These asserts act only when assertions are enabled; otherwise a null provider is kept and
    // fails on the first get().
    assert module != null;
    this.module = module;
    assert httpAdapterProvider != null;
    this.httpAdapterProvider = httpAdapterProvider;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
  }

  @Override
  public ContestConfiguratonProvider get() {  
    // The HTTP adapter is resolved before the localization manager, following left-to-right
    // argument evaluation.
    return Preconditions.checkNotNull(
        module.provideContestConfiguration(httpAdapterProvider.get(), localizationManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContestConfiguratonProvider> create(HomeActivityModule module,
      Provider<HttpAdapter> httpAdapterProvider,
      Provider<LocalizationManager> localizationManagerProvider) {  
    return new HomeActivityModule_ProvideContestConfigurationFactory(module, httpAdapterProvider, localizationManagerProvider);
  }
}
