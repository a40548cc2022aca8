/*
 * Wraps SampleCoreAppModule.provideActivityStartStopCallback as a Factory: get() calls the module
 * method each time and throws NullPointerException with the given message if it returns null.
 */
package net.brasaro.go.core.sample.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.go.core.activity.base.ActivityStartStopCallback;

public final class SampleCoreAppModule_ProvideActivityStartStopCallbackFactory
        implements Factory<ActivityStartStopCallback> {
  private final SampleCoreAppModule module;

  public SampleCoreAppModule_ProvideActivityStartStopCallbackFactory(SampleCoreAppModule module) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null module is stored
    // and get() fails instead.
    assert module != null;
    this.module = module;
  }

  @Override
  public ActivityStartStopCallback get() {
    return Preconditions.checkNotNull(
        module.provideActivityStartStopCallback(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivityStartStopCallback> create(SampleCoreAppModule module) {
    return new SampleCoreAppModule_ProvideActivityStartStopCallbackFactory(module);
  }
}
