/*
 * Shows a fixed divider row: onCreateViewHolder inflates cell_widget_divider, and binding and
 * unbinding do nothing, so the item passed in is ignored and may be of any type.
 */
package net.brasaro.go.widget.listcell;

import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.brasaro.go.R;

public class WidgetDividerCell extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new WidgetHeaderCellViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_widget_divider, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object o) {

    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    /**
     * Only wraps the inflated view; it shares its simple name with WidgetHeaderCell's holder but
     * is a separate inner class.
     */
    public class WidgetHeaderCellViewHolder extends ViewHolder {
        public WidgetHeaderCellViewHolder(View itemView) {
            super(itemView);
        }
    }
}
