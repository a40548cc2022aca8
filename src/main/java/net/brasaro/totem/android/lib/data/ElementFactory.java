package net.brasaro.totem.android.lib.data;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.Serializable;

import net.brasaro.totem.android.lib.util.exceptions.ElementNotSupportedException;
import net.brasaro.totem.android.lib.util.exceptions.FactoryElementNotSupportedException;

/**
 * Generates objects that implement the {@link TotemElement} interface based off of a string type.
 */
public interface ElementFactory extends Serializable {

  /**
   * Creates a {@link TotemElement} for specific type
   *
   * @param context application context used to create new items
   * @param elementType the type of the element created
   *
   * @return a TotemElement to be displayed in a Totem
   * @throws net.brasaro.totem.android.lib.util.exceptions.ElementNotSupportedException element not supported
   */
  TotemElement makeTotemElement(Context context, String elementType) throws ElementNotSupportedException, FactoryElementNotSupportedException;

  /**
   * Returns a list of supported types by the ElementFactory.
   *
   * @return String array.
   */
  String[] supportedTypes();

  /**
   * TotemImpl calls this on each registration, before adding the factory to its list, and passes
   * the same mapper it uses for its own JSON conversion.
   */
  void injectObjectMapper(final ObjectMapper mapper);
}
