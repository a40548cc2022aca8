/*
 * Base layout for one flight segment that gives subclasses helpers to fill their own text views
 * with a localized time, a flight number, a duration and an overnight check. Each constructor runs
 * init, which fetches the localization manager the helpers depend on and sets the booking summary
 * flight analytics name.
 */
package net.brasaro.flights.bookingdetails.view.v2.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brasaro.sdk.flightssdk.model.Flight;

import java.util.Date;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.utils.GoodToKnowUtils;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.view.GoLinearLayout;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.util.TimeUtils;

public class DetailedFlightViewBase extends GoLinearLayout {
    /**
     * Shown in place of a time when the date is missing.
     */
    String UNKNOWN_STRING = "";

    LocalizationManager mLocalizationManager;

    public DetailedFlightViewBase(Context context) {
        super(context);
        init();
    }

    public DetailedFlightViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailedFlightViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setTime(TextView textView, Date date) {
        if (date != null) {
            textView.setText(mLocalizationManager.getLocalizedTime(date));
        } else {
            textView.setText(UNKNOWN_STRING);
        }
    }

    /**
     * A null number leaves the view's previous text untouched instead of clearing it.
     */
    public void setFlightNumber(TextView textView, String flightNumber) {
        if (flightNumber != null) {
            textView.setText(flightNumber);
        }
    }

    /**
     * A missing flight or a duration of zero or less hides the view. Otherwise TimeUtils formats
     * the minutes, for example 95. This method never makes the view visible again, so a view it
     * has hidden stays hidden.
     */
    public void setDurationText(TextView flightDurationShortView, Flight flight) {
        if (flight != null && flight.getDurationMinutes() > 0) {
            flightDurationShortView.setText(TimeUtils.minuteToTime(mLocalizationManager, flight.getDurationMinutes(), true));
        } else {
            flightDurationShortView.setVisibility(GONE);
        }
    }

    public boolean isOvernight(Flight flight) {
        return (GoodToKnowUtils.isOvernightFlight(flight));
    }

    private void init() {
        mLocalizationManager = CoreUiUtil.getLocalizationManager(getContext());
        setAnalyticsName(getResources().getString(R.string.analytics_name_booking_summary_flight));
    }
}
