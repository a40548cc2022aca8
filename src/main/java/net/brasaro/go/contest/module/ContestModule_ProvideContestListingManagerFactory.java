/*
 * Dagger factory that builds a ContestListingManager from three providers: contest configuration,
 * localization and HTTP adapter. It hands what they return to
 * ContestModule.provideContestListingManager. Callers get an instance through create and then call
 * get, which resolves all three dependencies again on every call.
 */
package net.brasaro.go.contest.module;

import com.brasaro.sdk.common.network.HttpAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.contest.managers.ContestConfiguratonProvider;
import net.brasaro.go.contest.managers.ContestListingManager;
import net.brasaro.localization.manager.LocalizationManager;

public final class ContestModule_ProvideContestListingManagerFactory implements Factory<ContestListingManager> {
  private final ContestModule module;
  private final Provider<ContestConfiguratonProvider> configProvider;
  private final Provider<LocalizationManager> locManagerProvider;
  private final Provider<HttpAdapter> httpAdapterProvider;

  /**
   * The asserts run only when the JVM has assertions enabled; otherwise a null argument is stored
   * silently and fails later inside get.
   */
  public ContestModule_ProvideContestListingManagerFactory(ContestModule module, Provider<ContestConfiguratonProvider> configProvider, Provider<LocalizationManager> locManagerProvider, Provider<HttpAdapter> httpAdapterProvider) {  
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
  public ContestListingManager get() {  
    // Nothing is cached, so each call invokes the module method again; a null result throws a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideContestListingManager(configProvider.get(), locManagerProvider.get(), httpAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContestListingManager> create(ContestModule module, Provider<ContestConfiguratonProvider> configProvider, Provider<LocalizationManager> locManagerProvider, Provider<HttpAdapter> httpAdapterProvider) {  
    return new ContestModule_ProvideContestListingManagerFactory(module, configProvider, locManagerProvider, httpAdapterProvider);
  }
}
