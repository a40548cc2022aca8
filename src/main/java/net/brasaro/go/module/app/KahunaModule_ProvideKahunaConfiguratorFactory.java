/*
 * Dagger factory for KahunaConfigurator. Each get() resolves the five providers and passes the
 * values to KahunaModule.provideKahunaConfigurator, then Preconditions.checkNotNull throws with
 * the fixed message if the module returned null. The factory holds no instance itself, so any
 * reuse of the configurator has to come from whatever wraps this factory. create() is a static
 * route that simply calls the constructor.
 */
package net.brasaro.go.module.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.application.GoConfiguration;
import net.brasaro.go.application.configurator.KahunaConfigurator;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.identity.TravellerIdentityHandler;

public final class KahunaModule_ProvideKahunaConfiguratorFactory implements Factory<KahunaConfigurator> {
  private final KahunaModule module;
  private final Provider<GoConfiguration> pConfigurationProvider;
  private final Provider<Context> pContextProvider;
  private final Provider<TravellerIdentityHandler> pTravellerIdentityProvider;
  private final Provider<LocalizationManager> pLocalizationManagerProvider;
  /**
   * Unlike its siblings, this field has no p prefix and no Provider suffix, but it still holds a
   * Provider, and get() unwraps it for the GoConfigurationProvider argument.
   */
  private final Provider<GoConfigurationProvider> goConfigurationProvider;

  public KahunaModule_ProvideKahunaConfiguratorFactory(KahunaModule module,
      Provider<GoConfiguration> pConfigurationProvider,
      Provider<Context> pContextProvider,
      Provider<TravellerIdentityHandler> pTravellerIdentityProvider,
      Provider<LocalizationManager> pLocalizationManagerProvider,
      Provider<GoConfigurationProvider> goConfigurationProvider) {
    // The null checks are assert statements, so when assertions are disabled a null provider is
    // stored and the failure only shows up at the first get().
    assert module != null;
    this.module = module;
    assert pConfigurationProvider != null;
    this.pConfigurationProvider = pConfigurationProvider;
    assert pContextProvider != null;
    this.pContextProvider = pContextProvider;
    assert pTravellerIdentityProvider != null;
    this.pTravellerIdentityProvider = pTravellerIdentityProvider;
    assert pLocalizationManagerProvider != null;
    this.pLocalizationManagerProvider = pLocalizationManagerProvider;
    assert goConfigurationProvider != null;
    this.goConfigurationProvider = goConfigurationProvider;
  }

  @Override
  public KahunaConfigurator get() {  
    // The providers are resolved left to right in the module method's parameter order
    // (configuration, context, identity handler, localization manager, configuration provider). If
    // one of them throws, the later ones are never asked.
    return Preconditions.checkNotNull(
        module.provideKahunaConfigurator(pConfigurationProvider.get(), pContextProvider.get(), pTravellerIdentityProvider.get(), pLocalizationManagerProvider.get(), goConfigurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KahunaConfigurator> create(KahunaModule module,
      Provider<GoConfiguration> pConfigurationProvider,
      Provider<Context> pContextProvider,
      Provider<TravellerIdentityHandler> pTravellerIdentityProvider,
      Provider<LocalizationManager> pLocalizationManagerProvider,
      Provider<GoConfigurationProvider> goConfigurationProvider) {  
    return new KahunaModule_ProvideKahunaConfiguratorFactory(module, pConfigurationProvider, pContextProvider, pTravellerIdentityProvider, pLocalizationManagerProvider, goConfigurationProvider);
  }
}
