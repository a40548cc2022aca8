/*
 * A Dagger factory written as a single-constant enum; the shared INSTANCE creates a new
 * DateSelectionStorageConfiguration on every get() call.
 */
package net.brasaro.platform.flights.configuration;

import dagger.internal.Factory;

public enum DateSelectionStorageConfiguration_Factory implements Factory<DateSelectionStorageConfiguration> {

  INSTANCE;

  @Override
  public DateSelectionStorageConfiguration get() {
    return new DateSelectionStorageConfiguration();
  }

  public static Factory<DateSelectionStorageConfiguration> create() {
    return INSTANCE;
  }
}
