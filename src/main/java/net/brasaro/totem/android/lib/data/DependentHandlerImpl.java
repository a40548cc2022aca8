/*
 * Keeps two string maps, injected and dependent, whose keys name placeholders in templates. format
 * replaces the three placeholder kinds that TotemCalculatedValueType finds, and expression
 * placeholders are rendered as prices or dates. handleValue stores a value and publishes
 * DependentValueChangeEvents on TotemEventBus. handleValueChangedEvent and refreshDependentValues
 * pull fresh values from elements that implement DependentProvider, found through a Totem. The
 * constructor injects the date format from a new component before any date expression can be
 * formatted.
 */
package net.brasaro.totem.android.lib.data;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brasaro.totem.android.lib.data.event.DependentValueChangeEvent;
import net.brasaro.totem.android.lib.data.event.TotemValueChangedEvent;
import net.brasaro.totem.android.lib.util.TotemCalculatedValueType;
import net.brasaro.totem.android.lib.util.TotemEventBus;
import net.brasaro.totem.android.lib.util.exceptions.ElementNotFoundException;

/**
 * Handles value substitution for view.
 */
public class DependentHandlerImpl implements DependentHandler {

  private static final String PRICE = "price";
  private static final String DATE = "date";
  private static final String DEFAULT_REPLACE = "";

  /**
   * Set during construction by the component's injector; a date expression fails with a
   * NullPointerException if it is unset.
   */
  SimpleDateFormat simpleDateFormat;

  /**
   * Both maps are held by reference, so handleValue writes into the caller's maps until
   * refreshDependentValues swaps dependentValues for a new map.
   */
  Map<String, String> dependentValues;
  Map<String, String> injectedValues;


  public DependentHandlerImpl(Map<String, String> dependentValues, Map<String, String> injectedValues) {
    this.dependentValues = dependentValues;
    this.injectedValues = injectedValues;
    // A new component is built per handler, so the SimpleDateFormat is not shared with any
    // TotemImpl's component.
    DaggerTotemApplicationComponent.builder().build().inject(this);
  }

  @Override
  public void handleValue(String key, String value, TotemCalculatedValueType type) {
    // Only INJECTED and DEPENDENT store a value; any other type, such as EXPRESSION, stores
    // nothing but still reaches notify.
    switch (type) {
      case INJECTED:
        injectedValues.put(key, value);
        break;
      case DEPENDENT:
        dependentValues.put(key, value);
        break;
    }
    // Publishes an event for every key of that type, not only the key just stored.
    notify(type);
  }

  @Override
  public String format(String template) {
    String returnString = template;

    // Keys are collected once from the original template, so a placeholder that appears only
    // inside a substituted value is never looked up.
    List<String> injectedKeys = TotemCalculatedValueType.INJECTED.getKeys(template);
    List<String> dependentKeys = TotemCalculatedValueType.DEPENDENT.getKeys(template);
    List<String> expressionKeys = TotemCalculatedValueType.EXPRESSION.getKeys(template);

    for (String uKey : injectedKeys) {
      String key = TotemCalculatedValueType.INJECTED.strip(uKey);
      String replace = injectedValues.get(key);
      // A key with no stored value becomes an empty string, so the placeholder vanishes rather
      // than staying in the output.
      if (replace == null) {
        replace = DEFAULT_REPLACE;
      }
      // String.replace swaps every occurrence, so a placeholder repeated in the template is filled
      // in one pass.
      returnString = returnString.replace(uKey, replace);
    }

    for (String dKey : dependentKeys) {
      String key = TotemCalculatedValueType.DEPENDENT.strip(dKey);
      String replace = dependentValues.get(key);
      if (replace == null) {
        replace = DEFAULT_REPLACE;
      }
      returnString = returnString.replace(dKey, replace);
    }

    for (String dKey : expressionKeys) {
      // Unsupported or malformed expressions give null, which is turned into an empty string
      // below.
      String replace = formatExpression(dKey, template);
      if (replace == null) {
        replace = DEFAULT_REPLACE;
      }
      returnString = returnString.replace(dKey, replace);
    }

    return returnString;
  }

