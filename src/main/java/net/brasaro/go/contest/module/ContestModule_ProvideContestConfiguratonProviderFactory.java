/*
 * Dagger Factory over ContestModule.provideContestConfiguratonProvider: get() takes an HttpAdapter
 * and a LocalizationManager from their providers and passes them to that method. That method's
 * body is a single new ContestConfiguratonProviderImpl expression, so every get() returns a
 * distinct instance.
 */
package net.brasaro.go.contest.module;

import com.brasaro.sdk.common.network.HttpAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.contest.managers.ContestConfiguratonProvider;
import net.brasaro.localization.manager.LocalizationManager;

public final class ContestModule_ProvideContestConfiguratonProviderFactory implements Factory<ContestConfiguratonProvider> {
  private final ContestModule module;

  private final Provider<HttpAdapter> httpAdapterProvider;

  private final Provider<LocalizationManager> locManagerProvider;

  public ContestModule_ProvideContestConfiguratonProviderFactory(ContestModule module, Provider<HttpAdapter> httpAdapterProvider, Provider<LocalizationManager> locManagerProvider) {  
    assert module != null;
    this.module = module;
    assert httpAdapterProvider != null;
    this.httpAdapterProvider = httpAdapterProvider;
    assert locManagerProvider != null;
    this.locManagerProvider = locManagerProvider;
  }

  @Override
  public ContestConfiguratonProvider get() {  
    // The HTTP adapter is resolved before the localization manager. Since the module method shown
    // ends in a new expression, its result is never null, and checkNotNull passes unless that
    // method is overridden.
    return Preconditions.checkNotNull(
        module.provideContestConfiguratonProvider(httpAdapterProvider.get(), locManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContestConfiguratonProvider> create(ContestModule module, Provider<HttpAdapter> httpAdapterProvider, Provider<LocalizationManager> locManagerProvider) {  
    return new ContestModule_ProvideContestConfiguratonProviderFactory(module, httpAdapterProvider, locManagerProvider);
  }
}
