/*
 * Supplies the rows of a home-screen collection widget through RemoteViews. The widget id comes
 * from the intent once, and each onDataSetChanged reloads that widget's configuration and data
 * from the WidgetDataManager. It then keeps only the models allowed by the configured filters.
 * getViewAt turns the list held at that moment into row views and attaches a click intent to each.
 */
package net.brasaro.go.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.go.R;
import net.brasaro.go.widget.viewmodel.WidgetDataModel;
import net.brasaro.go.widget.viewmodel.WidgetViewModel;

public class WidgetAdapter implements RemoteViewsService.RemoteViewsFactory {

    private Context mContext;
    /**
     * Falls back to INVALID_APPWIDGET_ID when the intent has no id; every store lookup then uses
     * that value.
     */
    private int mAppWidgetId;
    private WidgetDataManager mWidgetDataManager;

    private List<WidgetViewModel> mWidgetItems = new ArrayList();

    public WidgetAdapter(Context context, Intent intent, WidgetDataManager widgetDataManager) {
        mContext = context;
        mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        mWidgetDataManager = widgetDataManager;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public RemoteViews getViewAt(int position) {
        // Returns null for a position past the end of the list.
        WidgetViewModel item = getItemAt(position);
        RemoteViews rv = new RemoteViews(mContext.getPackageName(),
                R.layout.cell_widget_item);

        // With no item, the row is the bare layout with no text and no click intent.
        if (item != null) {
            rv.setTextViewText(R.id.widget_cell_title, item.getTitle());
            rv.setTextViewText(R.id.widget_cell_button, item.getPrice());

            Intent fillInIntent = new Intent();
            // The platform merges this fill-in intent with the collection's pending intent
            // template, so a tap on row 3 carries the widget id, "list_position" 3 and that row's
            // model.
            fillInIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
            fillInIntent.putExtra("list_position", position);
            fillInIntent.putExtra("item_data", item);
            rv.setOnClickFillInIntent(R.id.widget_cell_holder, fillInIntent);
        }
        return rv;
    }

    @Override
    public void onDataSetChanged() {
        WidgetConfiguration widgetConfiguration = mWidgetDataManager.getConfig(mAppWidgetId);
        WidgetDataModel widgetDataModel = mWidgetDataManager.getData(mAppWidgetId);

        // A missing configuration, missing data or any state other than DONE shows an empty list
        // rather than old rows.
        if (widgetConfiguration == null || widgetDataModel == null || widgetDataModel.getWidgetDataState() != WidgetDataModel.WidgetDataState.DONE) {
            setWidgetItems(new ArrayList<WidgetViewModel>());
            return;
        }

        List<WidgetViewModel> filteredModelList = widgetDataModel.getFilteredModels(widgetConfiguration.getFilters());
        setWidgetItems(filteredModelList);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getCount() {
        return mWidgetItems.size();
    }

    @Override
    public RemoteViews getLoadingView() {
        return new RemoteViews(mContext.getPackageName(), R.layout.cell_widget_loading);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, which is why hasStableIds below reports false.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    private WidgetViewModel getItemAt(int position) {
        // Only an index at or past the size is ruled out here, for example position 5 with 5
        // items.
        if ((mWidgetItems != null) && (mWidgetItems.size() > position))
            return mWidgetItems.get(position);
        else
            return null;
    }

    public void setWidgetItems(List<WidgetViewModel> widgetItems) {
        mWidgetItems = widgetItems;
    }
}
