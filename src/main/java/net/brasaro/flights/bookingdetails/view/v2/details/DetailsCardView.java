/*
 * Shows one flight leg as a card: a header with the route and a summary, above an itinerary of the
 * leg's segments. Inflating the card layout into this view supplies both child views. setLeg then
 * passes the leg to each of them, and it forwards the flight index to the itinerary so the
 * itinerary can tag its segment views.
 */
package net.brasaro.flights.bookingdetails.view.v2.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.localization.manager.LocalizationManager;

public class DetailsCardView extends LinearLayout {

    LocalizationManager mLocalizationManager;

    HeaderView mHeader;
    LegDetailsView mItineraryView;

    public DetailsCardView(Context context) {
        super(context);
        init();
    }

    public DetailsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailsCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * When leg is null nothing is rebound, so the card keeps whatever it last showed. flightIndex
     * is used only by the itinerary, where it becomes part of each segment card's tag.
     */
    public void setLeg(DetailedFlightLeg leg, int flightIndex) {
        if (leg != null) {
            mHeader.bindLegData(leg);
            mItineraryView.bindSegmentData(leg.getSegments(), flightIndex);
        }
    }

    private void init() {
        mLocalizationManager = CoreUiUtil.getLocalizationManager(getContext());

        initViews();
    }

    private void initViews() {
        View container = LayoutInflater.from(getContext()).inflate(R.layout.card_booking_v2_details, this);

        setOrientation(VERTICAL);
        int paddingVertical = getResources().getDimensionPixelSize(R.dimen.default_inline_padding);
        setPadding(0, paddingVertical, 0, paddingVertical);

        // Both lookups depend on the inflated layout holding these ids with these exact types,
        // because the casts fail on any other type.
        mHeader = (HeaderView) container.findViewById(R.id.details_header);
        mItineraryView = (LegDetailsView) container.findViewById(R.id.details_itinerary);
    }
}
