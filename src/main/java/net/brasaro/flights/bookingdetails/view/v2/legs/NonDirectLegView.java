/*
 * Binds a leg into a summary row with the time range, duration, stop count, list of stop ids, and
 * a strip of segments. init inflates the layout, caches its views, puts the strip into a loading
 * state and forwards the strip's touches to the holder. setLeg fills the texts, passes the
 * segments to the strip, ends the loading state, and attaches one click listener to both the strip
 * and the holder.
 */
package net.brasaro.flights.bookingdetails.view.v2.legs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;

import java.util.Date;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.view.v2.summary.LegStripView;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.util.TimeUtils;
import net.brasaro.go.core.view.GoRelativeLayout;
import net.brasaro.go.core.view.GoTextView;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.util.GoPluralsUtil;
import net.brasaro.platform.util.PlatformUiUtil;

public class NonDirectLegView extends LinearLayout {
    LocalizationManager mLocalizationManager;

    GoRelativeLayout mHolder;
    GoTextView mTime;
    GoTextView mDuration;
    GoTextView mStopsCount;
    GoTextView mStops;
    LegStripView mStrip;

    public NonDirectLegView(Context context) {
        super(context);
        init();
    }

    public NonDirectLegView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NonDirectLegView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The time, duration and stop-count setters skip a null leg and leave their labels unchanged.
     * setStopsText and the strip binding need a non-null leg that has a stop list.
     */
    public void setLeg(DetailedFlightLeg leg, int legNum, final View.OnClickListener onClickListener) {
        setTimeText(mTime, leg);
        setDurationText(mDuration, leg);
        setStopsCountText(mStopsCount, leg);
        setStopsText(mStops, leg);

        mStrip.bindSegmentData(leg.getSegments(), legNum, onClickListener);
        // Loading was switched on in init and is switched off only after the segment data has been
        // bound.
        mStrip.setIsLoading(false);

        mHolder.setOnClickListener(onClickListener);
    }

    private void setTimeText(TextView timeTextView, DetailedFlightLeg leg) {
        if (leg != null) {
            Date departureDate = leg.getDepartureDate();
            Date arrivalDate = leg.getArrivalDate();
            timeTextView.setText(mLocalizationManager.getComplexString(
                    R.string.common_separator,
                    new String[]{mLocalizationManager.getLocalizedTime(departureDate),
                    mLocalizationManager.getLocalizedTime(arrivalDate)})
            );
            // A nonzero day count, such as 1 for an arrival on the next day, becomes a superscript
            // on the time range.
            int daysBetween = TimeUtils.getDaysBetween(departureDate, arrivalDate);
            if (daysBetween != 0) {
                PlatformUiUtil.addSuperScript(timeTextView, daysBetween);
            }
        }
    }

    private void setDurationText(TextView durationTextView, DetailedFlightLeg leg) {
        if (leg != null) {
            durationTextView.setText(net.brasaro.platform.flights.util.TimeUtils.minuteToTime(mLocalizationManager, leg.getDurationMinutes(), true));
        }
    }

    private void setStopsCountText(TextView stopsCountTextView, DetailedFlightLeg leg) {
        if (leg != null) {
            int stopsCount = leg.getStopsCount();

            // With 0 stops this shows the localized direct word, lowercased in the native locale.
            // With more than 0 stops it shows the plural stops label, for example the label for 2
            // stops.
            stopsCountTextView.setText(stopsCount > 0 ? GoPluralsUtil.getStopsLabel(mLocalizationManager, stopsCount)
                    : mLocalizationManager.getLocalizedString(R.string.common_direct)
                    .toLowerCase(mLocalizationManager.getNativeLocale()));
        }
    }

    private void setStopsText(TextView stopsTextView, DetailedFlightLeg leg) {
        StringBuilder stopsBuilder = new StringBuilder();
        // Joins stop ids with a comma and a space and adds no separator after the last id. Stops A
        // and B give "A, B", and an empty list gives an empty label.
        for (int i = 0; i < leg.getStops().size(); ++i) {
            stopsBuilder.append(leg.getStops().get(i).getId());

            if (i < leg.getStops().size() - 1) {
                stopsBuilder.append(", ");
            }
        }

        stopsTextView.setText(stopsBuilder);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_summary_leg, this);

        mLocalizationManager = CoreUiUtil.getLocalizationManager(getContext());

        mHolder = (GoRelativeLayout) findViewById(R.id.leg_holder);
        mTime = (GoTextView) findViewById(R.id.leg_time);
        mDuration = (GoTextView) findViewById(R.id.leg_duration);
        mStopsCount = (GoTextView) findViewById(R.id.leg_stops_count);
        mStops = (GoTextView) findViewById(R.id.leg_stops);
        mStrip = (LegStripView) findViewById(R.id.leg_details_strip);

        // Forwards the strip's touch events to the holder, which receives its click listener in
        // setLeg.
        mStrip.forwardTouchEvents(mHolder);
        mStrip.setIsLoading(true);
    }
}
