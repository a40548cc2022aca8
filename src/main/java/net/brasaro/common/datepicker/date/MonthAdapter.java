/*
 * Maps list positions to months by their offset from the controller's min date, and recycles month
 * views by pointing them at a new year and month. Counts and positions are recomputed from the
 * controller on every call, so changed borders show after notifyDataSetChanged. The adapter is
 * also each view's tap listener and forwards taps to the controller.
 */
package net.brasaro.common.datepicker.date;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.Calendar;

/**
 * One SimpleMonthView per month from the controller's min date to its max date. Taps are passed
 * to the controller, and then every month is redrawn because a selection can span months.
 */
public class MonthAdapter extends BaseAdapter implements MonthView.OnDayClickListener {
    private static final int MONTHS_IN_YEAR = 12;

    private final Context mContext;
    private final DatePickerController mController;

    public MonthAdapter(Context context, DatePickerController controller) {
        mContext = context;
        mController = controller;
    }

    @Override
    public int getCount() {
        Calendar min = mController.getMinDate();
        Calendar max = mController.getMaxDate();
        if (min == null || max == null) {
            return 0;
        }
        // Inclusive month count. For example, min November 2016 (month 10) and max February 2017
        // (month 1) give (2017 − 2016) · 12 + 1 − 10 + 1 = 4.
        int count = (max.get(Calendar.YEAR) - min.get(Calendar.YEAR)) * MONTHS_IN_YEAR
                + max.get(Calendar.MONTH) - min.get(Calendar.MONTH) + 1;
        // A max before the min gives zero or less; clamping to 0 leaves the list empty.
        return Math.max(count, 0);
    }

    @Override
    public Object getItem(int position) {
        // There are no item objects; each view gets its month from the position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Year of the month at the given position, e.g. min date in November 2016: position 2 gives
     * 2017.
     */
    public int getYearAtPosition(int position) {
        Calendar min = mController.getMinDate();
        // Integer division carries month overflow into the year: (10 + 2) / 12 = 1 year on top of
        // the min date's year.
        return min.get(Calendar.YEAR) + (min.get(Calendar.MONTH) + position) / MONTHS_IN_YEAR;
    }

    /**
     * Month (0-based) at the given position, e.g. min date in November 2016: position 2 gives 0.
     */
    public int getMonthAtPosition(int position) {
        Calendar min = mController.getMinDate();
        // The remainder wraps past December, e.g. (10 + 2) % 12 = 0, January.
        return (min.get(Calendar.MONTH) + position) % MONTHS_IN_YEAR;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MonthView monthView;
        // Any recycled MonthView is reused. Only new views get layout params, clickability and the
        // listener, and they keep these when recycled.
        if (convertView instanceof MonthView) {
            monthView = (MonthView) convertView;
        } else {
            monthView = new SimpleMonthView(mContext);
            monthView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            monthView.setClickable(true);
            monthView.setOnDayClickListener(this);
        }
        // Runs for both new and recycled views, so a reused view never keeps its previous month.
        monthView.setMonthParams(mController, getYearAtPosition(position), getMonthAtPosition(position));
        return monthView;
    }

    @Override
    public void onDayClick(MonthView view, CalendarDay day) {
        mController.onDayOfMonthSelected(day);
        // notifyDataSetChanged makes the list rebind every shown view through getView, so each
        // month re-reads the changed range.
        notifyDataSetChanged();
    }

    @Override
    public void onMonthClick(MonthView view, CalendarDay month) {
        mController.onMonthSelected(month);
        notifyDataSetChanged();
    }
}
