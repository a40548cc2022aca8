/*
 * Turns provideFloatingView into a Factory<FloatingView>; each get() returns the module's new
 * object after a null check, and create is a static shorthand for the constructor.
 */
package net.brasaro.go.core.sample.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.go.core.view.FloatingView;

public final class SampleCoreAppModule_ProvideFloatingViewFactory implements Factory<FloatingView> {
  private final SampleCoreAppModule module;

  public SampleCoreAppModule_ProvideFloatingViewFactory(SampleCoreAppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FloatingView get() {
    return Preconditions.checkNotNull(
        module.provideFloatingView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FloatingView> create(SampleCoreAppModule module) {
    return new SampleCoreAppModule_ProvideFloatingViewFactory(module);
  }
}
