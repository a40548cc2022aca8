/*
 * Shows one flight segment as a vertical timeline: departure time and airport, operator and flight
 * number, arrival time and airport, and an optional layover row before the next segment. init
 * inflates the layout, caches the child views, and registers a layout listener that sizes and
 * places the journey line once the holders have been measured. bind fills the text from a segment
 * model. The position and height getters read measured child heights, so they return 0 until a
 * layout pass has run.
 */
package net.brasaro.facilitatedbooking.ui.elements;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.TimeZone;

import net.brasaro.facilitatedbooking.data.model.FaBFlightItineraryElementModel;
import net.brasaro.facilitatedbooking.util.DateUtils;
import net.brasaro.skyscannerfacilitatedbookingandroid.R;

public class FaBJourneyView extends RelativeLayout {

    public static final String DURATION_DATE_FORMAT = "HHmm";
    TextView startTimeTextView;
    TextView startAirportTextView;
    RelativeLayout startHolder;

    TextView flightTimeTextView;
    TextView flightDetailsTextView;
    ImageView flightDetailsCircle;
    RelativeLayout flightDetailsHolder;

    TextView endTimeTextView;
    TextView endAirportTextView;
    RelativeLayout endHolder;

    TextView layoverTimeTextView;
    TextView layoverMessageTextView;
    RelativeLayout layoverHolder;

    View journeyLineView;

    View startTimeCircle;
    View endTimeCircle;

    public FaBJourneyView(Context context) {
        super(context);
        init();
    }

