/*
 * Fills a CarrierGroupView's ItineraryUtil field from a Provider and fetches a value from the
 * provider on each injection.
 */
package net.brasaro.flights.dayview.view.timetable;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.platform.flights.util.ItineraryUtil;

public final class CarrierGroupView_MembersInjector implements MembersInjector<CarrierGroupView> {
  private final Provider<ItineraryUtil> mItineraryUtilProvider;

  public CarrierGroupView_MembersInjector(Provider<ItineraryUtil> mItineraryUtilProvider) {
    assert mItineraryUtilProvider != null;
    this.mItineraryUtilProvider = mItineraryUtilProvider;
  }

  public static MembersInjector<CarrierGroupView> create(
      Provider<ItineraryUtil> mItineraryUtilProvider) {
    return new CarrierGroupView_MembersInjector(mItineraryUtilProvider);
  }

  /**
   * Rejects a null target with a NullPointerException; the assert in the constructor only checks
   * when Java assertions are enabled.
   */
  @Override
  public void injectMembers(CarrierGroupView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mItineraryUtil = mItineraryUtilProvider.get();
  }

  /**
   * Sets the field straight from the given provider, without the null check that injectMembers
   * makes.
   */
  public static void injectMItineraryUtil(
      CarrierGroupView instance, Provider<ItineraryUtil> mItineraryUtilProvider) {
    instance.mItineraryUtil = mItineraryUtilProvider.get();
  }
}
