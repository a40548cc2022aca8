/*
 * Dagger factory that gets the experiment manager holder from CoreModule, with a null check on
 * what the module returns.
 */
package net.brasaro.go.core.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.go.core.experimentation.ExperimentManagerHolder;

public final class CoreModule_ProvideExperimentManagerHolderFactory implements Factory<ExperimentManagerHolder> {
  private final CoreModule module;

  public CoreModule_ProvideExperimentManagerHolderFactory(CoreModule module) {  
    assert module != null;
    this.module = module;  
  }

  @Override 
  public ExperimentManagerHolder get() {  
    // No dependencies are passed, and each call yields a new holder from the module.
    return Preconditions.checkNotNull(module.provideExperimentManagerHolder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExperimentManagerHolder> create(CoreModule module) {  
    return new CoreModule_ProvideExperimentManagerHolderFactory(module);
  }
}
