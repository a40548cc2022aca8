/*
 * Base layout for a stop between two flight legs. Its helpers fill text views with the stop's
 * airport code, the airport name and the layover length, and it offers an overnight check. init
 * fetches the localization manager the helpers use and sets the stop analytics name. Either leg
 * may be null; the place helpers then fall back to whichever leg exists.
 */
package net.brasaro.flights.bookingdetails.view.v2.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brasaro.sdk.flightssdk.model.Flight;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.utils.GoodToKnowUtils;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.view.GoLinearLayout;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.util.TimeUtils;

public class DetailedStopViewBase extends GoLinearLayout {
    LocalizationManager mLocalizationManager;

    public DetailedStopViewBase(Context context) {
        super(context);
        init();
    }

    public DetailedStopViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailedStopViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The place comes from leg1's destination whenever leg1 exists, otherwise from leg2's origin.
     * A missing airport shows the localized unknown-airport text, and two null legs leave the view
     * unchanged.
     */
    public void setPlaceText(TextView placeTextView, Flight leg1, Flight leg2) {
        if (leg1 != null && leg2 != null) {
            placeTextView.setText(leg1.getDestination() != null ? leg1.getDestination().getId() : mLocalizationManager.getLocalizedString(R.string.booking_unknownairport));
        } else if (leg1 != null) {
            placeTextView.setText(leg1.getDestination() != null ? leg1.getDestination().getId() : mLocalizationManager.getLocalizedString(R.string.booking_unknownairport));
        } else if (leg2 != null) {
            placeTextView.setText(leg2.getOrigin() != null ? leg2.getOrigin().getId() : mLocalizationManager.getLocalizedString(R.string.booking_unknownairport));
        }
    }

    /**
     * Same leg choice as setPlaceText, but writes the airport name instead of its id.
     */
    public void setPlaceFullText(TextView fullPlaceTextView, Flight leg1, Flight leg2) {
        if (leg1 != null && leg2 != null) {
            fullPlaceTextView.setText(leg1.getDestination() != null ? leg1.getDestination().getName() : mLocalizationManager.getLocalizedString(R.string.booking_unknownairport));
        } else if (leg1 != null) {
            fullPlaceTextView.setText(leg1.getDestination() != null ? leg1.getDestination().getName() : mLocalizationManager.getLocalizedString(R.string.booking_unknownairport));
        } else if (leg2 != null) {
            fullPlaceTextView.setText(leg2.getOrigin() != null ? leg2.getOrigin().getName() : mLocalizationManager.getLocalizedString(R.string.booking_unknownairport));
        }
    }

    /**
     * The layover is leg2's departure minus leg1's arrival, truncated to whole minutes; for
     * example, arriving 10:15 and departing 12:00 gives 105. A missing leg or date hides the view,
     * while a computed value makes it visible again.
     */
    public void setDurationText(TextView flightDurationShortView, Flight leg1, Flight leg2) {
        if (leg1 == null || leg2 == null || leg1.getArrivalDate() == null || leg2.getDepartureDate() == null) {
            flightDurationShortView.setVisibility(GONE);
        } else {
            int duration = (int) TimeUnit.MILLISECONDS.toMinutes(leg2.getDepartureDate().getTime() - leg1.getArrivalDate().getTime());
            flightDurationShortView.setText(TimeUtils.minuteToTime(mLocalizationManager, duration, true));
            flightDurationShortView.setVisibility(VISIBLE);
        }
    }

    /**
     * Callers pass the layover's start, the first leg's arrival, as departureDate and its end as
     * arrivalDate.
     */
    public boolean isOvernight(Date departureDate, Date arrivalDate) {
        return (GoodToKnowUtils.isOvernightTransfer(departureDate, arrivalDate));
    }

    private void init() {
        mLocalizationManager = CoreUiUtil.getLocalizationManager(getContext());
        setAnalyticsName(getResources().getString(R.string.analytics_name_booking_summary_stop));
    }
}
