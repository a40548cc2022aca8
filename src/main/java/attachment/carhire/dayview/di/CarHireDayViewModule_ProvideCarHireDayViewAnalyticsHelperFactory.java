/*
 * Factory that hands out the module's analytics helper. Each get() calls
 * provideCarHireDayViewAnalyticsHelper on the stored module and throws with the given message if
 * that returns null, and create is a static shortcut for the constructor.
 */
package attachment.carhire.dayview.di;

import attachment.carhire.dayview.core.analytics.CarHireDayViewAnalyticsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CarHireDayViewModule_ProvideCarHireDayViewAnalyticsHelperFactory
    implements Factory<CarHireDayViewAnalyticsHelper> {
  private final CarHireDayViewModule module;

  public CarHireDayViewModule_ProvideCarHireDayViewAnalyticsHelperFactory(
      CarHireDayViewModule module) {
    // Checked only when assertions are enabled; otherwise a null module fails later, inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public CarHireDayViewAnalyticsHelper get() {
    return Preconditions.checkNotNull(
        module.provideCarHireDayViewAnalyticsHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CarHireDayViewAnalyticsHelper>
      create(CarHireDayViewModule module) {
    return new CarHireDayViewModule_ProvideCarHireDayViewAnalyticsHelperFactory(module);
  }
}
