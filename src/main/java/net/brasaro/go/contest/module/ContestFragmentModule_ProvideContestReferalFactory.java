/*
 * Produces a ContestReferralManager by resolving a LocalizationManager, an HttpAdapter and a
 * ContestConfiguratonProvider and handing them to ContestFragmentModule.provideContestReferal. It
 * has the same shape as the listing factory: the constructor stores, get() resolves the providers
 * and delegates, and create() wraps the constructor. No result is cached, so each get() reaches
 * the module again.
 */
package net.brasaro.go.contest.module;

import com.brasaro.sdk.common.network.HttpAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.contest.managers.ContestConfiguratonProvider;
import net.brasaro.go.contest.managers.ContestReferralManager;
import net.brasaro.localization.manager.LocalizationManager;

public final class ContestFragmentModule_ProvideContestReferalFactory implements Factory<ContestReferralManager> {
  private final ContestFragmentModule module;

  private final Provider<LocalizationManager> localizationManagerProvider;

  private final Provider<HttpAdapter> httpAdapterProvider;

  private final Provider<ContestConfiguratonProvider> contestConfiguratonProvider;

  /**
   * The constructor only stores the references; nothing is resolved until get(), and the asserts
   * matter only when assertions are enabled.
   */
  public ContestFragmentModule_ProvideContestReferalFactory(ContestFragmentModule module, Provider<LocalizationManager> localizationManagerProvider, Provider<HttpAdapter> httpAdapterProvider, Provider<ContestConfiguratonProvider> contestConfiguratonProvider) {  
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
  public ContestReferralManager get() {  
    // The localization, HTTP and configuration providers are asked in that order. An exception
    // from one skips the later ones and the module call. A null referral manager throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideContestReferal(localizationManagerProvider.get(), httpAdapterProvider.get(), contestConfiguratonProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static shorthand for the constructor that returns the object typed as Factory.
   */
  public static Factory<ContestReferralManager> create(ContestFragmentModule module, Provider<LocalizationManager> localizationManagerProvider, Provider<HttpAdapter> httpAdapterProvider, Provider<ContestConfiguratonProvider> contestConfiguratonProvider) {  
    return new ContestFragmentModule_ProvideContestReferalFactory(module, localizationManagerProvider, httpAdapterProvider, contestConfiguratonProvider);
  }
}
