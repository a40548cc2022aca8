/*
 * Exposes provideAnalyticsDispatcher through Factory.get(), which delegates to the module on every
 * call and rejects a null result with a NullPointerException.
 */
package net.brasaro.go.core.sample.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.analyticscore.AnalyticsDispatcher;

public final class SampleCoreAppModule_ProvideAnalyticsDispatcherFactory implements Factory<AnalyticsDispatcher> {
  private final SampleCoreAppModule module;

  public SampleCoreAppModule_ProvideAnalyticsDispatcherFactory(SampleCoreAppModule module) {
    // Enforced only with assertions enabled; without them a null module surfaces as a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public AnalyticsDispatcher get() {
    return Preconditions.checkNotNull(
        module.provideAnalyticsDispatcher(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsDispatcher> create(SampleCoreAppModule module) {
    return new SampleCoreAppModule_ProvideAnalyticsDispatcherFactory(module);
  }
}
