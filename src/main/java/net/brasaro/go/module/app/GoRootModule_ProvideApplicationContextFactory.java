/*
 * Supplies the application Context from GoRootModule.provideApplicationContext, fetched anew on
 * each get. The result is never null when returned, since a null from the module is turned into an
 * exception.
 */
package net.brasaro.go.module.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoRootModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final GoRootModule module;

  public GoRootModule_ProvideApplicationContextFactory(GoRootModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideApplicationContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(GoRootModule module) {
    return new GoRootModule_ProvideApplicationContextFactory(module);
  }
}
