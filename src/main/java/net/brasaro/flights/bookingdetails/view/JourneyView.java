/*
 * Shows one flight segment as a row with start and end time and airport, flight duration, carrier
 * and flight number, and the layover before the next segment. setJourney stores the Flight, fills
 * the labels, and then measures the row to place a vertical line between the start and end points.
 * getStartPos and getEndPos expose the same midpoints so the parent view can join rows with
 * dividers. The parent calls colorOrigin, colorDestination and setJourneyEdgeCase after setJourney
 * to highlight airports and write connection warnings.
 */
package net.brasaro.flights.bookingdetails.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasaro.sdk.flightssdk.model.Flight;
import com.brasaro.sdk.flightssdk.model.Place;

import java.util.Date;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.util.TimeUtils;
import net.brasaro.platform.util.PlatformUiUtil;

public class JourneyView extends RelativeLayout {
    TextView mOutboundTime;
    TextView mOutboundText;
    TextView mInboundTime;
    TextView mInboundText;
    TextView mJourneyTime;
    TextView mAgencyText;
    TextView mConnectionText;
    TextView mConnectionTime;
    View time;

    View startTimeLayout;

    View journeyTimeLayout;

    View endTimeLayout;

    View connectionTimeLayout;

    /**
     * Set by setJourney and read by getFlight and the place getters; cleared on detach.
     */
    Flight mFlight;
    private LocalizationManager localizationManager;

    public JourneyView(Context context) {
        super(context);
        initViews();
    }

