/*
 * Dagger Factory around provideAnalyticsEventBus. get() invokes the module method on every call
 * and throws a NullPointerException if it returns null.
 */
package net.brasaro.go.module.app;

import com.google.common.eventbus.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoApplicationModule_ProvideAnalyticsEventBusFactory implements Factory<EventBus> {
  private final GoApplicationModule module;

  public GoApplicationModule_ProvideAnalyticsEventBusFactory(GoApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * This method by itself hands out a new EventBus on each call, because the module body runs
   * every time.
   */
  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(
        module.provideAnalyticsEventBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(GoApplicationModule module) {
    return new GoApplicationModule_ProvideAnalyticsEventBusFactory(module);
  }
}
