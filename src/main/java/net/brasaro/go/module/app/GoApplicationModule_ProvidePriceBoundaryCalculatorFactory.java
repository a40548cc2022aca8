/*
 * Supplies a PriceBoundaryCalculator from GoApplicationModule.providePriceBoundaryCalculator,
 * which takes no arguments. A null return from the module is turned into a NullPointerException.
 */
package net.brasaro.go.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.go.util.coloring.PriceBoundaryCalculator;

public final class GoApplicationModule_ProvidePriceBoundaryCalculatorFactory implements Factory<PriceBoundaryCalculator> {
  private final GoApplicationModule module;

  /**
   * The module is the only dependency; its null check is an assert and applies only with
   * assertions enabled.
   */
  public GoApplicationModule_ProvidePriceBoundaryCalculatorFactory(GoApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  /**
   * Calls the module again on every request; any reuse of the calculator is up to the module.
   */
  @Override
  public PriceBoundaryCalculator get() {  
    return Preconditions.checkNotNull(
        module.providePriceBoundaryCalculator(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PriceBoundaryCalculator> create(GoApplicationModule module) {  
    return new GoApplicationModule_ProvidePriceBoundaryCalculatorFactory(module);
  }
}
