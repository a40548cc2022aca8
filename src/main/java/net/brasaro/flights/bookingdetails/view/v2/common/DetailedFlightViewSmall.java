/*
 * Compact flight row showing only the duration and a small carrier icon loaded with Glide. The
 * constructor injects through the activity component, which it reaches via the
 * FragmentContextWrapper's base context. It then inflates the layout and calls setFlight.
 * getHolder exposes the inner holder layout as a ViewGroup.
 */
package net.brasaro.flights.bookingdetails.view.v2.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.brasaro.sdk.flightssdk.model.Flight;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.activity.BookingDetailsActivity;
import net.brasaro.go.core.dagger.DaggerService;
import net.brasaro.go.core.mortar.FragmentContextWrapper;
import net.brasaro.go.core.view.GoTextView;

@SuppressLint("ViewConstructor")
public class DetailedFlightViewSmall extends DetailedFlightViewBase {
    LinearLayout mHolder;
    ImageView mCarrierSmall;
    GoTextView mDuration;

    public DetailedFlightViewSmall(Context context, Flight flight) {
        super(context);
        initViews();
        setFlight(flight);
    }

    public ViewGroup getHolder() {
        return mHolder;
    }

    /**
     * For the icon source, a fixed favicon URL built from the alternative id wins; otherwise the
     * carrier's own image URL is used. With no carrier, no image is requested and the icon view
     * keeps its inflated content.
     */
    public void setFlight(Flight flight) {
        setDurationText(mDuration, flight);

        if (flight.getCarrier() != null) {
            String urlString;
            if (flight.getCarrier().getAlternativeId() != null) {
                urlString = "http://logos.airline-images.example/images/airlines/apps-favicon-dark/"
                    + flight.getCarrier().getAlternativeId()
                    + ".png";
            } else {
                urlString = flight.getCarrier().getImageUrl();
            }
            Glide.with(getContext())
                .load(urlString)
                .into(mCarrierSmall);
        }
    }

    private void initViews() {
        // The context must be a FragmentContextWrapper whose base context carries
        // BookingDetailsActivityComponent; either cast throws otherwise.
        BookingDetailsActivity.BookingDetailsActivityComponent baseActivity = (BookingDetailsActivity.BookingDetailsActivityComponent) DaggerService.getDaggerComponent(((FragmentContextWrapper) getContext()).getBaseContext());
        baseActivity.inject(this);

        View root = LayoutInflater.from(getContext())
            .inflate(R.layout.view_booking_v2_detailed_flight_small, this);
        mHolder = (LinearLayout) root.findViewById(R.id.leg_flight_holder);
        mCarrierSmall = (ImageView) root.findViewById(R.id.leg_flight_carrier);
        mDuration = (GoTextView) root.findViewById(R.id.leg_flight_duration);
    }
}
