/*
 * Supplies ColorInterpolator objects through a single enum constant that acts as the factory, and
 * builds a new ColorInterpolator on every get.
 */
package net.brasaro.go.core.util;

import dagger.internal.Factory;

public enum ColorInterpolator_Factory implements Factory<ColorInterpolator> {
  INSTANCE;

  @Override
  public ColorInterpolator get() {
    return new ColorInterpolator();
  }

  public static Factory<ColorInterpolator> create() {
    return INSTANCE;
  }
}
