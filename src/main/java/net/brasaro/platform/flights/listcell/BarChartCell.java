/*
 * Renders one day column of a price bar chart from a BarChartColumn. The column shows a short
 * weekday label, the day of month, and a PriceBar whose height, selection, capped and enabled
 * states come from the column. One UTC Calendar on the presenter is reset from each column's date
 * and then read for the day number and weekday, so those reads must follow setTime within the same
 * bind. Weekend days use a separate text colour. Each row reports its selection state and price to
 * analytics.
 */
package net.brasaro.platform.flights.listcell;

import android.content.res.ColorStateList;
import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.go.core.analytics.core.AnalyticsProperties;
import net.brasaro.go.core.util.recyclerview.presenter.ChildClickPresenter;
import net.brasaro.go.core.view.GoLinearLayout;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.enums.DateSelectorType;
import net.brasaro.platform.flights.pojo.BarChartColumn;
import net.brasaro.platform.flights.view.barchart.PriceBar;

public class BarChartCell extends ChildClickPresenter {
    /**
     * One instance is reused for every bind. Its fields are computed in UTC rather than the
     * device's time zone.
     */
    Calendar mCalendar;
    ColorStateList mWeekdayTextColor;
    ColorStateList mWeekendTextColor;
    LocalizationManager mLocalizationManager;

    public BarChartCell(LocalizationManager pLocalizationManager, ColorStateList weekdayTextColor, ColorStateList weekendTextColor) {
        mLocalizationManager = pLocalizationManager;
        mCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        mWeekdayTextColor = weekdayTextColor;
        mWeekendTextColor = weekendTextColor;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {

        CellViewHolder vh = new CellViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cell_barchart, viewGroup, false));


        return vh;
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object o) {
        final BarChartColumn item = (BarChartColumn) o;

        CellViewHolder cvh = (CellViewHolder) viewHolder;

        // Set analytics name
        cvh.mRoot.setAnalyticsName(cvh.view.getResources().getString(item.getSelectorType() == DateSelectorType.OUTBOUND ?
                R.string.analytics_calendar_outbound_selected : R.string.analytics_calendar_inbound_selected));
        // The provider reads isSelected and getPrice only when analytics asks. A missing price is
        // recorded as the string "NULL" rather than leaving out the key.
        cvh.mRoot.setAnalyticsContextProvider(new ExtensionDataProvider() {
            @Override
            public void fillContext(Map<String, Object> context) {
                context.put(AnalyticsProperties.NewState, item.isSelected() ? "Selected" : "Deselected");
                context.put(AnalyticsProperties.Price, item.getPrice() != null ? String.valueOf(item.getPrice()) : "NULL");
            }
        });


        // Must come before both Calendar reads below. For example, a Saturday date makes dayOfWeek
        // SATURDAY and picks the weekend colour.
        mCalendar.setTime(item.getDate());
        cvh.mDateText.setText(mLocalizationManager.getLocalizedDate(item.getDate(), R.string.common_datepattern_shortday));

        cvh.mDateDayText.setText(String.valueOf(mCalendar.get(Calendar.DATE)));


        // Marking both labels selected lets a ColorStateList with a selected state change their
        // text colour.
        cvh.mDateText.setSelected(item.isSelected());
        cvh.mDateDayText.setSelected(item.isSelected());

        int dayOfWeek = mCalendar.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY) {
            cvh.mDateText.setTextColor(mWeekendTextColor);
            cvh.mDateDayText.setTextColor(mWeekendTextColor);
        } else {
            cvh.mDateText.setTextColor(mWeekdayTextColor);
            cvh.mDateDayText.setTextColor(mWeekdayTextColor);
        }

        // Height, selection, cap marker and enabled state all come from the column. An
        // out-of-range column is shown disabled.
        cvh.mPriceBar.setBarHeight(item.getHeight());
        cvh.mPriceBar.setSelected(item.isSelected());
        cvh.mPriceBar.setCapped(item.isTooHigh());
        cvh.mPriceBar.setEnabled(!item.isOutOfRange());
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    public class CellViewHolder extends ViewHolder {
        public TextView mDateText;
        public TextView mDateDayText;
        public PriceBar mPriceBar;
        public GoLinearLayout mRoot;

        public CellViewHolder(View v) {
            super(v);
            // The inflated root view itself is the analytics layout, so the layout's root must be
            // a GoLinearLayout or this cast throws.
            mRoot = (GoLinearLayout) v;
            mDateText = (TextView) v.findViewById(R.id.barchart_date_text);
            mDateDayText = (TextView) v.findViewById(R.id.barchart_date_day_text);
            mPriceBar = (PriceBar) v.findViewById(R.id.price_bar);
        }
    }
}
