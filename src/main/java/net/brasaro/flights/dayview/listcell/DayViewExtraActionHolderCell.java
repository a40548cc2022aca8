/*
 * Presenter for a list cell with a description and an action button, both filled from a
 * DayViewExtraActionHolder item. The nested holder looks up the two text views once, when it is
 * created. Each bind sets their text and sends button clicks, together with the bound item, to the
 * presenter's child-click listener.
 */
package net.brasaro.flights.dayview.listcell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.brasaro.flights.dayview.R;
import net.brasaro.flights.dayview.pojo.DayViewExtraActionHolder;
import net.brasaro.go.core.util.recyclerview.presenter.ChildClickPresenter;

/**
 * Cell showing a description and an action button
 */
public class DayViewExtraActionHolderCell extends ChildClickPresenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new DayViewExtraActionCellViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_dayview_extra_action, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, Object o) {
        // Any other item type fails here with a ClassCastException; the holder is final so the
        // click listener below can capture it.
        final DayViewExtraActionHolder holder = (DayViewExtraActionHolder)o;
        DayViewExtraActionCellViewHolder dayViewExtraActionCellViewHolder = (DayViewExtraActionCellViewHolder)viewHolder;
        dayViewExtraActionCellViewHolder.desc.setText(holder.getDescText());
        dayViewExtraActionCellViewHolder.actionButton.setText(holder.getActionButtonText());
        // Setting a new listener on each bind replaces the earlier one, so a recycled view reports
        // the item it now shows.
        dayViewExtraActionCellViewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after binding still gets clicks;
                // with none set the click is dropped.
                if (getOnCellChildClickListener() != null) {
                    getOnCellChildClickListener().onViewClicked(view, holder);
                }
            }
        });
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    public static class DayViewExtraActionCellViewHolder extends ViewHolder {
        public TextView desc;
        public TextView actionButton;
        public DayViewExtraActionCellViewHolder(View view) {
            super(view);
            desc = (TextView) view.findViewById(R.id.descText);
            actionButton = (TextView) view.findViewById(R.id.actionButton);
        }
    }
}
