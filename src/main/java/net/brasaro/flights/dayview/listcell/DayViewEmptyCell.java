/*
 * Presenter for a list cell with no content. It inflates the empty-cell layout into a plain holder
 * and does nothing on bind or unbind, so the cell carries no data and sets no listeners of its
 * own.
 */
package net.brasaro.flights.dayview.listcell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.brasaro.flights.dayview.R;
import net.brasaro.go.core.util.recyclerview.presenter.ChildClickPresenter;

/**
 * represent an empty cell
 */
public class DayViewEmptyCell extends ChildClickPresenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Passing the parent with attachToRoot false gives the layout the parent's layout params
        // without adding it; the list adds the view itself.
        return new DayViewExtraActionCellViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_dayview_empty, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, Object o) {

    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }



    public static class DayViewExtraActionCellViewHolder extends ViewHolder {
        public DayViewExtraActionCellViewHolder(View view) {
            super(view);
        }
    }
}
