/*
 * Dagger factory whose get delegates to ContestModule.provideHttpAdapter with no inputs and throws
 * a NullPointerException if the module returns null.
 */
package net.brasaro.go.contest.module;

import com.brasaro.sdk.common.network.HttpAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContestModule_ProvideHttpAdapterFactory implements Factory<HttpAdapter> {
  private final ContestModule module;

  /**
   * The assert only fires with assertions enabled, so a null module otherwise fails on the first
   * get.
   */
  public ContestModule_ProvideHttpAdapterFactory(ContestModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public HttpAdapter get() {  
    return Preconditions.checkNotNull(
        module.provideHttpAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpAdapter> create(ContestModule module) {  
    return new ContestModule_ProvideHttpAdapterFactory(module);
  }
}
