/*
 * Dagger factory that gets a Watchdog from CoreModule, which builds a new RealWatchdog on every
 * call, and rejects a null result.
 */
package net.brasaro.go.core.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.go.core.presenter.base.Watchdog;

public final class CoreModule_ProvideWatchdogFactory implements Factory<Watchdog> {
  private final CoreModule module;

  public CoreModule_ProvideWatchdogFactory(CoreModule module) {  
    assert module != null;
    this.module = module;  
  }

  @Override 
  public Watchdog get() {  
    // Each call returns a separate watchdog unless the component scopes this binding.
    return Preconditions.checkNotNull(module.provideWatchdog(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Watchdog> create(CoreModule module) {  
    return new CoreModule_ProvideWatchdogFactory(module);
  }
}
