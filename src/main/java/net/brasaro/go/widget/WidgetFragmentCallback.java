/*
 * Lets a fragment hand a finished WidgetConfiguration to its host.
 */
package net.brasaro.go.widget;

public interface WidgetFragmentCallback {
    void onSavePressed(WidgetConfiguration widgetConfiguration);
}
