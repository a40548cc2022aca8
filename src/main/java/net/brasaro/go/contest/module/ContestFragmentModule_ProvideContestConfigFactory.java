/*
 * Wraps ContestFragmentModule.provideContestConfig as a Dagger Factory whose only input is the
 * module, and calls that method again on every get().
 */
package net.brasaro.go.contest.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.go.contest.configuration.ContestConfiguration;

public final class ContestFragmentModule_ProvideContestConfigFactory implements Factory<ContestConfiguration> {
  private final ContestFragmentModule module;

  public ContestFragmentModule_ProvideContestConfigFactory(ContestFragmentModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ContestConfiguration get() {  
    // If provideContestConfig returns null, checkNotNull throws a NullPointerException with this
    // message rather than passing null to the caller.
    return Preconditions.checkNotNull(
        module.provideContestConfig(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContestConfiguration> create(ContestFragmentModule module) {  
    return new ContestFragmentModule_ProvideContestConfigFactory(module);
  }
}
