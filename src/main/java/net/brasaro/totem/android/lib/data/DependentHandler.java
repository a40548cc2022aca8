package net.brasaro.totem.android.lib.data;

import net.brasaro.totem.android.lib.data.event.TotemValueChangedEvent;
import net.brasaro.totem.android.lib.util.TotemCalculatedValueType;

/**
 * The {@link DependentHandler} class handles calculated and updating values within the Totem framework.
 *
 * The value can be defined as:
 * Injected: the value is injected into the template from the injected values.
 * Expression: the value is interpreted as an expression, eg {@code price:currency:amount} or {@code date:type:value}, and formatted
 * Dependent: the value is dependent on one of the other elements and will be updated when that element is changed.
 */
public interface DependentHandler {

  /**
   * Handles a new value from either the user or a defined injected variable.
   * Definition of a "key/value" pair being handled is defined as such:
   *
   * key: the key identifying an injected or dependent value in a template.
   * value: The value to be inserted in it's place.
   *
   * Once done handling the new value to be injected a notification will be sent via the {@link TotemEventBus}
   * with a {@link net.brasaro.totem.android.lib.data.event.DependentValueChangeEvent} object informing
   * the system that a value has changed.
   * @param key the key the value is identified by.
   * @param value the value to be displayed
   * @param type value specifying what type of value will be inserted.
   */
  void handleValue(String key, String value, TotemCalculatedValueType type);

  /**
   * Calls notify for all different value types
   */
  void notifyAllTypes();

  /**
   * Notifies the system to replace any keys of a specific type
   * @param type the type of keys to be replaced, eg {@code TotemCalculatedValueType.INJECTED}
   */
  void notify(TotemCalculatedValueType type);

  /**
   *  Formats a template according to defined templating rules (outlined above)
   * @param template to insert values into
   * @return template with inserted values
   */
  String format(String template);

  /**
   * Takes an expression, for example {@code price:currency:9.99}, and template and returns generated string.
   * @param expression expression to be formatted
   * @param template The base template string that the expression will be taken out from.
   * @return expression substituted in with generated value.
   */
  String formatExpression(String expression, String template);

  /**
   *  Loops through all dependentValues values and updates the dependentValues value using
   *  {@link Totem} and {@link DependentProvider} element getDependentData
   *  @param totem takes {@link Totem#getTotemElementById(String)} for the element to provide a
   *  {@link DependentProvider}.
   */
  void refreshDependentValues(Totem totem);

  /**
   * Handles a TotemValueChangedEvent and updates the dependent value
   * if the element is a DependentProvider.
   * @param totemValueChangedEvent data for element
   * @param totem contains all elements in the Totem layout
   */
  void handleValueChangedEvent(TotemValueChangedEvent totemValueChangedEvent, Totem totem);
}
