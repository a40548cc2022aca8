/*
 * Builds an itinerary view from an inflated layout with an outbound and an inbound section. bind
 * passes each journey to two helpers. One fills the section's route title, first departure date
 * and stops text. The other adds one FaBJourneyView per segment into the section's holder, each
 * paired with the next segment for connection labels. Once layout has measured the segment views,
 * a global layout listener builds dashed connector lines between consecutive segments and puts
 * them first in the section's frame.
 */
package net.brasaro.facilitatedbooking.ui.elements;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import net.brasaro.facilitatedbooking.data.model.FaBFlightItineraryElementModel;
import net.brasaro.facilitatedbooking.ui.FaBDashedView;
import net.brasaro.facilitatedbooking.util.CollectionUtils;
import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.data.TotemElement;

/**
 * This is a composite view showing the details of a flight itinerary
 */
public class FaBFlightItinerary extends LinearLayout implements TotemElement<FaBFlightItineraryElementModel> {

    /**
     * Skeleton passed to getBestDateTimePattern, which arranges the full month, full weekday and
     * day of month in the order the locale expects.
     */
    public static final String JOURNEY_DATE_FORMAT = "MMMMEEEEd";
    TextView journeyOutboundSpecs;
    TextView journeyInboundSpecs;
    LinearLayout outboundHolder;
    LinearLayout inboundHolder;
    TextView journeyOutboundTitle;
    TextView journeyInboundTitle;
    TextView journeyOutboundDate;
    TextView journeyInboundDate;
    FrameLayout outboundHolderFrame;
    FrameLayout inboundHolderFrame;

    public FaBFlightItinerary(Context context) {
        super(context);

        init();
    }

