/*
 * Leanback presenter that renders an AutoSuggestDateCellItem as up to two groups of date shortcut
 * buttons, each group a title above a FlowLayout. onCreateViewHolder inflates the cell and
 * recreates the shared date formatter. onBindViewHolder clears each flow layout and inflates one
 * button per AutoSuggestDateItem. Each button's click goes to the child-click listener with that
 * item, and its analytics provider adds the outbound date, the inbound date and a shortcut type.
 * The second group is hidden when the item has no second list.
 */
package net.brasaro.platform.flights.listcell;

import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.go.core.util.recyclerview.presenter.ChildClickPresenter;
import net.brasaro.go.core.view.GoButton;
import net.brasaro.platform.analytics.core.AnalyticsProperties;
import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.pojo.AutoSuggestDateCellItem;
import net.brasaro.platform.flights.pojo.AutoSuggestDateItem;

import org.apmem.tools.layouts.FlowLayout;

public class AutoSuggesDatesCell extends ChildClickPresenter {

    /**
     * A yyyy-MM-dd formatter shared by every analytics provider this presenter creates. It is read
     * only when a provider fills its context, and it is replaced on every onCreateViewHolder.
     */
    SimpleDateFormat mSimpleDateFormat;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return new CellViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_autosuggest_dates, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object o) {
        final AutoSuggestDateCellItem item = (AutoSuggestDateCellItem) o;
        CellViewHolder mHolder = (CellViewHolder) viewHolder;
        mHolder.mFirstTitle.setText(item.getFirstGroupTitle());
        // Cells are recycled, so old buttons are removed before new ones are added; without this
        // they would pile up across binds.
        mHolder.mWeeks.removeAllViews();

        LayoutInflater mInflater = LayoutInflater.from(viewHolder.view.getContext());
        // This list is iterated without a null check, so the first group's list must be non-null.
        for (final AutoSuggestDateItem dateItem : item.getFirstGrounpDates()) {
            View dateView = mInflater.inflate(R.layout.view_autosuggest_date, mHolder.mWeeks, false);
            GoButton text = (GoButton) dateView.findViewById(R.id.auto_date_text);
            text.setText(dateItem.getTitle());
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up at click time, so one set after binding still
                    // receives clicks. With no listener set, the click is dropped.
                    if (getOnCellChildClickListener() != null)
                        getOnCellChildClickListener().onViewClicked(v, dateItem);
                }
            });

            // Dates are formatted when analytics fills the context, not at bind time. This group
            // is tagged with the shortcut type Weekend and the second group with Month.
            text.setAnalyticsContextProvider(new ExtensionDataProvider() {
                @Override
                public void fillContext(Map<String, Object> context) {
                    context.put(AnalyticsProperties.DepartureDate, mSimpleDateFormat.format(dateItem.getOutBoundDate()));
                    context.put(AnalyticsProperties.ReturnDate, mSimpleDateFormat.format(dateItem.getInBoundDate()));
                    context.put("ShortCutType", "Weekend");
                }
            });
            mHolder.mWeeks.addView(dateView);
        }

        // A null second list hides both its title and its flow layout. Otherwise both are made
        // visible again, because a recycled holder may have hidden them on an earlier bind.
        if (item.getSecondGroundDates() != null) {
            mHolder.mSecondTitle.setVisibility(View.VISIBLE);
            mHolder.mHolidays.setVisibility(View.VISIBLE);
            mHolder.mSecondTitle.setText(item.getSecondGroupTitle());
            mHolder.mHolidays.removeAllViews();
            for (final AutoSuggestDateItem dateItem : item.getSecondGroundDates()) {
                View dateView = mInflater.inflate(R.layout.view_autosuggest_date, mHolder.mHolidays, false);
                GoButton text = (GoButton) dateView.findViewById(R.id.auto_date_text);
                text.setText(dateItem.getTitle());
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getOnCellChildClickListener() != null)
                            getOnCellChildClickListener().onViewClicked(v, dateItem);
                    }
                });

                text.setAnalyticsContextProvider(new ExtensionDataProvider() {
                    @Override
                    public void fillContext(Map<String, Object> context) {
                        context.put(AnalyticsProperties.DepartureDate, mSimpleDateFormat.format(dateItem.getOutBoundDate()));
                        context.put(AnalyticsProperties.ReturnDate, mSimpleDateFormat.format(dateItem.getInBoundDate()));
                        context.put("ShortCutType", "Month");
                    }
                });


                mHolder.mHolidays.addView(dateView);
            }
        } else {
            mHolder.mSecondTitle.setVisibility(View.GONE);
            mHolder.mHolidays.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    /**
     * Holds the two titles and the two flow layouts, looked up once from cell_autosuggest_dates.
     */
    public class CellViewHolder extends Presenter.ViewHolder {


        public TextView mFirstTitle;
        public TextView mSecondTitle;
        public FlowLayout mWeeks;
        public FlowLayout mHolidays;

        public CellViewHolder(View view) {
            super(view);
            mFirstTitle = (TextView) view.findViewById(R.id.auto_dates_first_title);
            mSecondTitle = (TextView) view.findViewById(R.id.auto_dates_second_title);
            mWeeks = (FlowLayout) view.findViewById(R.id.auto_dates_weeks_holder);
            mHolidays = (FlowLayout) view.findViewById(R.id.auto_dates_holidays_holder);
        }
    }
}