    public FaBJourneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FaBJourneyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public FaBJourneyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.fab_journey_view, this);
        journeyLineView = view.findViewById(R.id.journey_line_view);

        startTimeCircle = view.findViewById(R.id.start_time_circle);
        startTimeTextView = (TextView) view.findViewById(R.id.start_time_text_view);
        startAirportTextView = (TextView) view.findViewById(R.id.start_airport_text_view);
        startHolder = (RelativeLayout) view.findViewById(R.id.start_holder);

        flightDetailsCircle = (ImageView) view.findViewById(R.id.flight_details_circle);
        flightTimeTextView = (TextView) view.findViewById(R.id.flight_time_text_view);
        flightDetailsTextView = (TextView) view.findViewById(R.id.flight_details_text_view);
        flightDetailsHolder = (RelativeLayout) view.findViewById(R.id.flight_details_holder);

        endTimeCircle = view.findViewById(R.id.end_time_circle);
        endTimeTextView = (TextView) view.findViewById(R.id.end_time_text_view);
        endAirportTextView = (TextView) view.findViewById(R.id.end_airport_text_view);
        endHolder = (RelativeLayout) view.findViewById(R.id.end_holder);

        layoverTimeTextView = (TextView) view.findViewById(R.id.layover_time_text_view);
        layoverMessageTextView = (TextView) view.findViewById(R.id.layover_message_text_view);
        layoverHolder = (RelativeLayout) view.findViewById(R.id.layover_holder);

        // Holder heights are zero before the first layout pass, so this listener keeps firing
        // until the line height is positive. It then removes itself so it runs only once, shifts
        // the line to the circle column and the start holder's midpoint, and stretches it down to
        // the end holder's midpoint.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (getJourneyLineHeight() > 0) {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    journeyLineView.setTranslationX(getMarginLeft());
                    journeyLineView.setTranslationY(getStartPosition());
                    final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) journeyLineView.getLayoutParams();
                    // The layout params can be null if the line view was never attached with
                    // params; the height is then left as inflated, while the translation above
                    // still applies.
                    if (layoutParams != null) {
                        layoutParams.height = getJourneyLineHeight();
                        journeyLineView.setLayoutParams(layoutParams);
                    }
                }
            }
        });
    }

    /**
     * A null segment leaves every view as inflated. A null nextSegment skips the layover block, so
     * the layover row keeps the visibility it has in the layout.
     */
    void bind(FaBFlightItineraryElementModel.Segment segment, FaBFlightItineraryElementModel.Segment nextSegment, String connectionText, String longConnectionText, String shortConnectionText, String changeAirportConnectionText) {

        if (segment != null) {
            java.text.DateFormat localDateFormat = DateFormat.getTimeFormat(getContext());
            // Uses the device's 12/24-hour time format, but with the zone forced to GMT, so the
            // clock time is read from the Date in GMT and not shifted into the device's zone.
            localDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            startTimeTextView.setText(localDateFormat.format(segment.getDepartureDate()));

            startAirportTextView.setText(segment.getFromAirportName() + " (" + segment.getFromAirportIata() + ")");
            flightDetailsTextView.setText(segment.getOperatorName() + " " + segment.getFlightNumber());

            endTimeTextView.setText(localDateFormat.format(segment.getArrivalDate()));
            endAirportTextView.setText(segment.getToAirportName() + " (" + segment.getToAirportIata() + ")");

            // When DateUtils reports a positive day count, a "+N" marker is appended after the
            // arrival time; for example, an arrival on the following day shows "+1".
            final int daysBetween = DateUtils.daysBetween(segment.getDepartureDate(), segment.getArrivalDate());
            if (daysBetween > 0) {
                addDaysSuperScript(endTimeTextView, daysBetween);
            }

            if (nextSegment != null) {
                layoverHolder.setVisibility(VISIBLE);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoverTimeTextView.getLayoutParams();
                // Indents the layover time past the circle column: one circle width plus the
                // circle margin on both sides.
                layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.fab_circle_size) + getResources().getDimensionPixelSize(R.dimen.fab_circle_margin) * 2, 0, 0, 0);

                layoverTimeTextView.setText(DateUtils.formatDifferenceInHoursAndMinutes(segment.getArrivalDate(), nextSegment.getDepartureDate()));
                // A case-insensitive IATA match means the connection is at the same airport; any
                // mismatch selects the change-airport text.
                String layoverMessage = segment.getToAirportIata().equalsIgnoreCase(nextSegment.getFromAirportIata())
                        ? connectionText
                        : changeAirportConnectionText;

                // The long check runs first, so a layover counted as long never gets the short
                // warning. If neither check matches, the text colour is not changed here.
                if (DateUtils.isLongLayover(segment.getArrivalDate(), nextSegment.getDepartureDate())) {
                    layoverTimeTextView.setTextColor(getResources().getColor(R.color.dawn));
                    layoverMessageTextView.setTextColor(getResources().getColor(R.color.dawn));

                    layoverMessage = layoverMessage.concat("\n").concat(longConnectionText);
                } else if (DateUtils.isShortLayover(segment.getArrivalDate(), nextSegment.getDepartureDate())) {
                    layoverTimeTextView.setTextColor(getResources().getColor(R.color.dawn));
                    layoverMessageTextView.setTextColor(getResources().getColor(R.color.dawn));

                    layoverMessage = layoverMessage.concat("\n").concat(shortConnectionText);
                }

                layoverMessageTextView.setText(layoverMessage);
            }
        }
    }

    public int getEndPosition() {
        // Gives the line's height plus its start offset, which is the end holder's midpoint; for
        // example, with start 40, details 100 and end 60 px: (40+60)/2 + 100 + 20 = 170.
        return (startHolder.getHeight() + endHolder.getHeight()) / 2 + flightDetailsHolder.getHeight() + getStartPosition();
    }

    public int getStartPosition() {
        return startHolder.getHeight() / 2;
    }

    /**
     * Runs from the start holder's midpoint to the end holder's midpoint; with start 40, details
     * 100 and end 60 px: 50 + 100 = 150.
     */
    public int getJourneyLineHeight() {
        return (startHolder.getHeight() + endHolder.getHeight()) / 2 + flightDetailsHolder.getHeight();
    }

    /**
     * Centres the line under the circles: half a circle, plus tiny padding and the circle margin,
     * minus half the line thickness; with 16, 4, 8 and 2 px that is 8 + 4 + 8 - 1 = 19.
     */
    public int getMarginLeft() {
        return getResources().getDimensionPixelSize(R.dimen.fab_circle_size) / 2 + getResources().getDimensionPixelSize(R.dimen.fab_padding_tiny) +
                getResources().getDimensionPixelSize(R.dimen.fab_circle_margin) - getResources().getDimensionPixelSize(R.dimen.fab_journey_line_thickness) / 2;
    }

    /**
     * Appends instead of replacing, so the "+N" follows the existing time text. The whole span is
     * raised as a superscript and drawn at 70% of the text size.
     */
    static void addDaysSuperScript(TextView textView, int days) {
        SpannableString superSpan = new SpannableString("+" + days);
        superSpan.setSpan(new SuperscriptSpan(), 0, superSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        superSpan.setSpan(new RelativeSizeSpan(0.7f), 0, superSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(superSpan);
    }

}
