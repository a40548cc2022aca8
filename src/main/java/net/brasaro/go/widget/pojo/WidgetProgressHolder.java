package net.brasaro.go.widget.pojo;

/**
 * Holds no fields, so every instance is interchangeable.
 */
public class WidgetProgressHolder {
    // There are no payloads for this holder/class
}
