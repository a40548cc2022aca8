/*
 * Supplies the EventBus bound in CityAirportDetailsActivityModule by calling its provideEventBus
 * on every get.
 */
package net.brasaro.go.module.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

public final class CityAirportDetailsActivityModule_ProvideEventBusFactory implements Factory<EventBus> {
  private final CityAirportDetailsActivityModule module;

  public CityAirportDetailsActivityModule_ProvideEventBusFactory(CityAirportDetailsActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EventBus get() {
    // This bus comes from a different module than the onboarding one, and this class keeps no
    // instance, so any reuse depends solely on what the module method returns.
    return Preconditions.checkNotNull(
        module.provideEventBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(CityAirportDetailsActivityModule module) {
    return new CityAirportDetailsActivityModule_ProvideEventBusFactory(module);
  }
}
