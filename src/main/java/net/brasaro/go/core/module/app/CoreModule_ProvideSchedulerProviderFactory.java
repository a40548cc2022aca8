/*
 * Dagger factory that calls CoreModule.provideSchedulerProvider on every get without caching it,
 * so any reuse of one instance depends on the module or the component scope.
 */
package net.brasaro.go.core.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.go.core.application.SchedulerProvider;

public final class CoreModule_ProvideSchedulerProviderFactory implements Factory<SchedulerProvider> {
  private final CoreModule module;

  public CoreModule_ProvideSchedulerProviderFactory(CoreModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    // A null from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSchedulerProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SchedulerProvider> create(CoreModule module) {
    return new CoreModule_ProvideSchedulerProviderFactory(module);
  }
}
