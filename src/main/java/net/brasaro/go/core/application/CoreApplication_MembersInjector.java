/*
 * Dagger members injector that fills CoreApplication's event bus field from a provider, calling
 * the provider's get() once per injection.
 */
package net.brasaro.go.core.application;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;

public final class CoreApplication_MembersInjector implements MembersInjector<CoreApplication> {
  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  public CoreApplication_MembersInjector(
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider) {
    // The assert only runs when JVM assertions are enabled; otherwise a null provider is stored
    // and the failure surfaces later as an NPE on get().
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
  }

  public static MembersInjector<CoreApplication> create(
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider) {
    return new CoreApplication_MembersInjector(mInstrumentationEventBusProvider);
  }

  @Override
  public void injectMembers(CoreApplication instance) {
    // A null instance is rejected before the provider is asked for a value, so get() is not called
    // for a failed injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mInstrumentationEventBus = mInstrumentationEventBusProvider.get();
  }

  /**
   * Static variant that takes the provider per call and has no null check, so a null instance
   * fails with an NPE at the field write.
   */
  public static void injectMInstrumentationEventBus(
      CoreApplication instance,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider) {
    instance.mInstrumentationEventBus = mInstrumentationEventBusProvider.get();
  }
}
