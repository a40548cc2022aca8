/*
 * Produces a ContestListingManager from three inputs: a LocalizationManager, an HttpAdapter and a
 * ContestConfiguratonProvider, each taken from its own provider and passed to
 * ContestFragmentModule.provideContestListing. The constructor records the module and the
 * providers, get() resolves the providers and calls the module, and the static create() wraps the
 * constructor behind the Factory type.
 */
package net.brasaro.go.contest.module;

import com.brasaro.sdk.common.network.HttpAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.contest.managers.ContestConfiguratonProvider;
import net.brasaro.go.contest.managers.ContestListingManager;
import net.brasaro.localization.manager.LocalizationManager;

public final class ContestFragmentModule_ProvideContestListingFactory implements Factory<ContestListingManager> {
  private final ContestFragmentModule module;

  private final Provider<LocalizationManager> localizationManagerProvider;

  private final Provider<HttpAdapter> httpAdapterProvider;

  private final Provider<ContestConfiguratonProvider> contestConfiguratonProvider;

  /**
   * The parameter order here matches the order get() passes to the module. The asserts only run
   * with assertions enabled.
   */
  public ContestFragmentModule_ProvideContestListingFactory(ContestFragmentModule module, Provider<LocalizationManager> localizationManagerProvider, Provider<HttpAdapter> httpAdapterProvider, Provider<ContestConfiguratonProvider> contestConfiguratonProvider) {  
    assert module != null;
    this.module = module;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert httpAdapterProvider != null;
    this.httpAdapterProvider = httpAdapterProvider;
    assert contestConfiguratonProvider != null;
    this.contestConfiguratonProvider = contestConfiguratonProvider;
  }

  @Override
  public ContestListingManager get() {  
    // The providers are queried left to right, localization first and configuration last, before
    // the module method runs; if any of them throws, the module is never called.
    // ContestModule.provideContestListingManager takes the configuration first instead, so the two
    // modules' methods do not line up by position.
    return Preconditions.checkNotNull(
        module.provideContestListing(localizationManagerProvider.get(), httpAdapterProvider.get(), contestConfiguratonProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory on every call; calls share no instance.
   */
  public static Factory<ContestListingManager> create(ContestFragmentModule module, Provider<LocalizationManager> localizationManagerProvider, Provider<HttpAdapter> httpAdapterProvider, Provider<ContestConfiguratonProvider> contestConfiguratonProvider) {  
    return new ContestFragmentModule_ProvideContestListingFactory(module, localizationManagerProvider, httpAdapterProvider, contestConfiguratonProvider);
  }
}