    public JourneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public JourneyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detaching, getFlight returns null until setJourney is called again.
        mFlight = null;
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_journey, this);
        mOutboundTime = (TextView) view.findViewById(R.id.startTimeText);
        mOutboundText = (TextView) view.findViewById(R.id.startPlaceText);
        mInboundTime = (TextView) view.findViewById(R.id.endTimeText);
        mInboundText = (TextView) view.findViewById(R.id.endPlaceText);
        mJourneyTime = (TextView) view.findViewById(R.id.journeyTimeText);
        mAgencyText = (TextView) view.findViewById(R.id.journeyAgencyText);
        mConnectionText = (TextView) view.findViewById(R.id.connectionText);
        mConnectionTime = (TextView) view.findViewById(R.id.connectionTime);
        time = view.findViewById(R.id.time);
        startTimeLayout = view.findViewById(R.id.startTimeLayout);
        journeyTimeLayout = view.findViewById(R.id.journeyTimeLayout);
        endTimeLayout = view.findViewById(R.id.endTimeLayout);
        connectionTimeLayout = view.findViewById(R.id.connectionTimeLayout);
        localizationManager = CoreUiUtil.getLocalizationManager(getContext());
    }

    public Flight getFlight() {
        return mFlight;
    }

    /**
     * Works like the parent's copy: both times are cut to whole minutes, and a null date gives 0.
     */
    public static int minutesDiff(Date earlierDate, Date laterDate) {
        if (earlierDate == null || laterDate == null)
            return 0;
        long diffInMillisec = laterDate.getTime() / 60000 - earlierDate.getTime() / 60000;
        return (int) diffInMillisec;
    }

    @SuppressLint("SetTextI18n")
    public void setJourney(final Flight flight, Date nextDeparture, Date prevArrival, int contentWidth) {
        mFlight = flight;

        // The layover is arrival to next departure; for example 14:10 to 15:40 shows 90 minutes.
        if (nextDeparture != null) {
            connectionTimeLayout.setVisibility(VISIBLE);
            mConnectionTime.setText(TimeUtils.minuteToTime(CoreUiUtil.getLocalizationManager(getContext()), minutesDiff(flight.getArrivalDate(), nextDeparture), true));
        } else if (isPlaceNotValid(flight.getDestination())) {
            connectionTimeLayout.setVisibility(VISIBLE);
        } else {
            connectionTimeLayout.setVisibility(GONE);
        }

        // A place needs both id and name; otherwise red unknown-airport text replaces the "Name
        // (ID)" form.
        if (isPlaceNotValid(flight.getOrigin())) {
            mOutboundText.setText(getUnknownAirportString());
        } else {
            mOutboundText.setText(String.format("%s (%s)", flight.getOrigin().getName(), flight.getOrigin().getId()));
        }

        if (isPlaceNotValid(flight.getDestination())) {
            mInboundText.setText(getUnknownAirportString());
        } else {
            mInboundText.setText(String.format("%s (%s)", flight.getDestination().getName(), flight.getDestination().getId()));
        }

        mJourneyTime.setText(TimeUtils.minuteToTime(CoreUiUtil.getLocalizationManager(getContext()), flight.getDurationMinutes(), true));
        if (flight.getDepartureDate() != null) {
            mOutboundTime.setText(localizationManager.getLocalizedTime(flight.getDepartureDate()));
        }
        if (flight.getArrivalDate() != null) {
            mInboundTime.setText(localizationManager.getLocalizedTime(flight.getArrivalDate()));
        }

        // When getDaysBetween returns a nonzero count from the previous arrival, that count is
        // added as a superscript to the start time.
        if (prevArrival != null && flight.getDepartureDate() != null) {
            int daysBetween = net.brasaro.go.core.util.TimeUtils.getDaysBetween(prevArrival, flight.getDepartureDate());
            if (daysBetween != 0) {
                PlatformUiUtil.addSuperScript(mOutboundTime, daysBetween);
            }
        }

        // Likewise, a nonzero day count between departure and arrival goes on the end time.
        if (flight.getDepartureDate() != null && flight.getArrivalDate() != null) {
            int daysBetween = net.brasaro.go.core.util.TimeUtils.getDaysBetween(flight.getDepartureDate(), flight.getArrivalDate());
            if (daysBetween != 0) {
                PlatformUiUtil.addSuperScript(mInboundTime, daysBetween);
            }
        }

        // An operated-by line is added on a second line only when both carrier ids exist and
        // differ. If either id is missing, carrierEquals returns true and the line is left out.
        String s = carrierEquals(flight) ? "" :
                ("\n" + localizationManager.getLocalizedString(R.string.common_operatedby,
                flight.getOperatingCarrier().getName()));

        mAgencyText.setText(flight.getCarrier().getName() + " " + flight.getFlightNumber() + s);
        // Runs last, so the measured heights include all the text set above.
        calculateLinesPos(contentWidth);
    }

    private boolean isPlaceNotValid(Place place) {
        return place == null ||
                place.getId() == null ||
                place.getName() == null;
    }

    /**
     * The whole text is coloured red; if the message is null or empty the builder stays empty and
     * the span covers 0 to 0.
     */
    private SpannableStringBuilder getUnknownAirportString() {
        String errorMessage = localizationManager.getLocalizedString(R.string.booking_unknownairport);
        SpannableStringBuilder unknownAirport = new SpannableStringBuilder();
        if (errorMessage != null && !errorMessage.isEmpty()) {
            unknownAirport.append(errorMessage);
        }
        unknownAirport.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red_500)), 0, unknownAirport.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return unknownAirport;
    }

    /**
     * The line starts at the start row's midpoint and ends at the end row's midpoint. Example:
     * start 40, duration 60, end 40 px give startPos 20, endPos 120 and a 100 px line at y 20.
     */
    private void calculateLinesPos(int contentWidth) {
        //force measuring the view, to understand the height of the views
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY);
        measure(widthMeasureSpec, 0);

        int marginPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, getResources().getDisplayMetrics());
        time.setTranslationX(marginPixels);

        int firstMidPoint = getStartPos();
        int lastMidPoint = getEndPos();
        time.setTranslationY(firstMidPoint);

        ViewGroup.LayoutParams params = time.getLayoutParams();
        params.height = (lastMidPoint - firstMidPoint);
        time.setLayoutParams(params);
    }

    private boolean carrierEquals(Flight segment) {
        return segment != null && segment.getOperatingCarrier() != null && segment.getOperatingCarrier().getId() != null
                && segment.getCarrier() != null && segment.getCarrier().getId() != null
                ? segment.getCarrier().getId().equals(segment.getOperatingCarrier().getId()) : true;
    }

    /**
     * Only valid after a measure pass, because it reads measured heights.
     */
    public int getStartPos() {
        return startTimeLayout.getMeasuredHeight() / 2;
    }

    public int getEndPos() {
        return startTimeLayout.getMeasuredHeight() + journeyTimeLayout.getMeasuredHeight() + endTimeLayout.getMeasuredHeight() / 2;
    }

    public String getDestinationPlace() {
        return mFlight.getDestination() != null ? mFlight.getDestination().getId() : null;
    }

    public String getOriginPlace() {
        return mFlight.getOrigin() != null ? mFlight.getOrigin().getId() : null;
    }

    public void colorDestination() {
        mInboundText.setBackgroundResource(R.color.yellow_500_op_20);
    }

    public void colorOrigin() {
        mOutboundText.setBackgroundResource(R.color.yellow_500_op_20);
    }

    /**
     * Turns the connection time red. With showConnectionText, it first adds an airport-change
     * prefix (open) or an airport-connection prefix, plus a newline if a message follows. When the
     * connection is open the whole text is red; otherwise only the part after the prefix, or
     * nothing if there is no message.
     */
    public void setJourneyEdgeCase(String localizedString, boolean isOpen, boolean showConnectionText) {
        mConnectionTime.setTextColor(ContextCompat.getColor(getContext(), R.color.red_500));
        SpannableStringBuilder longDescription = new SpannableStringBuilder();
        if (showConnectionText) {
            longDescription.append(isOpen ? localizationManager.getLocalizedString(R.string.booking_airportchange) :
                    localizationManager.getLocalizedString(R.string.booking_airportconnection))
                    .append(localizedString != null ? "\n" : "");
        }


        int length = longDescription.length();
        if (localizedString != null) {
            longDescription.append(localizedString);
        }
        longDescription.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red_500)),
                isOpen? 0 : length,
                longDescription.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mConnectionText.setText(longDescription);
    }

    /**
     * Always shows the connection prefix; the parent uses this for short, long and airport-change
     * cases.
     */
    public void setJourneyEdgeCase(String localizedString, boolean isOpen) {
        setJourneyEdgeCase(localizedString, isOpen, true);
    }
}
