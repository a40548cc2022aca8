/*
 * Supplies a SmartLockHandler from three dependencies, a TravellerIdentityHandler, a
 * Storage<Boolean> and a PlatformConfigurationProvider, passed in that order to
 * PlatformModule.provideSmartLockHandler. Each get() call resolves all three providers afresh and
 * throws a NullPointerException if the module returns null.
 */
package net.brasaro.platform.module.app;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.platform.configuration.PlatformConfigurationProvider;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.platform.identity.smartlock.SmartLockHandler;

public final class PlatformModule_ProvideSmartLockHandlerFactory implements Factory<SmartLockHandler> {
  private final PlatformModule module;

  private final Provider<TravellerIdentityHandler> travellerIdentityProvider;

  /**
   * Unlike the day view init storage, which holds strings, this storage holds Boolean values.
   */
  private final Provider<Storage<Boolean>> storageProvider;

  private final Provider<PlatformConfigurationProvider> platformConfigurationProvider;

  public PlatformModule_ProvideSmartLockHandlerFactory(PlatformModule module, Provider<TravellerIdentityHandler> travellerIdentityProvider, Provider<Storage<Boolean>> storageProvider, Provider<PlatformConfigurationProvider> platformConfigurationProvider) {  
    // Asserts run only when assertions are enabled; otherwise a null provider is kept and fails
    // later inside get().
    assert module != null;
    this.module = module;
    assert travellerIdentityProvider != null;
    this.travellerIdentityProvider = travellerIdentityProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert platformConfigurationProvider != null;
    this.platformConfigurationProvider = platformConfigurationProvider;
  }

  @Override
  public SmartLockHandler get() {  
    // The identity handler is resolved first and the configuration provider last, following Java's
    // left-to-right argument evaluation; an exception from one provider skips the rest.
    SmartLockHandler provided = module.provideSmartLockHandler(travellerIdentityProvider.get(), storageProvider.get(), platformConfigurationProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SmartLockHandler> create(PlatformModule module, Provider<TravellerIdentityHandler> travellerIdentityProvider, Provider<Storage<Boolean>> storageProvider, Provider<PlatformConfigurationProvider> platformConfigurationProvider) {  
    return new PlatformModule_ProvideSmartLockHandlerFactory(module, travellerIdentityProvider, storageProvider, platformConfigurationProvider);
  }
}
