/*
 * Displays one flight leg: the carrier logo, departure and arrival times with a day-offset
 * superscript, the stop count colored against the best stop count, the duration, the route with
 * agency text, and an optional date. Each constructor runs init, which inflates the layout, caches
 * the child views and resolves the three stop colors once. bindData fans out to one private binder
 * per field, and each binder touches only its own child view, so their order does not matter.
 */
package net.brasaro.platform.flights.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brasaro.sdk.flightssdk.model.Place;

import java.util.Date;

import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.util.TimeUtils;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.R;
import net.brasaro.platform.util.PlatformUiUtil;

public class ItineraryLegView extends RelativeLayout {

    private LocalizationManager mLocalizationManager;

    private ImageView mAgencyLogo;

    private TextView mDurationText;

    private TextView mRouteText;

    private TextView mTimeText;

    private TextView mStopsText;

    private TextView mDayText;

    /**
     * Resolved once in init and chosen on each bind by comparing a leg's stops with the best stop
     * count.
     */
    private int mGoodChoiceByStopsTextColor;
    private int mModerateChoiceByStopsTextColor;
    private int mBadChoiceByStopsTextColor;

    public ItineraryLegView(final Context context) {
        super(context);
        init();
    }

    public ItineraryLegView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItineraryLegView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void bindData(final Place originPlace,
                         final Place destinationPlace,
                         final Date departureDate,
                         final Date arrivalDate,
                         final int stops,
                         final int bestStops,
                         final String carrierImageUrl,
                         final int outboundDurationMinutes,
                         final String agencyText,
                         final boolean dayVisible) {
        bindLogo(carrierImageUrl);
        bindTime(departureDate, arrivalDate);
        bindStops(stops, bestStops);
        bindDuration(outboundDurationMinutes);
        bindRoute(originPlace, destinationPlace, agencyText);
        bindDay(departureDate, dayVisible);
    }

    /**
     * The date view is hidden rather than cleared when it is not wanted, so its text is set only
     * when it will be shown.
     */
    private void bindDay(Date dayDate, boolean dayVisible) {
        mDayText.setVisibility(dayVisible ? View.VISIBLE : View.GONE);
        if (dayVisible) {
            mDayText.setText(mLocalizationManager.getLocalizedDate(dayDate, R.string.common_datepattern_month_text_day));
        }
    }

    /**
     * A null URL means there is no single carrier logo, so the bundled multiple-airlines drawable
     * is loaded instead; Glide replaces whatever image a reused view held.
     */
    private void bindLogo(String carrierImageUrl) {
        if (carrierImageUrl == null) {
            Glide.with(getContext()).load(R.drawable.ic_multiple_airlines).into(mAgencyLogo);
        } else {
            Glide.with(getContext()).load(carrierImageUrl).into(mAgencyLogo);
        }
    }

    /**
     * The text is the departure and arrival times joined by the localized separator. When the two
     * dates fall on different days, the day difference is appended as a superscript; a same-day
     * leg gets none.
     */
    private void bindTime(Date departureDate, Date arrivalDate) {
        int daysBetweenDepartureAndArrival = TimeUtils.getDaysBetween(departureDate, arrivalDate);

        mTimeText.setText(mLocalizationManager.getComplexString(R.string.common_separator,
                mLocalizationManager.getLocalizedTime(departureDate),
                mLocalizationManager.getLocalizedTime(arrivalDate)));

        if (daysBetweenDepartureAndArrival != 0) {
            PlatformUiUtil.addSuperScript(mTimeText, daysBetweenDepartureAndArrival);
        }
    }

    /**
     * The stop count both chooses the string and serves as its format argument. Color: a count at
     * or below bestStops is good, exactly one more is moderate, anything higher is bad. With
     * bestStops 1, legs with 0 or 1 stops are good, 2 is moderate and 3 is bad.
     */
    private void bindStops(int stops, int bestStops) {
        mStopsText.setText(mLocalizationManager.getLocalizedString(getStopsResId(stops), stops));
        mStopsText.setTextColor(stops <= bestStops ? mGoodChoiceByStopsTextColor : (stops == bestStops + 1) ? mModerateChoiceByStopsTextColor
                : mBadChoiceByStopsTextColor);
    }

    private void bindDuration(int outboundDurationMinutes) {
        mDurationText.setText(net.brasaro.platform.flights.util.TimeUtils.minuteToTime(mLocalizationManager, outboundDurationMinutes, true));
    }

    /**
     * Joins the origin and destination ids with the localized separator, then appends a comma and
     * the agency text by plain concatenation, which is why the lint warning about concatenated
     * text is suppressed.
     */
    @SuppressLint("SetTextI18n")
    private void bindRoute(Place originPlace, Place destinationPlace, String agencyText) {
        mRouteText.setText(mLocalizationManager.getComplexString(R.string.common_separator, originPlace.getId(), destinationPlace.getId()) + ", " + agencyText);
    }

    private void init() {
        mLocalizationManager = CoreUiUtil.getLocalizationManager(getContext());
        final View v = LayoutInflater.from(getContext())
                .inflate(R.layout.view_itinerary_leg, this);

        mAgencyLogo = (ImageView) v.findViewById(R.id.agencyLogo);
        mDurationText = (TextView) v.findViewById(R.id.duration);
        mRouteText = (TextView) v.findViewById(R.id.route);
        mTimeText = (TextView) v.findViewById(R.id.time);
        mStopsText = (TextView) v.findViewById(R.id.stops);
        mDayText = (TextView) v.findViewById(R.id.date);

        mGoodChoiceByStopsTextColor = ContextCompat.getColor(getContext(), R.color.text_positive_tag);
        mModerateChoiceByStopsTextColor = ContextCompat.getColor(getContext(), R.color.gray_secondary);
        mBadChoiceByStopsTextColor = ContextCompat.getColor(getContext(), R.color.text_negative_tag);
    }

    /**
     * Stop counts 0 to 4 each map to their own string, with 0 meaning a direct flight; 5 and
     * above, and any negative value, fall to the 5-plus string.
     */
    private int getStopsResId(int stops) {
        int stopsResId;
        switch (stops) {
            case 0:
                stopsResId = R.string.common_direct;
                break;
            case 1:
                stopsResId = R.string.common_stops_1;
                break;
            case 2:
                stopsResId = R.string.common_stops_2;
                break;
            case 3:
                stopsResId = R.string.common_stops_3;
                break;
            case 4:
                stopsResId = R.string.common_stops_4;
                break;
            default:
                stopsResId = R.string.common_stops_5plus;
                break;
        }
        return stopsResId;
    }
}
