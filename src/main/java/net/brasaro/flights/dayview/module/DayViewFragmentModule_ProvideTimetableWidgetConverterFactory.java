/*
 * Builds a TimetableWidgetConverter on request by taking an ItineraryUtil from its provider and
 * passing it to DayViewFragmentModule.provideTimetableWidgetConverter, rejecting a null result.
 */
package net.brasaro.flights.dayview.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.platform.flights.converter.timetable.TimetableWidgetConverter;
import net.brasaro.platform.flights.util.ItineraryUtil;

public final class DayViewFragmentModule_ProvideTimetableWidgetConverterFactory implements Factory<TimetableWidgetConverter> {
  private final DayViewFragmentModule module;

  private final Provider<ItineraryUtil> itineraryUtilProvider;

  public DayViewFragmentModule_ProvideTimetableWidgetConverterFactory(
      DayViewFragmentModule module,
      Provider<ItineraryUtil> itineraryUtilProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null module or
    // provider is stored and fails with NullPointerException at the first get.
    assert module != null;
    this.module = module;
    assert itineraryUtilProvider != null;
    this.itineraryUtilProvider = itineraryUtilProvider;
  }

  @Override
  public TimetableWidgetConverter get() {
    // Each call pulls a fresh value from the ItineraryUtil provider and calls the module again, so
    // nothing is cached here.
    return Preconditions.checkNotNull(
        module.provideTimetableWidgetConverter(itineraryUtilProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimetableWidgetConverter> create(
      DayViewFragmentModule module,
      Provider<ItineraryUtil> itineraryUtilProvider) {
    return new DayViewFragmentModule_ProvideTimetableWidgetConverterFactory(module, itineraryUtilProvider);
  }
}