    public FaBFlightItinerary(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public FaBFlightItinerary(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    @TargetApi(21)
    public FaBFlightItinerary(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fab_itinerary_layout, this);
        journeyOutboundTitle = (TextView) view.findViewById(R.id.journey_outbound_title);
        journeyOutboundDate = (TextView) view.findViewById(R.id.journey_outbound_date);
        journeyOutboundSpecs = (TextView) view.findViewById(R.id.journey_outbound_specs);
        outboundHolderFrame = (FrameLayout) view.findViewById(R.id.outbound_holder_frame);
        outboundHolder = (LinearLayout) view.findViewById(R.id.outbound_holder);

        journeyInboundTitle = (TextView) view.findViewById(R.id.journey_inbound_title);
        journeyInboundDate = (TextView) view.findViewById(R.id.journey_inbound_date);
        journeyInboundSpecs = (TextView) view.findViewById(R.id.journey_inbound_specs);
        inboundHolderFrame = (FrameLayout) view.findViewById(R.id.inbound_holder_frame);
        inboundHolder = (LinearLayout) view.findViewById(R.id.inbound_holder);
    }

    @Override
    public void bind(FaBFlightItineraryElementModel faBFlightItineraryElementModel) {
        // A null model leaves both sections as the layout defines them.
        if (faBFlightItineraryElementModel != null) {
            //Outbound
            handleJourneyTitle(faBFlightItineraryElementModel.getOutbound(), journeyOutboundTitle, journeyOutboundDate, journeyOutboundSpecs);
            handleJourneySegments(faBFlightItineraryElementModel.getOutbound(),
                    faBFlightItineraryElementModel.getAirportConnectionLabel(),
                    faBFlightItineraryElementModel.getLongAirportConnectionLabel(),
                    faBFlightItineraryElementModel.getShortAirportConnectionLabel(),
                    faBFlightItineraryElementModel.getChangeAirportConnectionLabel(),
                    outboundHolder, outboundHolderFrame);

            //Inbound
            handleJourneyTitle(faBFlightItineraryElementModel.getInbound(), journeyInboundTitle, journeyInboundDate, journeyInboundSpecs);
            // Segment views are appended to holders that are not emptied here, so each further
            // bind adds the segments again and registers another layout listener.
            handleJourneySegments(faBFlightItineraryElementModel.getInbound(),
                    faBFlightItineraryElementModel.getAirportConnectionLabel(),
                    faBFlightItineraryElementModel.getLongAirportConnectionLabel(),
                    faBFlightItineraryElementModel.getShortAirportConnectionLabel(),
                    faBFlightItineraryElementModel.getChangeAirportConnectionLabel(),
                    inboundHolder, inboundHolderFrame);
        }
    }

    /**
     * Uses the first segment's origin and the last segment's destination, so segments A to B and B
     * to C show "A - C (legTitle)". A null journey or an empty segment list leaves the three views
     * untouched.
     */
    private void handleJourneyTitle(FaBFlightItineraryElementModel.Journey journey, TextView titleTxtView, TextView dateTxtView, TextView specsTxtView) {
        if (journey != null && !CollectionUtils.nullOrEmpty(journey.getSegments())) {
            FaBFlightItineraryElementModel.Segment firstLeg = journey.getSegments().get(0);
            FaBFlightItineraryElementModel.Segment lastLeg = journey.getSegments().get(journey.getSegments().size() - 1);

            titleTxtView.setVisibility(View.VISIBLE);
            titleTxtView.setText(firstLeg.getFromAirportIata() + " - " + lastLeg.getToAirportIata() + " (" + journey.getLegTitle() + ")");
            dateTxtView.setVisibility(View.VISIBLE);
            // The pattern is localized for the default locale and formatted in UTC, so the day
            // shown is the departure's UTC calendar day, not the device's.
            SimpleDateFormat dateFormat = new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), JOURNEY_DATE_FORMAT), Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            dateTxtView.setText(dateFormat.format(firstLeg.getDepartureDate()));
            specsTxtView.setVisibility(View.VISIBLE);
            specsTxtView.setText(journey.getNumberOfStopsDescription());
        }
    }

    private void handleJourneySegments(FaBFlightItineraryElementModel.Journey journey, String airportConnectionLabel, String longAirportConnectionLabel, String shortAirportConnectionLabel, final String changeAirportConnectionLabel, final ViewGroup holder, final ViewGroup holderFrame) {
        // A null holder or frame, which findViewById returns when the layout lacks the id, means
        // nothing is added.
        if (journey != null && !CollectionUtils.nullOrEmpty(journey.getSegments()) && holder != null && holderFrame != null) {
            holderFrame.setVisibility(View.VISIBLE);

            //And the journey legs as well
            final List<FaBFlightItineraryElementModel.Segment> legs = journey.getSegments();
            for (int i = 0; i < legs.size(); ++i) {
                FaBFlightItineraryElementModel.Segment leg = legs.get(i);
                FaBJourneyView journeyView = new FaBJourneyView(getContext());
                // Passes the following segment, or null for the last one, so each view can
                // describe the connection after it.
                journeyView.bind(leg, i + 1 < legs.size() ? legs.get(i + 1) : null, airportConnectionLabel, longAirportConnectionLabel, shortAirportConnectionLabel, changeAirportConnectionLabel);
                holder.addView(journeyView);
            }

            //We also add then the line after adding the legs
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int offset = 0;
                    boolean isDone = true;
                    final List<View> lines = new ArrayList<>();
                    // Starting at 1 pairs each segment with the one before it. With a single
                    // segment no line is made, and the listener is removed on its first pass.
                    for (int i = 1; i < holder.getChildCount(); ++i) {
                        FaBJourneyView child = (FaBJourneyView) holder.getChildAt(i);
                        FaBJourneyView prevChild = (FaBJourneyView) holder.getChildAt(i - 1);
                        // If either view of a pair is still unmeasured, the lines built so far in
                        // this pass are discarded and the listener stays to retry on the next
                        // layout.
                        if (child.getHeight() == 0 || prevChild.getHeight() == 0) {
                            isDone = false;
                            break;
                        }
                        FaBDashedView line = new FaBDashedView(getContext(), getResources().getDimensionPixelOffset(R.dimen.fab_journey_line_thickness),
                                getResources().getColor(R.color.lunar_400),
                                getResources().getDimensionPixelSize(R.dimen.fab_padding_tiny),
                                getResources().getDimensionPixelSize(R.dimen.fab_padding_tiny));
                        line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        line.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.fab_journey_line_thickness);
                        // The line runs from the previous segment's end marker to the next one's
                        // start marker. For example, a previous height of 100, an end position of
                        // 80 and a next start of 20 give 100 - 80 + 20 = 40.
                        line.getLayoutParams().height = prevChild.getHeight() - prevChild.getEndPosition() + child.getStartPosition();
                        line.setTranslationX(child.getMarginLeft());
                        // offset sums the heights of the segments above the previous one, turning
                        // its local end position into a frame position. For the second line, with
                        // a first height of 100 and a previous end of 80, translationY = 80 + 100
                        // = 180.
                        line.setTranslationY(prevChild.getEndPosition() + offset);

                        offset += prevChild.getHeight();
                        lines.add(line);
                    }
                    if (isDone) {
                        // Removing the listener before adding the lines stops the layout pass
                        // triggered by addView from building them again.
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        for (View line : lines) {
                            // Index 0 puts each line first among the frame's children, so it is
                            // drawn before, and beneath, the others.
                            holderFrame.addView(line, 0);
                        }
                    }
                }
            });
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
