/*
 * Shows a booking's outbound and inbound legs, one JourneyView row per flight segment, each leg
 * under a header with title, date, total duration and stop count. setJourney takes the itinerary's
 * first two legs, and setOutbound/setInbound fill the holders and headers through addJourneys and
 * setHeader. addJourneys also judges each connection as transfer unavailable, short, long or
 * airport change, and stacks dashed DividerViews in the matching FrameLayout using row positions
 * measured by JourneyView. clearJourneys and removeConnectionLines undo this state so the view can
 * be filled again.
 */
package net.brasaro.flights.bookingdetails.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.Flight;
import com.brasaro.sdk.flightssdk.model.enums.Directionality;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;

import java.util.Date;
import java.util.List;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.parameter.BookingDetailsParameters;
import net.brasaro.platform.flights.util.GoPluralsUtil;
import net.brasaro.platform.flights.util.TimeUtils;

/**
 * Views are looked up once in initViews, which every constructor calls, so all fields are set
 * before any public method runs.
 */
public class JourneyDetailsView extends LinearLayout {
    TextView mOutboundText;
    TextView mReturnText;

    TextView journeyOutboundDeparture;
    TextView journeyOutboundSpecs;

    TextView journeyInboundDeparture;
    TextView journeyInboundSpecs;

    /**
     * Each holder holds one JourneyView per segment of its leg, in flight order, and holder
     * indexes match segment indexes.
     */
    LinearLayout mOutboundHolder;
    LinearLayout mInboundHolder;

    /**
     * Frames that hold the dashed connection dividers; removeConnectionLines keeps each frame's
     * last child and removes every child before it.
     */
    FrameLayout outboundHolderFrame;
    FrameLayout inboundHolderFrame;

    LocalizationManager mLocalizationManager;

    public JourneyDetailsView(Context context) {
        super(context);
        initViews();
    }

    public JourneyDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public JourneyDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Hides this view, every header label and both frames, and empties both holders, so a
     * following setJourney rebuilds the rows from scratch.
     */
    public void clearJourneys() {
        setVisibility(GONE);
        mInboundHolder.removeAllViews();
        mOutboundHolder.removeAllViews();
        mOutboundText.setVisibility(GONE);
        mReturnText.setVisibility(GONE);
        journeyInboundDeparture.setVisibility(GONE);
        journeyOutboundDeparture.setVisibility(GONE);
        journeyInboundSpecs.setVisibility(GONE);
        journeyOutboundSpecs.setVisibility(GONE);
        inboundHolderFrame.setVisibility(GONE);
        removeConnectionLines();
    }

    /**
     * Dividers are always inserted at index 0, so removing from the front until one child is left
     * drops every divider and keeps the frame's original last child.
     */
    private void removeConnectionLines() {
        while (inboundHolderFrame.getChildCount() > 1) {
            inboundHolderFrame.removeViewAt(0);
        }

        outboundHolderFrame.setVisibility(GONE);
        while (outboundHolderFrame.getChildCount() > 1) {
            outboundHolderFrame.removeViewAt(0);
        }
    }

    /**
     * Leg 0 is shown as outbound and leg 1 as inbound, and any further legs are ignored. Each
     * leg's list of segments must be non-empty, because setOutbound and setInbound read its first
     * and last entries.
     */
    public void setJourney(final ItineraryV3 clientBookingOptions, BookingDetailsParameters params, int contentWidth) {
        // clean first
        removeConnectionLines();

        // A null or empty leg list skips both legs, but the view is still made visible at the end.
        if (clientBookingOptions.getLegs() != null && clientBookingOptions.getLegs().size() > 0) {
            setOutbound(clientBookingOptions.getLegs().get(0).getSegments(), params.getOutboundDepartureDate(), params.getOutboundDuration(), contentWidth);

        }
        if (clientBookingOptions.getLegs() != null && clientBookingOptions.getLegs().size() > 1) {
            setInbound(clientBookingOptions.getLegs().get(1).getSegments(), params.getInboundDepartureDate(), params.getInboundDuration(), contentWidth);
        }

        // Runs only when both directions exist. For example, outbound A→B and inbound C→A: B
        // differs from C, so the last outbound destination and the first inbound origin are
        // highlighted.
        if (!(!params.hasInbound() || !params.hasOutbound()) &&
                !params.getOutboundDestinationId().equals(params.getInboundOriginId())) {
            if (mOutboundHolder.getChildCount() > 0) {
                ((JourneyView) mOutboundHolder.getChildAt(mOutboundHolder.getChildCount() - 1)).colorDestination();
            }
            if (mInboundHolder.getChildCount() > 0) {
                ((JourneyView) mInboundHolder.getChildAt(0)).colorOrigin();
            }

        }

        // Mirrors the check above for the trip's ends. Outbound A→B with inbound B→D highlights
        // the first outbound origin A and the last inbound destination D.
        if (!(!params.hasInbound() || !params.hasOutbound()) &&
                !params.getOutboundOriginId().equals(params.getInboundDestinationId())) {
            if (mOutboundHolder.getChildCount() > 0) {
                ((JourneyView) mOutboundHolder.getChildAt(0)).colorOrigin();
            }
            if (mInboundHolder.getChildCount() > 0) {
                ((JourneyView) mInboundHolder.getChildAt(mInboundHolder.getChildCount() - 1)).colorDestination();
            }
        }

        // Made visible only after both legs and all highlights are in place.
        setVisibility(VISIBLE);
    }

