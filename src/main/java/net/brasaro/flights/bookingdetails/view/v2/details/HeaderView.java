/*
 * Fills a two-line leg header: a localized origin-to-destination line, and a summary line with the
 * flight duration and the stop count. The layout is inflated into this view and the localization
 * manager is fetched once at construction. bindLegData then formats both lines through that
 * manager.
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
import net.brasaro.go.core.view.GoTextView;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.util.GoPluralsUtil;
import net.brasaro.platform.flights.util.TimeUtils;

public class HeaderView extends LinearLayout {

    LocalizationManager mLocalizationManager;

    GoTextView mPlace;
    GoTextView mInfo;

    public HeaderView(Context context) {
        super(context);
        initViews();
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Origin and destination are checked separately from the leg. If either place is missing, the
     * place label keeps its earlier text while the info line is still updated.
     */
    public void bindLegData(DetailedFlightLeg leg) {
        if (leg != null && leg.getOrigin() != null && leg.getDestination() != null) {
            mPlace.setText(
                    mLocalizationManager.getLocalizedString(R.string.common_flightsto, new String[]{leg.getOrigin().getName(), leg.getDestination().getName()}));
        }

        if (leg != null) {
            StringBuilder sb = new StringBuilder();
            // With 2 stops the line reads: the formatted duration, a bullet with a space on each
            // side, then the plural label for 2 stops. With 0 stops the third part is instead the
            // localized direct string, lowercased in the native locale.
            sb.append(TimeUtils.minuteToTime(mLocalizationManager, leg.getDurationMinutes(), true));
            sb.append(" \u2022 ");
            int stops = leg.getStopsCount();
            sb.append(stops > 0 ? GoPluralsUtil.getStopsLabel(mLocalizationManager, stops) : mLocalizationManager.getLocalizedString(R.string.common_direct).toLowerCase(mLocalizationManager.getNativeLocale()));

            mInfo.setText(sb);
        }
    }

    private void initViews() {
        View container = LayoutInflater.from(getContext()).inflate(R.layout.view_booking_v2_details_header, this);
        setOrientation(VERTICAL);

        // Start and end padding are relative, so they swap sides in right-to-left layouts. Top and
        // bottom padding are zero.
        setPaddingRelative(getResources().getDimensionPixelSize(R.dimen.booking_details_start_padding),
                0,
                getResources().getDimensionPixelSize(R.dimen.default_padding),
                0);

        mPlace = (GoTextView) container.findViewById(R.id.details_place_label);
        mInfo = (GoTextView) container.findViewById(R.id.details_info_label);

        mLocalizationManager = CoreUiUtil.getLocalizationManager(getContext());
    }
}
