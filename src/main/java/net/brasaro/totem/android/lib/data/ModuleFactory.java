package net.brasaro.totem.android.lib.data;

import android.content.Context;

import java.io.Serializable;

import net.brasaro.totem.android.lib.util.exceptions.FactoryModuleNotSupportedException;

/**
 * Generates objects that implement the {@link net.brasaro.totem.android.lib.data.TotemModule} interface based off of a string type.
 */
public interface ModuleFactory extends Serializable {

  /**
   * Creates a TotemModule with a specific module type
   *
   * @param context application context used to create new items
   * @param elementType the type of the module
   *
   * @return a TotemModule for the given type
   */
  TotemModule makeTotemModule(Context context, String elementType) throws FactoryModuleNotSupportedException;
}
