/*
 * Creates a ContestTranslationsManager by passing an Android Context, an HttpAdapter and a
 * ContestConfiguratonProvider to ContestFragmentModule.provideContestTranslations. Unlike the
 * listing and referral factories, it takes a Context in place of a LocalizationManager. The three
 * providers are held until get(), which resolves them and calls the module on every invocation.
 */
package net.brasaro.go.contest.module;

import android.content.Context;

import com.brasaro.sdk.common.network.HttpAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.contest.managers.ContestConfiguratonProvider;
import net.brasaro.go.contest.managers.ContestTranslationsManager;

public final class ContestFragmentModule_ProvideContestTranslationsFactory implements Factory<ContestTranslationsManager> {
  private final ContestFragmentModule module;

  private final Provider<Context> contextProvider;

  private final Provider<HttpAdapter> httpAdapterProvider;

  private final Provider<ContestConfiguratonProvider> contestConfiguratonProvider;

  /**
   * The parameter order is context, HTTP adapter, configuration, the same order get() uses when
   * calling the module.
   */
  public ContestFragmentModule_ProvideContestTranslationsFactory(ContestFragmentModule module, Provider<Context> contextProvider, Provider<HttpAdapter> httpAdapterProvider, Provider<ContestConfiguratonProvider> contestConfiguratonProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert httpAdapterProvider != null;
    this.httpAdapterProvider = httpAdapterProvider;
    assert contestConfiguratonProvider != null;
    this.contestConfiguratonProvider = contestConfiguratonProvider;
  }

  @Override
  public ContestTranslationsManager get() {  
    // The Context is resolved first and the configuration last. Because nothing is cached, a
    // second get() resolves all three again and calls the module again. A null result throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideContestTranslations(contextProvider.get(), httpAdapterProvider.get(), contestConfiguratonProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContestTranslationsManager> create(ContestFragmentModule module, Provider<Context> contextProvider, Provider<HttpAdapter> httpAdapterProvider, Provider<ContestConfiguratonProvider> contestConfiguratonProvider) {  
    return new ContestFragmentModule_ProvideContestTranslationsFactory(module, contextProvider, httpAdapterProvider, contestConfiguratonProvider);
  }
}
