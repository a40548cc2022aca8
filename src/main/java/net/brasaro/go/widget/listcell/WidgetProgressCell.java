/*
 * Presents a loading cell that only inflates its layout. Binding and unbinding do nothing because
 * the view shows no data.
 */
package net.brasaro.go.widget.listcell;

import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.brasaro.go.R;

public class WidgetProgressCell extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // The holder wraps the inflated view and keeps no references to child views.
        return new WidgetProgressCellViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_widget_loading, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object o) {

    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    public class WidgetProgressCellViewHolder extends Presenter.ViewHolder {
        public WidgetProgressCellViewHolder(View root) {
            super(root);
        }
    }
}
