/*
 * Dagger factory that supplies a contest configuration by calling provideContestConfig on the
 * module. That call needs no other dependencies, so only the module is held.
 */
package net.brasaro.go.contest.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.go.contest.configuration.ContestConfiguration;

public final class ContestBannerFragmentModule_ProvideContestConfigFactory implements Factory<ContestConfiguration> {
  private final ContestBannerFragmentModule module;

  public ContestBannerFragmentModule_ProvideContestConfigFactory(ContestBannerFragmentModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ContestConfiguration get() {  
    // The module builds a new configuration on every call, so each get returns a distinct object.
    // A null result would throw a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideContestConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContestConfiguration> create(ContestBannerFragmentModule module) {  
    return new ContestBannerFragmentModule_ProvideContestConfigFactory(module);
  }
}
