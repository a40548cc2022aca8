/*
 * Dagger factory that asks CoreModule for an ExperimentAnalyticsInfo on each get() and throws a
 * NullPointerException if the module returns null.
 */
package net.brasaro.go.core.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.go.core.experimentation.ExperimentAnalyticsInfo;

public final class CoreModule_ProvideExperimentAnalyticsInfoFactory implements Factory<ExperimentAnalyticsInfo> {
  private final CoreModule module;

  public CoreModule_ProvideExperimentAnalyticsInfoFactory(CoreModule module) {  
    assert module != null;
    this.module = module;  
  }

  @Override 
  public ExperimentAnalyticsInfo get() {  
    // The module builds a new instance every call, so repeated injections share nothing unless the
    // component scopes it.
    return Preconditions.checkNotNull(module.provideExperimentAnalyticsInfo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExperimentAnalyticsInfo> create(CoreModule module) {  
    return new CoreModule_ProvideExperimentAnalyticsInfoFactory(module);
  }
}
