/*
 * An enum-singleton Dagger factory whose get() returns a new DayViewConfiguration on each call,
 * never a cached one.
 */
package net.brasaro.platform.flights.configuration;

import dagger.internal.Factory;

public enum DayViewConfiguration_Factory implements Factory<DayViewConfiguration> {

  INSTANCE;

  @Override
  public DayViewConfiguration get() {
    return new DayViewConfiguration();
  }

  public static Factory<DayViewConfiguration> create() {
    return INSTANCE;
  }
}
