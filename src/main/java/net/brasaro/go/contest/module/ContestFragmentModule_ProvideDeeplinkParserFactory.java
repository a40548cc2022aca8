/*
 * Wraps ContestFragmentModule.provideDeeplinkParser as a Dagger Factory that needs only the module
 * and calls that method again on each get().
 */
package net.brasaro.go.contest.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.go.contest.deeplink.ContestDeeplinkParser;

public final class ContestFragmentModule_ProvideDeeplinkParserFactory implements Factory<ContestDeeplinkParser> {
  private final ContestFragmentModule module;

  public ContestFragmentModule_ProvideDeeplinkParserFactory(ContestFragmentModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ContestDeeplinkParser get() {  
    // A null parser from the module makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideDeeplinkParser(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContestDeeplinkParser> create(ContestFragmentModule module) {  
    return new ContestFragmentModule_ProvideDeeplinkParserFactory(module);
  }
}
