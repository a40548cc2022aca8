/*
 * Supplies GoConfiguration by calling GoRootModule.provideGoConfiguration on each get(). A null
 * return is turned into a NullPointerException with a fixed message.
 */
package net.brasaro.go.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.go.application.GoConfiguration;

public final class GoRootModule_ProvideGoConfigurationFactory implements Factory<GoConfiguration> {
  private final GoRootModule module;

  /**
   * The module null check is an assert, active only with assertions enabled.
   */
  public GoRootModule_ProvideGoConfigurationFactory(GoRootModule module) {  
    assert module != null;
    this.module = module;
  }

  /**
   * A new GoConfiguration is created on every call, because the module method always uses new;
   * there is no caching here.
   */
  @Override
  public GoConfiguration get() {  
    return Preconditions.checkNotNull(
        module.provideGoConfiguration(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoConfiguration> create(GoRootModule module) {  
    return new GoRootModule_ProvideGoConfigurationFactory(module);
  }
}
