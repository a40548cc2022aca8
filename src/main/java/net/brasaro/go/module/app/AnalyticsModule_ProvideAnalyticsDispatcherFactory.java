/*
 * Hands out the analytics dispatcher by calling AnalyticsModule.provideAnalyticsDispatcher on each
 * get. The factory caches nothing, so whether callers share one dispatcher is up to the module or
 * its caller.
 */
package net.brasaro.go.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.analyticscore.AnalyticsDispatcher;

public final class AnalyticsModule_ProvideAnalyticsDispatcherFactory implements Factory<AnalyticsDispatcher> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideAnalyticsDispatcherFactory(AnalyticsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AnalyticsDispatcher get() {
    // A null from the module becomes a NullPointerException with this message instead of reaching
    // the injected field.
    return Preconditions.checkNotNull(
        module.provideAnalyticsDispatcher(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsDispatcher> create(AnalyticsModule module) {
    return new AnalyticsModule_ProvideAnalyticsDispatcherFactory(module);
  }
}
