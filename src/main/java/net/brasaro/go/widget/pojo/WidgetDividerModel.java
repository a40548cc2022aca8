/*
 * Has no fields; its type alone marks a divider entry.
 */
package net.brasaro.go.widget.pojo;

public class WidgetDividerModel {
}
