/*
 * Supplies the EventBus for the onboarding screens by calling
 * OnboardingActivityModule.provideEventBus on every get.
 */
package net.brasaro.go.module.onboarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

public final class OnboardingActivityModule_ProvideEventBusFactory implements Factory<EventBus> {
  private final OnboardingActivityModule module;

  public OnboardingActivityModule_ProvideEventBusFactory(OnboardingActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EventBus get() {
    // Whether callers share one bus is decided by the module method; this factory neither caches
    // nor creates the bus itself.
    return Preconditions.checkNotNull(
        module.provideEventBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(OnboardingActivityModule module) {
    return new OnboardingActivityModule_ProvideEventBusFactory(module);
  }
}
