/*
 * Wraps GoApplicationModule.getProcessStartHelper as a Dagger Factory. Each get() calls the module
 * method again with no caching, and a null result becomes a NullPointerException carrying the
 * message below.
 */
package net.brasaro.go.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.go.application.appstart.ProcessStartHelper;

public final class GoApplicationModule_GetProcessStartHelperFactory
    implements Factory<ProcessStartHelper> {
  private final GoApplicationModule module;

  /**
   * The assert runs only when Java assertions are enabled.
   */
  public GoApplicationModule_GetProcessStartHelperFactory(GoApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ProcessStartHelper get() {
    return Preconditions.checkNotNull(
        module.getProcessStartHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProcessStartHelper> create(GoApplicationModule module) {
    return new GoApplicationModule_GetProcessStartHelperFactory(module);
  }
}
