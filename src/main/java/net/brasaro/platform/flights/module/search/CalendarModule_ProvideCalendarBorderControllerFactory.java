/*
 * Wraps CalendarModule.provideCalendarBorderController as a Dagger Factory. It needs no
 * dependencies, so each get just calls the module method and rejects a null result.
 */
package net.brasaro.platform.flights.module.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.platform.flights.presenter.search.controller.CalendarBorderController;

public final class CalendarModule_ProvideCalendarBorderControllerFactory implements Factory<CalendarBorderController> {
  private final CalendarModule module;

  public CalendarModule_ProvideCalendarBorderControllerFactory(
      CalendarModule module) {  
    // Enforced only with assertions enabled; otherwise a null module surfaces as a
    // NullPointerException in get.
    assert module != null;
    this.module = module;
  }

  @Override
  public CalendarBorderController get() {  
    return Preconditions.checkNotNull(
        module.provideCalendarBorderController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CalendarBorderController> create(
      CalendarModule module) {  
    return new CalendarModule_ProvideCalendarBorderControllerFactory(module);
  }
}
