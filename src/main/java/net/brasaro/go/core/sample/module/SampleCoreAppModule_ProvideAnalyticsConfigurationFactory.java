/*
 * Adapts provideAnalyticsConfiguration to the Factory interface; create and the constructor both
 * capture the module, and each get() asks it again, so callers receive a fresh configuration
 * object per call.
 */
package net.brasaro.go.core.sample.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.go.core.configuration.AnalyticsConfiguration;

public final class SampleCoreAppModule_ProvideAnalyticsConfigurationFactory implements Factory<AnalyticsConfiguration> {
  private final SampleCoreAppModule module;

  public SampleCoreAppModule_ProvideAnalyticsConfigurationFactory(SampleCoreAppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AnalyticsConfiguration get() {
    // checkNotNull turns a null result into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideAnalyticsConfiguration(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsConfiguration> create(SampleCoreAppModule module) {
    return new SampleCoreAppModule_ProvideAnalyticsConfigurationFactory(module);
  }
}
