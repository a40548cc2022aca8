/*
 * Delegates get() to provideFacebookAnalyticsHelper, returning a new no-op helper per call and
 * throwing NullPointerException with the fixed message should the module return null.
 */
package net.brasaro.go.core.sample.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;

public final class SampleCoreAppModule_ProvideFacebookAnalyticsHelperFactory implements Factory<FacebookAnalyticsHelper> {
  private final SampleCoreAppModule module;

  public SampleCoreAppModule_ProvideFacebookAnalyticsHelperFactory(SampleCoreAppModule module) {
    // Checked only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public FacebookAnalyticsHelper get() {
    return Preconditions.checkNotNull(
        module.provideFacebookAnalyticsHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FacebookAnalyticsHelper> create(SampleCoreAppModule module) {
    return new SampleCoreAppModule_ProvideFacebookAnalyticsHelperFactory(module);
  }
}
