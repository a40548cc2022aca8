/*
 * Supplies the ExperimentManager: get() obtains an ExperimentManagerHolder from its provider and
 * passes it to provideExperimentManager, which registers the new manager in that holder before
 * returning it. Because nothing is cached here, each get() creates another manager and registers
 * it again.
 */
package net.brasaro.go.core.sample.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.experimentation.ExperimentManager;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;

public final class SampleCoreAppModule_ProvideExperimentManagerFactory implements Factory<ExperimentManager> {
  private final SampleCoreAppModule module;
  private final Provider<ExperimentManagerHolder> experimentManagerHolderProvider;

  public SampleCoreAppModule_ProvideExperimentManagerFactory(SampleCoreAppModule module, Provider<ExperimentManagerHolder> experimentManagerHolderProvider) {
    assert module != null;
    this.module = module;
    // Like the module check, this runs only with assertions enabled.
    assert experimentManagerHolderProvider != null;
    this.experimentManagerHolderProvider = experimentManagerHolderProvider;
  }

  @Override
  public ExperimentManager get() {
    // The holder is requested before the manager is built; if the provider throws, no manager is
    // created or registered.
    return Preconditions.checkNotNull(
        module.provideExperimentManager(experimentManagerHolderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExperimentManager> create(SampleCoreAppModule module, Provider<ExperimentManagerHolder> experimentManagerHolderProvider) {
    return new SampleCoreAppModule_ProvideExperimentManagerFactory(module, experimentManagerHolderProvider);
  }
}
