/*
 * Detailed card for one flight showing departure and arrival times, carrier code plus flight
 * number, duration, an overnight tag with the arrival date, and a carrier logo. The constructor
 * injects dependencies, inflates the layout, then calls setFlight. When Glide delivers the logo,
 * the bitmap yields a colour scheme. That scheme is stored with setColorScheme and then applied to
 * the background and foreground texts, after which the collected tags are drawn. Tags therefore
 * appear only once a logo has loaded.
 */
package net.brasaro.flights.bookingdetails.view.v2.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.brasaro.sdk.flightssdk.model.Flight;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.fragment.DetailsFragment;
import net.brasaro.flights.bookingdetails.model.Tag;
import net.brasaro.flights.bookingdetails.utils.TagDecorator;
import net.brasaro.flights.bookingdetails.view.v2.BookingThemedView;
import net.brasaro.go.core.dagger.DaggerService;
import net.brasaro.go.core.util.VectorCompat;
import net.brasaro.go.core.view.GoTextView;
import net.brasaro.platform.flights.util.colorscheme.BookingColorScheme;

@SuppressLint("ViewConstructor")
public class DetailedFlightViewLarge extends DetailedFlightViewBase implements BookingThemedView {
    LinearLayout mRoot;
    TextView mTagHolder;
    LinearLayout mHolder;
    LinearLayout mRow1;
    ImageView mCarrierLarge;
    GoTextView mFlightNumber;
    LinearLayout mFlightInfo;
    GoTextView mDuration;
    RelativeLayout mDecoration;
    GoTextView mDepartureDate;
    GoTextView mArrivalDate;
    DateView mDateChange;

    /**
     * Starting scheme built from opaque white and black; replaced through setColorScheme once a
     * logo arrives.
     */
    BookingColorScheme mColorScheme = new BookingColorScheme(0xffffffff, 0xff000000);
    TagDecorator mTagDecorator = new TagDecorator();

    public DetailedFlightViewLarge(Context context, Flight flight) {
        super(context);
        initViews();
        setFlight(flight);
    }

    /**
     * Paints the holder background, then the flight number, duration text, duration icon and tag
     * text in the foreground colour. It does not store the scheme, so callers pair it with
     * setColorScheme.
     */
    @Override
    public void applyColorScheme(BookingColorScheme colorScheme) {
        mHolder.setBackgroundColor(colorScheme.getBackgroundColor());
        mFlightNumber.setTextColor(colorScheme.getForegroundColor());
        mDuration.setTextColor(colorScheme.getForegroundColor());
        VectorCompat.setVectorDrawableStart(getContext(), mDuration, R.drawable.ic_booking_details_flight_duration_light, R.dimen.default_inline_padding, colorScheme.getForegroundColor());
        mTagHolder.setTextColor(colorScheme.getForegroundColor());
    }

    @Override
    public void setColorScheme(BookingColorScheme scheme) {
        mColorScheme = scheme;
    }

    /**
     * Needs initViews to have run, since every view field is used directly; missing times come out
     * as empty text through setTime.
     */
    public void setFlight(Flight flight) {
        setTime(mDepartureDate, flight.getDepartureDate());
        setTime(mArrivalDate, flight.getArrivalDate());
        // The display code is prepended only when present; for example, code "XY" and number "123"
        // give "XY123".
        String flightString = "";
        if (flight.getCarrier() != null && flight.getCarrier().getDisplayCode() != null) {
            flightString += flight.getCarrier().getDisplayCode();
        }
        flightString += flight.getFlightNumber();
        setFlightNumber(mFlightNumber, flightString);
        setDurationText(mDuration, flight);

        // Final so the Glide callback can read it; tags are gathered now but drawn only inside
        // onResourceReady.
        final List<Tag> tagsList = new ArrayList<>();

        // An overnight flight gets a warning tag, and also the date row when the arrival date is
        // known. mutate() gives this tag's icon its own drawable state, so styling it leaves other
        // uses of the icon unchanged. For a flight that is not overnight, the date row keeps its
        // inflated visibility.
        if (isOvernight(flight)) {
            tagsList.add(new Tag(ContextCompat.getDrawable(getContext(), R.drawable.ic_warning).mutate(),
                mLocalizationManager.getLocalizedString(R.string.booking_overnight_flight)));
            if (flight.getArrivalDate() != null) {
                mDateChange.setDate(flight.getArrivalDate());
                mDateChange.setVisibility(VISIBLE);
            } else {

                mDateChange.setVisibility(GONE);
            }
        }

        // A logo is requested only when the carrier has an alternative id, which is appended with
        // ".png" to a fixed path.
        if (flight.getCarrier() != null && flight.getCarrier().getAlternativeId() != null) {
            String urlString = "http://logos.airline-images.example/images/airlines/apps"
                + "/"
                + flight.getCarrier().getAlternativeId()
                + ".png";

            Glide.with(getContext())
                .load(urlString)
                .into(new GlideDrawableImageViewTarget(mCarrierLarge) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        // Casts on the assumption that Glide delivered a bitmap-backed drawable;
                        // the same bitmap feeds colour extraction and the image view.
                        Bitmap bitmap = ((GlideBitmapDrawable) resource).getBitmap();
                        // Derive the colour scheme from the carrier logo
                        BookingColorScheme scheme = new BookingColorScheme(bitmap, new BookingColorScheme(0xffffffff, 0xff000000));
                        // Stores first, then applies the stored field, so the logo-derived scheme
                        // is the one drawn.
                        setColorScheme(scheme);
                        applyColorScheme(mColorScheme);
                        // view is the target's ImageView, that is, mCarrierLarge.
                        view.setImageBitmap(bitmap);
                        view.invalidate();
                        mTagDecorator.setTagListToView(tagsList, mTagHolder);
                    }
                });
        }
    }

    /**
     * The context must resolve to a DetailsFragmentComponent or this cast throws; injection runs
     * before inflation.
     */
    private void initViews() {
        DetailsFragment.DetailsFragmentComponent component = (DetailsFragment.DetailsFragmentComponent) DaggerService.getDaggerComponent(getContext());
        component.inject(this);

        setOrientation(HORIZONTAL);


        View root = LayoutInflater.from(getContext())
            .inflate(R.layout.view_booking_v2_detailed_flight_large, this);
        mRoot = (LinearLayout) root.findViewById(R.id.leg_flight);
        mTagHolder = (GoTextView) root.findViewById(R.id.leg_flight_tags);
        mHolder = (LinearLayout) root.findViewById(R.id.leg_flight_holder);
        mRow1 = (LinearLayout) root.findViewById(R.id.leg_flight_header_row);
        mCarrierLarge = (ImageView) root.findViewById(R.id.leg_flight_carrier);
        mFlightNumber = (GoTextView) root.findViewById(R.id.leg_flight_number);
        mFlightInfo = (LinearLayout) root.findViewById(R.id.leg_flight_info);
        mDuration = (GoTextView) root.findViewById(R.id.leg_flight_duration);
        mDecoration = (RelativeLayout) root.findViewById(R.id.leg_flight_decoration);
        mDepartureDate = (GoTextView) root.findViewById(R.id.leg_flight_departure_date);
        mArrivalDate = (GoTextView) root.findViewById(R.id.leg_flight_arrival_date);
        mDateChange = (DateView) root.findViewById(R.id.leg_flight_change_date);
    }
}
