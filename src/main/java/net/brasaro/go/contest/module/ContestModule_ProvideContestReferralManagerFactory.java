/*
 * Dagger factory for a ContestReferralManager, wired the same way as the listing factory. get
 * pulls the configuration provider, localization manager and HTTP adapter from their providers and
 * passes them to ContestModule.provideContestReferralManager. create is the entry point callers
 * use.
 */
package net.brasaro.go.contest.module;

import com.brasaro.sdk.common.network.HttpAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.contest.managers.ContestConfiguratonProvider;
import net.brasaro.go.contest.managers.ContestReferralManager;
import net.brasaro.localization.manager.LocalizationManager;

public final class ContestModule_ProvideContestReferralManagerFactory implements Factory<ContestReferralManager> {
  private final ContestModule module;
  private final Provider<ContestConfiguratonProvider> configProvider;
  private final Provider<LocalizationManager> locManagerProvider;
  private final Provider<HttpAdapter> httpAdapterProvider;

  /**
   * Null checks here depend on assertions being enabled at runtime; without them a null provider
   * is accepted until get dereferences it.
   */
  public ContestModule_ProvideContestReferralManagerFactory(ContestModule module, Provider<ContestConfiguratonProvider> configProvider, Provider<LocalizationManager> locManagerProvider, Provider<HttpAdapter> httpAdapterProvider) {  
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert locManagerProvider != null;
    this.locManagerProvider = locManagerProvider;
    assert httpAdapterProvider != null;
    this.httpAdapterProvider = httpAdapterProvider;
  }

  @Override
  public ContestReferralManager get() {  
    // The module is called anew on every get, and a null return is turned into a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideContestReferralManager(configProvider.get(), locManagerProvider.get(), httpAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContestReferralManager> create(ContestModule module, Provider<ContestConfiguratonProvider> configProvider, Provider<LocalizationManager> locManagerProvider, Provider<HttpAdapter> httpAdapterProvider) {  
    return new ContestModule_ProvideContestReferralManagerFactory(module, configProvider, locManagerProvider, httpAdapterProvider);
  }
}
