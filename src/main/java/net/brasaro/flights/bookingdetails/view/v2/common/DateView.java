/*
 * Compound layout that shows one date as localized text using the full named-day date pattern.
 * Every constructor inflates the layout into this view and fetches the localization manager, so
 * setDate works right after construction.
 */
package net.brasaro.flights.bookingdetails.view.v2.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Date;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.view.GoTextView;
import net.brasaro.localization.manager.LocalizationManager;

public class DateView extends LinearLayout {
    LocalizationManager mLocalizationManager;
    GoTextView mDate;

    public DateView(Context context) {
        super(context);
        initViews();
    }

    public DateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Formats through the manager fetched in initViews; there is no null check on the date here.
     */
    public void setDate(Date date) {
        mDate.setText(mLocalizationManager.getLocalizedDate(date, R.string.common_datepattern_full_named_day_day_of_month_full_month));
    }

    /**
     * Inflates with this view as parent, so the layout's views become children of this
     * LinearLayout and findViewById on the returned root finds them.
     */
    private void initViews() {
        View root = LayoutInflater.from(getContext())
            .inflate(R.layout.view_booking_v2_date, this);
        mDate = (GoTextView) root.findViewById(R.id.date);
        mLocalizationManager = CoreUiUtil.getLocalizationManager(getContext());
    }
}
