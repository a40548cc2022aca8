/*
 * Exposes the pager module's calendar border controller method as a Factory that needs nothing but
 * the module.
 */
package net.brasaro.go.module.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.platform.flights.presenter.search.controller.CalendarBorderController;

public final class ScreenSlidePageModule_ProvideCalendarBorderControllerFactory implements Factory<CalendarBorderController> {
  private final ScreenSlidePageModule module;

  public ScreenSlidePageModule_ProvideCalendarBorderControllerFactory(ScreenSlidePageModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public CalendarBorderController get() {  
    // The module creates a controller per call, so each get() returns a new one and the null check
    // never fails for this module.
    return Preconditions.checkNotNull(
        module.provideCalendarBorderController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CalendarBorderController> create(ScreenSlidePageModule module) {  
    return new ScreenSlidePageModule_ProvideCalendarBorderControllerFactory(module);
  }
}
