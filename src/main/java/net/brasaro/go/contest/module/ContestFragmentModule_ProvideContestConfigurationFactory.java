/*
 * Builds a ContestConfiguratonProvider by taking an HttpAdapter and a LocalizationManager from
 * their providers and passing them, in that order, to
 * ContestFragmentModule.provideContestConfiguration. The listing, referral, translations and
 * presenter factories in this package each take a Provider of this same type, so a component can
 * feed them from this factory.
 */
package net.brasaro.go.contest.module;

import com.brasaro.sdk.common.network.HttpAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.contest.managers.ContestConfiguratonProvider;
import net.brasaro.localization.manager.LocalizationManager;

public final class ContestFragmentModule_ProvideContestConfigurationFactory implements Factory<ContestConfiguratonProvider> {
  private final ContestFragmentModule module;

  private final Provider<HttpAdapter> httpAdapterProvider;

  private final Provider<LocalizationManager> localizationManagerProvider;

  /**
   * The constructor only stores references and queries neither provider, so creating this factory
   * causes no lookups.
   */
  public ContestFragmentModule_ProvideContestConfigurationFactory(ContestFragmentModule module, Provider<HttpAdapter> httpAdapterProvider, Provider<LocalizationManager> localizationManagerProvider) {  
    assert module != null;
    this.module = module;
    assert httpAdapterProvider != null;
    this.httpAdapterProvider = httpAdapterProvider;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
  }

  @Override
  public ContestConfiguratonProvider get() {  
    // Each call resolves both providers and runs the module method again, and this class caches
    // nothing, so repeated calls reach the module repeatedly. A null return throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideContestConfiguration(httpAdapterProvider.get(), localizationManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContestConfiguratonProvider> create(ContestFragmentModule module, Provider<HttpAdapter> httpAdapterProvider, Provider<LocalizationManager> localizationManagerProvider) {  
    return new ContestFragmentModule_ProvideContestConfigurationFactory(module, httpAdapterProvider, localizationManagerProvider);
  }
}