    /**
     * Rebuilds one leg. It clears the holder, adds one JourneyView per segment with the
     * neighbouring dates, then walks each pair of adjacent rows to label the connection and add a
     * divider between them.
     */
    private void addJourneys(LinearLayout holder, List<Flight> segments, FrameLayout frameLayout, int contentWidth) {
        Date nextDep;
        Date prevArrival = null;
        int curr = 0;
        holder.removeAllViews();
        for (Flight s : segments) {
            JourneyView journeyView = new JourneyView(getContext());
            holder.addView(journeyView);
            // Every segment except the last gets the next segment's departure, so its row can show
            // the layover; the last row gets null.
            if (segments.size() > 1 && curr < segments.size() - 1) {
                nextDep = segments.get(curr + 1).getDepartureDate();
            } else {
                nextDep = null;
            }
            curr++;
            // A null segment still adds an empty row. prevArrival then stays at the last non-null
            // arrival.
            if (s != null) {
                journeyView.setJourney(s, nextDep, prevArrival, contentWidth);
                prevArrival = s.getArrivalDate();
            }

        }

        // Running sum of the heights of the rows already passed, used as the top offset of the
        // next divider in the frame.
        int position = 0;

        // Starts at 1 so each step compares row i-1 with row i; with a single segment no divider
        // is made.
        for (int i = 1; i < holder.getChildCount(); i++) {
            JourneyView currentJourneyView = (JourneyView) holder.getChildAt(i);
            JourneyView previousJourneyView = (JourneyView) holder.getChildAt(i - 1);

            String firstDestination = previousJourneyView.getDestinationPlace();
            String secondOrigin = currentJourneyView.getOriginPlace();
            boolean isOpen = false;

            // The connection is open when the arrival and next departure airport ids differ. Both
            // sides are highlighted, and isOpen later turns the whole message red.
            if (firstDestination != null && secondOrigin != null && !firstDestination.equals(secondOrigin)) {
                isOpen = true;
                previousJourneyView.colorDestination();
                currentJourneyView.colorOrigin();
            }

            // Logic: " at least one segment has missing origin/destination information"  -> "Transfer information unavailable"
            boolean isMissingStop = false;
            // Checks every segment of the leg, not only the pair, so one segment without an origin
            // or destination id gives every connection in the leg the unavailable message.
            for (Flight segment : segments) {
                if (segment.getDestination() != null && segment.getDestination().getId() != null &&
                        segment.getOrigin() != null && segment.getOrigin().getId() != null) {
                } else {
                    isMissingStop = true;
                }
            }

            // Only the first matching case applies: missing data first, then short, then long,
            // then a plain airport change. Passing false hides the airport change or connection
            // prefix.
            if (isMissingStop) {
                previousJourneyView.setJourneyEdgeCase(mLocalizationManager.getLocalizedString(R.string.booking_transferunavailable),
                        isOpen, false);
            }
            //DI= <60 min -> Short layover
            else if (isShortStopOver(previousJourneyView, currentJourneyView)) {
                previousJourneyView.setJourneyEdgeCase(mLocalizationManager.getLocalizedString(R.string.dayview_shortstopover), isOpen);
            }
            //DI= >240 min -> Long layover
            else if (isLongStopOver(previousJourneyView, currentJourneyView)) {
                previousJourneyView.setJourneyEdgeCase(mLocalizationManager.getLocalizedString(R.string.dayview_longtstopover), isOpen);
            }
            //no layover issues but airport change
            else if (isOpen) {
                previousJourneyView.setJourneyEdgeCase(null, true);
            }

            // creating the dashed Lines
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY);
            // A height spec of 0 is UNSPECIFIED, so each row measures to its full content height
            // at the exact content width, giving real heights before layout.
            previousJourneyView.measure(widthMeasureSpec, 0);
            currentJourneyView.measure(widthMeasureSpec, 0);

            // Inflated without a parent, so layout params may be null and a fresh
            // FrameLayout.LayoutParams is created.
            DividerView dividerView = (DividerView) LayoutInflater.from(getContext()).inflate(R.layout.part_dashed_divider, null);
            ViewGroup.LayoutParams layoutParams = dividerView.getLayoutParams();
            if (layoutParams == null)
                layoutParams = new FrameLayout.LayoutParams(0, 0);
            layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
            // Spans from the previous row's end-point midpoint to the current row's start-point
            // midpoint. Example: rows 200 px high, startPos 20, endPos 180 give 200 + 20 - 180 =
            // 40 px.
            layoutParams.height = previousJourneyView.getMeasuredHeight() + currentJourneyView.getStartPos() - previousJourneyView.getEndPos();
            dividerView.setLayoutParams(layoutParams);
            // The previous row's end point plus the heights of earlier rows gives its y in the
            // frame. In the example above the first divider sits at 180 and the second at 380.
            dividerView.setTranslationY(previousJourneyView.getEndPos() + position);

            int marginPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, getResources().getDisplayMetrics());
            dividerView.setTranslationX(marginPixels);
            // Index 0 puts the divider before the holder in the frame's child order, and
            // removeConnectionLines relies on this.
            frameLayout.addView(dividerView, 0);

