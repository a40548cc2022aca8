/*
 * Declares one source of widget data: an rx Observable that emits lists of WidgetViewModel for a
 * given WidgetConfiguration.
 */
package net.brasaro.go.widget.manager;

import java.util.List;

import net.brasaro.go.widget.WidgetConfiguration;
import net.brasaro.go.widget.viewmodel.WidgetViewModel;

import rx.Observable;

/**
 * Defines simple methods for retrieving widget data
 */
public interface WidgetDataHandler {

    Observable<List<WidgetViewModel>> getWidgetData(WidgetConfiguration widgetConfiguration);


}
