/*
 * Stores and loads a widget's configuration and its data model, each keyed by the widget id.
 */
package net.brasaro.go.widget;

import net.brasaro.go.widget.viewmodel.WidgetDataModel;

public interface WidgetDataManager {
    void putConfig(int appWidgetId, WidgetConfiguration value);

    WidgetConfiguration getConfig(int appWidgetId);

    void putData(int appWidgetId, WidgetDataModel value);

    WidgetDataModel getData(int appWidgetId);

    void deleteData(int appWidgetId);
}