            // Updated only after the divider is placed, so the current pair still uses the offset
            // of the previous row.
            position += previousJourneyView.getMeasuredHeight();
        }
    }

    /**
     * Each time is cut to whole minutes before subtracting, so 10:00:59 to 10:01:00 counts as 1. A
     * null date gives 0, which counts as a short layover.
     */
    public static int minutesDiff(Date earlierDate, Date laterDate) {
        if (earlierDate == null || laterDate == null)
            return 0;
        long diffInMillisec = laterDate.getTime() / 60000 - earlierDate.getTime() / 60000;
        return (int) diffInMillisec;
    }

    private boolean isLongStopOver(JourneyView previousJourneyView, JourneyView currentJourneyView) {
        Date inboundDate = previousJourneyView.getFlight().getArrivalDate();
        Date outboundDate = currentJourneyView.getFlight().getDepartureDate();
        // More than 240 minutes; exactly 240 is not long.
        return minutesDiff(inboundDate, outboundDate) > 4 * 60;
    }

    private boolean isShortStopOver(JourneyView previousJourneyView, JourneyView currentJourneyView) {
        Date inboundDate = previousJourneyView.getFlight().getArrivalDate();
        Date outboundDate = currentJourneyView.getFlight().getDepartureDate();
        // Under 60 minutes; exactly 60 is not short. Example: arriving 10:30 and leaving 11:15
        // gives 45, so it is short.
        return minutesDiff(inboundDate, outboundDate) < 60;
    }

    private void setOutbound(List<Flight> segments, Date outboundDate, int duration, int contentWidth) {
        // Stops are counted as segments minus one, so a single segment gives 0 and the header says
        // direct.
        int len = segments.size() - 1;
        addJourneys(mOutboundHolder, segments, outboundHolderFrame, contentWidth);
        outboundHolderFrame.setVisibility(VISIBLE);
        // The header route runs from the first segment's origin id to the last segment's
        // destination id; a missing place passes null.
        setHeader(Directionality.OUTBOUND, outboundDate,
                segments.get(0).getOrigin() != null ? segments.get(0).getOrigin().getId() : null,
                segments.get(segments.size() - 1).getDestination() != null ? segments.get(segments.size() - 1).getDestination().getId() : null,
                TimeUtils.minuteToTime(mLocalizationManager, duration, true), len);
    }

    private void setInbound(List<Flight> segments, Date returnDate, int duration, int contentWidth) {
        int len = segments.size() - 1;
        addJourneys(mInboundHolder, segments, inboundHolderFrame, contentWidth);
        inboundHolderFrame.setVisibility(VISIBLE);
        setHeader(Directionality.INBOUND, returnDate,
                segments.get(0).getOrigin() != null ? segments.get(0).getOrigin().getId() : null,
                segments.get(segments.size() - 1).getDestination() != null ? segments.get(segments.size() - 1).getDestination().getId() : null,
                TimeUtils.minuteToTime(mLocalizationManager, duration, true), len);
    }


    /**
     * Fills only the header of the given direction and makes its three labels visible. The title
     * joins the two place ids with the separator string, the date uses the month, weekday and day
     * skeleton, and the specs read as duration plus stops.
     */
    @SuppressLint("SetTextI18n")
    private void setHeader(Directionality directionality, Date departutreDate, String outboundPlace, String inboundPlace, String duration, int stops) {
        if (directionality == Directionality.OUTBOUND) {
            mOutboundText.setText(mLocalizationManager.getLocalizedString(R.string.booking_outboundlegtitle,
                    mLocalizationManager.getComplexString(R.string.common_separator, outboundPlace, inboundPlace)));
            journeyOutboundDeparture.setText(mLocalizationManager.getLocalizedDate(departutreDate,
                    "MMMMEEEEd"));
            // With 0 stops the direct label is lowercased in the native locale; otherwise the
            // stops label from GoPluralsUtil follows the comma.
            journeyOutboundSpecs.setText(duration + (stops > 0 ? ", " + GoPluralsUtil.getStopsLabel(mLocalizationManager, stops) : ", " + mLocalizationManager.getLocalizedString(R.string.common_direct).toLowerCase(mLocalizationManager.getNativeLocale())));
            journeyOutboundDeparture.setVisibility(VISIBLE);
            journeyOutboundSpecs.setVisibility(VISIBLE);
            mOutboundText.setVisibility(VISIBLE);
        }
        if (directionality == Directionality.INBOUND) {
            mReturnText.setText(mLocalizationManager.getLocalizedString(R.string.booking_inboundlegtitle,
                    mLocalizationManager.getComplexString(R.string.common_separator, outboundPlace, inboundPlace)));
            journeyInboundDeparture.setText(mLocalizationManager.getLocalizedDate(departutreDate,
                    "MMMMEEEEd"));
            journeyInboundSpecs.setText(duration + (stops > 0 ? ", " + GoPluralsUtil.getStopsLabel(mLocalizationManager, stops) : ", " + mLocalizationManager.getLocalizedString(R.string.common_direct).toLowerCase(mLocalizationManager.getNativeLocale())));
            journeyInboundDeparture.setVisibility(VISIBLE);
            journeyInboundSpecs.setVisibility(VISIBLE);
            mReturnText.setVisibility(VISIBLE);
        }
    }

    private void initViews() {
        // Inflates into this view itself, so the ids below are found among its own children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_booking_journey, this);
        setOrientation(VERTICAL);
        mOutboundHolder = (LinearLayout) view.findViewById(R.id.outBoundHolder);
        mInboundHolder = (LinearLayout) view.findViewById(R.id.inboundHolder);
        outboundHolderFrame = (FrameLayout) view.findViewById(R.id.outboundHolderFrame);
        inboundHolderFrame = (FrameLayout) view.findViewById(R.id.inboundHolderFrame);
        mOutboundText = (TextView) view.findViewById(R.id.journeyOutboundTitle);
        mReturnText = (TextView) view.findViewById(R.id.journeyInboundTitle);
        journeyOutboundSpecs = (TextView) view.findViewById(R.id.journeyOutboundSpecs);
        journeyOutboundDeparture = (TextView) view.findViewById(R.id.journeyOutboundDeparture);
        journeyInboundSpecs = (TextView) view.findViewById(R.id.journeyInboundSpecs);
        journeyInboundDeparture = (TextView) view.findViewById(R.id.journeyInboundDeparture);
        // Must be set before setJourney, which uses it for every localized string.
        mLocalizationManager = CoreUiUtil.getLocalizationManager(getContext());
    }
}
