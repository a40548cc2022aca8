/*
 * Inflates a compact stop layout into this view and fills it from the flight that arrives at the
 * stop and the flight that leaves it. The constructor calls initViews before setFlights, so the
 * child views and the localization manager exist before any text is set. The place line always
 * comes from the previous flight. The duration and the second place line are set only when both
 * flights are given.
 */
package net.brasaro.flights.bookingdetails.view.v2.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brasaro.sdk.flightssdk.model.Flight;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.utils.GoodToKnowUtils;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.view.GoTextView;

@SuppressLint("ViewConstructor")
public class DetailedStopViewSmall extends DetailedStopViewBase {

    //Views
    GoTextView mPlace;
    GoTextView mPlace2;
    GoTextView mDuration;
    LinearLayout mHolder;

    public DetailedStopViewSmall(Context context, Flight prevFlight, Flight nextFLight) {
        super(context);

        initViews();
        setFlights(prevFlight, nextFLight);
    }

    public ViewGroup getHolder() {
        return mHolder;
    }


    public void setFlights(Flight prevFlight, Flight nextFLight) {

        // Uses the full place text when isMissingInformation reports gaps in the previous flight,
        // and the short one otherwise; in both cases null is passed as the next flight.
        if (GoodToKnowUtils.isMissingInformation(prevFlight)) {
            setPlaceFullText(mPlace, prevFlight, null);
        } else {
            setPlaceText(mPlace, prevFlight, null);
        }

        // only when both the previous and the next flight are known
        if (prevFlight != null && nextFLight != null) {
            setDurationText(mDuration, prevFlight, nextFLight);

            // mPlace2 is shown only when the two flights use different airports, and it then
            // carries the next flight's place. Nothing in this method hides it again.
            if (GoodToKnowUtils.isDifferentAirports(prevFlight, nextFLight)) {
                setPlaceText(mPlace2, null, nextFLight);
                mPlace2.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initViews() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_booking_v2_detailed_stop_small, this);

        // Assigned before setFlights runs, because the constructor calls initViews first.
        mLocalizationManager = CoreUiUtil.getLocalizationManager(getContext());

        mHolder = (LinearLayout) v.findViewById(R.id.leg_stop_holder);

        mPlace = (GoTextView) v.findViewById(R.id.leg_stop_place);
        mPlace2 = (GoTextView) v.findViewById(R.id.leg_stop_place2);
        mDuration = (GoTextView) v.findViewById(R.id.leg_stop_duration);

    }
}