  /**
   * Takes an expression, for example {@code price:currency:9.99}, and template and returns generated string.
   *
   * @param expression expression to be formatted
   * @param template   The base template string that the expression will be taken out from.
   *
   * @return expression substituted in with generated value.
   */
  @Override
  public String formatExpression(String expression, String template) {
    String formattedString = null;
    String strippedString = TotemCalculatedValueType.EXPRESSION.strip(expression);
    // Splits on every colon: price:EUR:9.99 gives three parts, and date:x:10:30 gives four, of
    // which only 10 is used as the value. Fewer than three parts, or an unknown first part, leaves
    // the result null.
    String[] values = strippedString.split(":");
    if (values.length > 2) {
      switch (values[0]) {
        case PRICE:
          final String currency = values[1];
          final String price = values[2];
          // Formats in the device's default locale; the currency is overridden below only when the
          // code is recognised.
          NumberFormat priceFormat = NumberFormat.getCurrencyInstance();
          try {
            // An unknown currency code throws IllegalArgumentException, and the default locale's
            // currency is kept.
            Currency instance = Currency.getInstance(currency);
            priceFormat.setCurrency(instance);
          } catch (IllegalArgumentException e) {
            // Ignore and use default currency
          }
          // A non-numeric amount throws NumberFormatException, which is not caught here and so
          // leaves format as well.
          formattedString = priceFormat.format(Double.valueOf(price));
          break;
        case DATE:
          // The middle part is not read for dates; only the third part is parsed.
          final String date = values[2];

          try {
            // Parsing and formatting with the same pattern rewrites a matching date in that
            // pattern; text that does not parse is returned as it was.
            formattedString = simpleDateFormat.format(simpleDateFormat.parse(date));
          } catch (ParseException e) {
              formattedString = date;
          }
          break;
      }
    }
    return formattedString;
  }

  @Override
  public void notifyAllTypes() {
    // Runs over every enum constant; notify does nothing for types other than INJECTED and
    // DEPENDENT.
    for (TotemCalculatedValueType type : TotemCalculatedValueType.values()) {
      notify(type);
    }
  }

  @Override
  public void notify(TotemCalculatedValueType type) {
    switch (type) {
      case INJECTED:
        // One event per stored key, whether or not its value changed.
        for (String key : injectedValues.keySet()) {
          TotemEventBus.INSTANCE.publish(new DependentValueChangeEvent(key, TotemCalculatedValueType.INJECTED));
        }
        break;
      case DEPENDENT:
        for (String key : dependentValues.keySet()) {
          TotemEventBus.INSTANCE.publish(new DependentValueChangeEvent(key, TotemCalculatedValueType.DEPENDENT));
        }
        break;
    }
  }

  @Override
  public void refreshDependentValues(Totem totem) {
    // Only keys already in dependentValues are refreshed; a key whose element is missing or is not
    // a DependentProvider is dropped from the new map.
    Map<String, String> temp = new HashMap<>();
    for (Map.Entry<String, String> entry : dependentValues.entrySet()) {
      TotemElement element;
      try {
        element = totem.getTotemElementById(entry.getKey());
      } catch (ElementNotFoundException e) {
        continue;
      }
      if (element instanceof DependentProvider) {
        temp.put(entry.getKey(), ((DependentProvider) element).getDependentData());
      }
    }
    // Replaces the map reference and publishes nothing; callers must call notify themselves to
    // spread the new values.
    dependentValues = temp;
  }

  @Override
  public void handleValueChangedEvent(TotemValueChangedEvent totemValueChangedEvent, Totem totem) {
    TotemElement element;
    try {
      // Events for ids with no matching element are ignored.
      element = totem.getTotemElementById(totemValueChangedEvent.getId());
    } catch (ElementNotFoundException e) {
      return;
    }
    if (element instanceof DependentProvider) {
      // Stores the element's current data under its id and publishes events for every dependent
      // key.
      handleValue(totemValueChangedEvent.getId(), ((DependentProvider) element).getDependentData(), TotemCalculatedValueType.DEPENDENT);
    }
  }
}
