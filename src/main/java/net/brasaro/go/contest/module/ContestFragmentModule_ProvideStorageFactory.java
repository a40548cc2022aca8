/*
 * Creates the ReferralIdStorage by passing an Android Context and a ContestConfiguration to
 * ContestFragmentModule.provideStorage. ContestConfiguration is the type the config factory in
 * this package produces, and ReferralIdStorage is one of the presenter factory's eight inputs, so
 * this factory sits between the two in the chain.
 */
package net.brasaro.go.contest.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.contest.configuration.ContestConfiguration;
import net.brasaro.go.contest.managers.ReferralIdStorage;

public final class ContestFragmentModule_ProvideStorageFactory implements Factory<ReferralIdStorage> {
  private final ContestFragmentModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ContestConfiguration> configurationProvider;

  public ContestFragmentModule_ProvideStorageFactory(ContestFragmentModule module, Provider<Context> contextProvider, Provider<ContestConfiguration> configurationProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ReferralIdStorage get() {  
    // The Context is resolved before the configuration. Each call repeats both lookups and the
    // module call, and a null storage throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideStorage(contextProvider.get(), configurationProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReferralIdStorage> create(ContestFragmentModule module, Provider<Context> contextProvider, Provider<ContestConfiguration> configurationProvider) {  
    return new ContestFragmentModule_ProvideStorageFactory(module, contextProvider, configurationProvider);
  }
}
