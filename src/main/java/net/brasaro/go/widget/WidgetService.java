/*
 * Hands the widget host a WidgetAdapter for each widget that requests a collection. The data
 * manager is injected in onCreate and shared by every adapter this service creates. Each adapter
 * is seeded with the widget's stored models before it is returned.
 */
package net.brasaro.go.widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.RemoteViewsService;

import java.util.ArrayList;

import javax.inject.Inject;

import net.brasaro.go.core.dagger.DaggerService;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.widget.viewmodel.WidgetDataModel;
import net.brasaro.go.widget.viewmodel.WidgetViewModel;

public class WidgetService extends RemoteViewsService {

    public static final String TAG = "WidgetService";

    @Inject
    WidgetDataManager mWidgetDataManager;

    @Override
    public void onCreate() {
        super.onCreate();
        ((AppComponent) DaggerService.getDaggerComponent(getApplicationContext())).inject(this);
    }

    @Override
    public RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        SLOG.d(TAG, "onGetViewFactory, widgetId: " + widgetId);

        WidgetAdapter adapter = new WidgetAdapter(getApplicationContext(), intent, mWidgetDataManager);

        // Reads by the id from the intent; an intent without an id looks up INVALID_APPWIDGET_ID.
        WidgetDataModel widgetItemHolder = mWidgetDataManager.getData(widgetId);

        if (widgetItemHolder == null || widgetItemHolder.getModels() == null) {
            adapter.setWidgetItems(new ArrayList<WidgetViewModel>());
        } else {
            // These models are unfiltered and ignore the data state; the adapter's next
            // onDataSetChanged replaces them with the filtered list.
            adapter.setWidgetItems(widgetItemHolder.getModels());
        }

        return adapter;
    }
}
