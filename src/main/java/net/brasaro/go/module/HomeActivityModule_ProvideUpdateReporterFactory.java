/*
 * Adapts HomeActivityModule.provideUpdateReporter to the Factory interface. Each get() call asks
 * the module for an UpdateReporter and rejects a null result with a NullPointerException that
 * carries the message below.
 */
package net.brasaro.go.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.go.util.reporting.UpdateReporter;

public final class HomeActivityModule_ProvideUpdateReporterFactory implements Factory<UpdateReporter> {
  private final HomeActivityModule module;

  public HomeActivityModule_ProvideUpdateReporterFactory(HomeActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UpdateReporter get() {
    // No result is cached, so every call reaches the module again.
    return Preconditions.checkNotNull(
        module.provideUpdateReporter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdateReporter> create(HomeActivityModule module) {
    return new HomeActivityModule_ProvideUpdateReporterFactory(module);
  }
}
