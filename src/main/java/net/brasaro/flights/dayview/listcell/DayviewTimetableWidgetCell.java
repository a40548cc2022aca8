/*
 * Presenter for a list cell holding a timetable card that is built in code rather than inflated.
 * Every bound card gets the same DataClickListener, which forwards the clicked view and its data
 * to the presenter's child-click listener.
 */
package net.brasaro.flights.dayview.listcell;

import android.view.View;
import android.view.ViewGroup;

import net.brasaro.flights.dayview.listener.DataClickListener;
import net.brasaro.flights.dayview.view.timetable.TimetableCardView;
import net.brasaro.go.core.util.recyclerview.presenter.ChildClickPresenter;
import net.brasaro.platform.flights.model.timetable.TimetableWidgetDescriptor;

/**
 * represent a cell showing the timetable widget card
 */
public class DayviewTimetableWidgetCell extends ChildClickPresenter {

    /**
     * One instance serves every card. It looks up the child-click listener when a click happens
     * and drops the click if none is set.
     */
    private DataClickListener mDataClickListener = new DataClickListener() {
        @Override
        public void onViewClicked(View view, Object data) {
            if (getOnCellChildClickListener() != null) {
                getOnCellChildClickListener().onViewClicked(view, data);
            }
        }
    };

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new DayviewTimetableWidgetViewHolder(new TimetableCardView(viewGroup.getContext()));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, Object object) {
        TimetableWidgetDescriptor timetableWidgetDescriptor = (TimetableWidgetDescriptor) object;
        ((TimetableCardView)viewHolder.view).bindData(timetableWidgetDescriptor, mDataClickListener);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }



    public static class DayviewTimetableWidgetViewHolder extends ViewHolder {
        public DayviewTimetableWidgetViewHolder(View view) {
            super(view);
        }
    }
}
