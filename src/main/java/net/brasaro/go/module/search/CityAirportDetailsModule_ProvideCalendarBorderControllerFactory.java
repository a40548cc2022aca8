/*
 * Exposes the module's calendar border controller method as a Factory whose only dependency is the
 * module itself.
 */
package net.brasaro.go.module.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.platform.flights.presenter.search.controller.CalendarBorderController;

public final class CityAirportDetailsModule_ProvideCalendarBorderControllerFactory implements Factory<CalendarBorderController> {
  private final CityAirportDetailsModule module;

  public CityAirportDetailsModule_ProvideCalendarBorderControllerFactory(CityAirportDetailsModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public CalendarBorderController get() {  
    // Each get() calls the module again, and the module constructs a new controller every time, so
    // two calls return two distinct objects and this null check cannot trip.
    return Preconditions.checkNotNull(
        module.provideCalendarBorderController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CalendarBorderController> create(CityAirportDetailsModule module) {  
    return new CityAirportDetailsModule_ProvideCalendarBorderControllerFactory(module);
  }
}
