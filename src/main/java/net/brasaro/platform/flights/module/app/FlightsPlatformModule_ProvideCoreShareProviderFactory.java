/*
 * Adapts the module's share provider method, which yields a SocialUrlProvider, to Dagger's Factory
 * interface. The factory holds providers for a LocalizationManager, a Context and the navigation
 * experimentation handler. On each get() it resolves them in that order and passes them to the
 * module. The handler dependency can itself come from the navigation experimentation handler
 * factory in this package, so building a share provider may build a handler first.
 */
package net.brasaro.platform.flights.module.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.share.SocialUrlProvider;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;

public final class FlightsPlatformModule_ProvideCoreShareProviderFactory implements Factory<SocialUrlProvider> {
  private final FlightsPlatformModule module;

  /**
   * The providers are stored unresolved, so each get() fetches the current localization manager,
   * context and handler.
   */
  private final Provider<LocalizationManager> localizationManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<NewNavigationExperimentationHandler> newNavigationExperimentationHandlerProvider;

  /**
   * The asserts check each argument for null only when assertions are enabled.
   */
  public FlightsPlatformModule_ProvideCoreShareProviderFactory(FlightsPlatformModule module, Provider<LocalizationManager> localizationManagerProvider, Provider<Context> contextProvider, Provider<NewNavigationExperimentationHandler> newNavigationExperimentationHandlerProvider) {  
    assert module != null;
    this.module = module;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert newNavigationExperimentationHandlerProvider != null;
    this.newNavigationExperimentationHandlerProvider = newNavigationExperimentationHandlerProvider;
  }

  @Override 
  public SocialUrlProvider get() {  
    // Each call resolves three providers left to right and invokes the module once. A null return
    // raises a NullPointerException with the message.
    return Preconditions.checkNotNull(
        module.provideCoreShareProvider(localizationManagerProvider.get(), contextProvider.get(), newNavigationExperimentationHandlerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SocialUrlProvider> create(FlightsPlatformModule module, Provider<LocalizationManager> localizationManagerProvider, Provider<Context> contextProvider, Provider<NewNavigationExperimentationHandler> newNavigationExperimentationHandlerProvider) {  
    return new FlightsPlatformModule_ProvideCoreShareProviderFactory(module, localizationManagerProvider, contextProvider, newNavigationExperimentationHandlerProvider);
  }
}
