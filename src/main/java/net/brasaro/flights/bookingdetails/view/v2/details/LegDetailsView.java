/*
 * Renders a leg's segments as a vertical run of alternating stop and flight views below the
 * departure date. It reuses existing children where it can. bindSegmentData walks the segments in
 * order and fills each position through getOrCreateNewStopView or getOrCreateNewFlightView. These
 * helpers rebind a child of the matching type found at that index, or otherwise trim later
 * children and append a new view. Surplus children are removed once the walk ends.
 */
package net.brasaro.flights.bookingdetails.view.v2.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brasaro.sdk.flightssdk.model.Flight;

import java.util.List;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.view.v2.common.DateView;
import net.brasaro.flights.bookingdetails.view.v2.common.DetailedFlightViewLarge;
import net.brasaro.flights.bookingdetails.view.v2.common.DetailedStopViewLarge;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.localization.manager.LocalizationManager;

public class LegDetailsView extends LinearLayout {

    DateView mDepartureDate;

    LocalizationManager mLocalizationManager;

    /**
     * Prefix for the tags set on segment cards. The flight index is appended, so flightIndex 2
     * gives tag_flight_large_view2.
     */
    public static final String TAG_FLIGHT_LARGE_VIEW = "tag_flight_large_view";

    public LegDetailsView(Context context) {
        super(context);
        initViews();
    }

    public LegDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LegDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * n segments produce 2n + 1 positions: a departure stop, then each flight followed by a
     * connecting stop except after the last flight, then an arrival stop. With 2 segments this
     * gives stop(null, s0), flight s0, stop(s0, s1), flight s1, stop(s1, null), and viewIndex ends
     * at 5.
     */
    public void bindSegmentData(List<Flight> segments, int flightIndex) {
        if (segments != null && segments.size() > 0) {
            mDepartureDate.setDate(segments.get(0).getDepartureDate());
            mDepartureDate.setVisibility(VISIBLE);

            int viewIndex = 0;
            int segmentCount = segments.size();

            getOrCreateNewStopView(viewIndex, null, segments.get(0));
            viewIndex++;

            for (int i = 0; i < segmentCount; i++) {

                DetailedFlightViewLarge flightViewLarge = getOrCreateNewFlightView(viewIndex, segments.get(i));
                // The tag is set on the inner card, so every flight card and connecting-stop card
                // of this leg carries the same tag. The outer departure and arrival stop views get
                // no tag.
                flightViewLarge.findViewById(R.id.detailedFlightCard).setTag(TAG_FLIGHT_LARGE_VIEW + flightIndex);
                viewIndex++;

                if (i < segmentCount - 1) {
                    DetailedStopViewLarge stopViewLarge = getOrCreateNewStopView(viewIndex, segments.get(i), segments.get(i + 1));
                    stopViewLarge.findViewById(R.id.detailedStopCard).setTag(TAG_FLIGHT_LARGE_VIEW + flightIndex);
                    viewIndex++;
                }
            }

            getOrCreateNewStopView(viewIndex, segments.get(segmentCount - 1), null);
            viewIndex++;

            // Keeps at most viewIndex + 1 children, which drops those left over from an earlier
            // leg with more segments.
            removeUnnecessaryViews(viewIndex + 1);
        } else {
            // Null or empty segments remove every child, including the views added by the layout
            // inflation.
            removeAllViews();
        }
    }

    /**
     * Removes children from the end so that lower indices stay stable. It does nothing when the
     * child count is already within the limit.
     */
    private void removeUnnecessaryViews(int firstViewIndexToRemove) {
        while (getChildCount() > firstViewIndexToRemove) {
            removeViewAt(getChildCount() - 1);
        }
    }

    private DetailedFlightViewLarge getOrCreateNewFlightView(int index, Flight flight) {
        DetailedFlightViewLarge view;
        // Rebinds the child at index only if it is a flight view. Otherwise it trims the children
        // after position index and appends the new view at the end.
        if (index < getChildCount() && getChildAt(index) instanceof DetailedFlightViewLarge) {
            view = (DetailedFlightViewLarge) getChildAt(index);
            view.setFlight(flight);
        } else {
            view = new DetailedFlightViewLarge(getContext(), flight);
            removeUnnecessaryViews(index + 1);
            addView(view);
        }
        return view;
    }


    private DetailedStopViewLarge getOrCreateNewStopView(int index, Flight previousFlight, Flight flight) {
        DetailedStopViewLarge view;
        if (index < getChildCount() && getChildAt(index) instanceof DetailedStopViewLarge) {
            view = (DetailedStopViewLarge) getChildAt(index);
            view.setFlights(previousFlight, flight);
        } else {
            view = new DetailedStopViewLarge(getContext(), previousFlight, flight);
            removeUnnecessaryViews(index + 1);
            addView(view);
        }
        return view;
    }

    private void initViews() {
        View container = LayoutInflater.from(getContext()).inflate(R.layout.view_booking_v2_leg_details, this);
        setOrientation(VERTICAL);

        setPaddingRelative(0,
                0,
                getResources().getDimensionPixelSize(R.dimen.default_inline_padding),
                0);

        mDepartureDate = (DateView) container.findViewById(R.id.departure_date);

        mLocalizationManager = CoreUiUtil.getLocalizationManager(getContext());
    }


}
