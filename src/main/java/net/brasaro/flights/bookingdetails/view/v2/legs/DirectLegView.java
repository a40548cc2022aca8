/*
 * Binds one leg into a compact row showing the carrier logo, the departure and arrival times, the
 * route with carrier names, the stop count and the duration. init inflates the row layout, applies
 * padding, and caches the child views and localization helpers. bindData then derives each value
 * from the leg and passes it to one bind helper per field. Every bind also overwrites the view's
 * tag using the caller's index.
 */
package net.brasaro.flights.bookingdetails.view.v2.legs;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brasaro.sdk.flightssdk.model.DetailedCarrier;
import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.Place;

import java.util.Date;
import java.util.List;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.util.TimeUtils;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.util.PlatformUiUtil;
import net.brasaro.platform.util.PluralUtil;

public class DirectLegView extends RelativeLayout {

    private LocalizationManager mLocalizationManager;
    private PluralUtil mPluralUtil;

    private ImageView mCarrierLogo;
    private TextView mTimeText;
    private TextView mRouteText;
    private TextView mDurationText;
    private TextView mStopsText;

    public DirectLegView(Context context) {
        super(context);

        init();
    }

    public DirectLegView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public DirectLegView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_timetable_flight, this);

        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.default_inline_padding);
        int verticalPadding = getResources().getDimensionPixelSize(R.dimen.default_padding);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        mLocalizationManager = CoreUiUtil.getLocalizationManager(getContext());
        // PluralUtil wraps the same localization manager and is used only for the stops label.
        mPluralUtil = new PluralUtil(mLocalizationManager);

        mCarrierLogo = (ImageView) findViewById(R.id.timetableFlightCarrierLogo);
        mTimeText = (TextView) findViewById(R.id.timetableFlightTimeText);
        mRouteText = (TextView) findViewById(R.id.timetableFlightRouteText);
        mDurationText = (TextView) findViewById(R.id.timetableFlightDurationText);
        mStopsText = (TextView) findViewById(R.id.timetableFlightStopsText);
    }

    /**
     * flight must be non-null. bindRoute also reads its origin, its destination and its carrier
     * list.
     */
    public void bindData(DetailedFlightLeg flight, final int index) {
        String logoUrl = null;
        // A logo URL is built from the carrier's alternative id only when exactly one carrier is
        // listed. With no carriers, several carriers or a null list, logoUrl stays null and
        // bindLogo shows the multiple-airlines icon.
        if (flight.getCarriers() != null && flight.getCarriers().size() == 1) {
            logoUrl = "http://logos.skyscnr.com/images/airlines/apps-favicon-dark/" + flight.getCarriers().get(0).getAlternativeId() + ".png";
        }
        bindLogo(logoUrl, index);
        bindTime(flight.getDepartureDate(), flight.getArrivalDate());
        bindRoute(flight.getOrigin(), flight.getDestination(), flight.getCarriers());
        bindStops(flight.getStopsCount());
        bindDuration(flight.getDurationMinutes());
    }

    private void bindLogo(String logoUrl, final int index) {
        if (logoUrl == null) {
            Glide.with(getContext()).load(R.drawable.ic_multiple_airlines).into(mCarrierLogo);
        } else {
            Glide.with(getContext()).load(logoUrl).into(mCarrierLogo);
        }
        // The tag joins a fixed prefix with index, so index 0 gives tag_flight_small_view0. It
        // replaces any earlier tag.
        setTag("tag_flight_small_view" + index);

    }


    private void bindTime(Date departureDate, Date arrivalDate) {
        // A nonzero day difference, such as 1 for an arrival on the next day, is added as a
        // superscript to the time range. Same-day legs get no superscript.
        int daysBetween = TimeUtils.getDaysBetween(departureDate, arrivalDate);
        mTimeText.setText(
                mLocalizationManager.getComplexString(R.string.common_separator,
                        new String[]{mLocalizationManager.getLocalizedTime(departureDate),
                        mLocalizationManager.getLocalizedTime(arrivalDate)}
                )
        );
        if (daysBetween != 0) {
            PlatformUiUtil.addSuperScript(mTimeText, daysBetween);
        }
    }

    private void bindRoute(Place origin, Place destination, List<DetailedCarrier> carriers) {
        // Starts from the origin and destination ids joined by the separator string, then appends
        // each carrier name after a comma and space. Null carriers and empty names are skipped, so
        // two named carriers A and B give the route followed by ", A, B".
        StringBuilder sb = new StringBuilder(mLocalizationManager.getComplexString(
                R.string.common_separator,
                new String[]{origin.getId(),
                destination.getId()}
        ));

        for (DetailedCarrier carrier : carriers) {
            if (carrier != null && !TextUtils.isEmpty(carrier.getName())) {
                sb.append(", ");
                sb.append(carrier.getName());
            }
        }

        mRouteText.setText(sb.toString());
    }

    private void bindStops(int stopsCount) {
        mStopsText.setText(mPluralUtil.getStopsText(stopsCount));
    }

    private void bindDuration(int duration) {
        // The name is fully qualified because the core TimeUtils is already imported for the day
        // difference. This one formats the minute count as a duration.
        mDurationText.setText(net.brasaro.platform.flights.util.TimeUtils.minuteToTime(mLocalizationManager, duration, true));
    }

}
