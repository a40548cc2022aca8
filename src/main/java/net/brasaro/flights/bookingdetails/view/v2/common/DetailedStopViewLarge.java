/*
 * Detailed card for a stop between two legs. It shows the place code and name, the layover
 * duration, an overnight-stop tag with the next arrival date, and a separate transfer section when
 * the legs use different airports. The constructor does no inflation of its own; setFlights
 * inflates the layout and then fills it. Stop and transfer tags are built in two lists and drawn
 * with TagDecorator.
 */
package net.brasaro.flights.bookingdetails.view.v2.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasaro.sdk.flightssdk.model.Flight;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.model.Tag;
import net.brasaro.flights.bookingdetails.utils.GoodToKnowUtils;
import net.brasaro.flights.bookingdetails.utils.TagDecorator;
import net.brasaro.go.core.util.VectorCompat;
import net.brasaro.go.core.view.GoTextView;

@SuppressLint("ViewConstructor")
public class DetailedStopViewLarge extends DetailedStopViewBase {
    LinearLayout mHolder;

    LinearLayout mPlaceHolder;
    GoTextView mPlace;
    GoTextView mPlaceFull;
    GoTextView mDuration;
    TextView mTagHolder;

    LinearLayout mTransferHolder;
    GoTextView mTransferTag;
    GoTextView mTransferDuration;

    LinearLayout mPlaceHolder2;
    GoTextView mPlace2;
    GoTextView mPlaceFull2;
    GoTextView mDuration2;

    DateView mDateChange;

    TagDecorator mTagDecorator = new TagDecorator();

    public DetailedStopViewLarge(Context context, Flight leg1, Flight leg2) {
        super(context);

        setFlights(leg1, leg2);
    }

    /**
     * Inflation and field binding happen at the start of this call, so the fields are usable only
     * from here on.
     */
    public void setFlights(Flight leg1, Flight leg2) {
        initViews();

        setPlaceText(mPlace, leg1, leg2);
        setPlaceFullText(mPlaceFull, leg1, leg2);

        final List<Tag> tag1List = new ArrayList<>();
        final List<Tag> tag2List = new ArrayList<>();

        // With a missing leg only the place texts are filled, and an empty tag list is later
        // handed to the tag holder.
        if (leg1 == null || leg2 == null) {
            //this is a wrong arrangement, we wont do anything

        } else {
            // Missing information on either leg hides the place code but leaves the full name.
            if (GoodToKnowUtils.isMissingInformation(leg1) || GoodToKnowUtils.isMissingInformation(leg2)) {
                mPlace.setVisibility(GONE);
            }

            setDurationText(mDuration, leg1, leg2);
            // One warning colour shared by the overnight and airport-change tags.
            int warningColor = ContextCompat.getColor(getContext(), R.color.text_negative_tag);
            // Overnight is judged on the layover itself, from leg1's arrival to leg2's departure;
            // the date row then shows leg2's arrival when known.
            if (isOvernight(leg1.getArrivalDate(), leg2.getDepartureDate())) {
                tag1List.add(new Tag(ContextCompat.getDrawable(getContext(), R.drawable.ic_warning).mutate(),
                    mLocalizationManager.getLocalizedString(R.string.booking_overnight_stop), warningColor));

                if (leg2.getArrivalDate() != null) {
                    mDateChange.setDate(leg2.getArrivalDate());
                    mDateChange.setVisibility(VISIBLE);
                } else {
                    mDateChange.setVisibility(GONE);
                }
            }

            // On an airport change, a second place block shows leg2's origin. The transfer tag is
            // drawn right away into its own view, and the layover duration moves to the transfer
            // row while both per-place durations are hidden.
            if (GoodToKnowUtils.isDifferentAirports(leg1, leg2)) {
                setPlaceText(mPlace2, null, leg2);
                setPlaceFullText(mPlaceFull2, null, leg2);
                tag2List.add(new Tag(ContextCompat.getDrawable(getContext(), R.drawable.ic_warning),
                    mLocalizationManager.getLocalizedString(R.string.booking_airportchange), warningColor));
                mTagDecorator.setTagListToView(tag2List, mTransferTag);
                setDurationText(mTransferDuration, leg1, leg2);
                mTransferHolder.setVisibility(VISIBLE);
                mDuration.setVisibility(GONE);
                mDuration2.setVisibility(GONE);
                mPlaceHolder2.setVisibility(VISIBLE);
            }
        }
        // Stop tags are drawn on every path, including an empty list when a leg is missing.
        mTagDecorator.setTagListToView(tag1List, mTagHolder);
    }

    private void initViews() {
        View root = LayoutInflater.from(getContext())
            .inflate(R.layout.view_booking_v2_detailed_stop_large, this);
        mHolder = (LinearLayout) root.findViewById(R.id.leg_stop_holder);
        mPlaceHolder = (LinearLayout) root.findViewById(R.id.leg_stop_place_holder);
        mPlace = (GoTextView) root.findViewById(R.id.leg_stop_place);
        mPlaceFull = (GoTextView) root.findViewById(R.id.leg_stop_full_name);
        mDuration = (GoTextView) root.findViewById(R.id.leg_stop_duration);
        mTagHolder = (GoTextView) root.findViewById(R.id.leg_stop_tags);
        mTransferHolder = (LinearLayout) root.findViewById(R.id.leg_stop_transfer_holder);
        mTransferTag = (GoTextView) root.findViewById(R.id.leg_stop_transfer_tag);
        mTransferDuration = (GoTextView) root.findViewById(R.id.leg_stop_transfer_duration);
        mPlaceHolder2 = (LinearLayout) root.findViewById(R.id.leg_stop_place_holder2);
        mPlace2 = (GoTextView) root.findViewById(R.id.leg_stop_place2);
        mPlaceFull2 = (GoTextView) root.findViewById(R.id.leg_stop_full_name2);
        mDuration2 = (GoTextView) root.findViewById(R.id.leg_stop_duration2);
        mDateChange = (DateView) root.findViewById(R.id.leg_stop_change_date);
        // Orientation and start padding are set after inflation, and both duration icons get the
        // same fixed ARGB tint.
        setOrientation(VERTICAL);
        setPaddingRelative(getResources().getDimensionPixelSize(R.dimen.booking_details_start_padding), 0, 0, 0);

        VectorCompat.setVectorDrawableStart(getContext(), mDuration, R.drawable.ic_booking_details_flight_duration_light, R.dimen.default_inline_padding, 0x8a000000);
        VectorCompat.setVectorDrawableStart(getContext(), mDuration2, R.drawable.ic_booking_details_flight_duration_light, R.dimen.default_inline_padding, 0x8a000000);
    }
}
