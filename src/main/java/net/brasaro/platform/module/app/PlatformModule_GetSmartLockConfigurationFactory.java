/*
 * Wraps PlatformModule.getSmartLockConfiguration as a Dagger Factory: each get() call asks the
 * module for a new configuration and rejects a null result.
 */
package net.brasaro.platform.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.platform.configuration.SmartLockConfiguration;

public final class PlatformModule_GetSmartLockConfigurationFactory implements Factory<SmartLockConfiguration> {
  private final PlatformModule module;

  public PlatformModule_GetSmartLockConfigurationFactory(PlatformModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public SmartLockConfiguration get() {  
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null.
    return Preconditions.checkNotNull(
        module.getSmartLockConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SmartLockConfiguration> create(PlatformModule module) {  
    return new PlatformModule_GetSmartLockConfigurationFactory(module);
  }
}
