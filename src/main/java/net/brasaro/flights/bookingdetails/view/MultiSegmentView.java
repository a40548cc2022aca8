/*
 * Builds one inflated row for a single flight leg. It looks up the row's text and image views,
 * then fills them with the route codes and the localized departure date, an optional price and
 * agency line, and the departure and arrival times with airport names. It also sets the carrier
 * name and flight number, the operator and the duration, and loads the carrier logo with Glide.
 * The fields are overwritten on every call, so one instance can build several rows in turn; each
 * returned view keeps its own content.
 */
package net.brasaro.flights.bookingdetails.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brasaro.sdk.flightssdk.model.Agent;
import com.brasaro.sdk.flightssdk.model.Flight;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.util.TimeUtils;

public class MultiSegmentView {

    TextView mPrice;
    TextView mAgency;
    TextView mTitle;
    TextView mTimes;
    TextView mFlightTitle;
    TextView mFlightDesc;
    ImageView mFlightLogo;
    LocalizationManager mLocalizationManager;

    @SuppressLint("SetTextI18n")
    public View getSegmentView(final Context context, final Flight segment, Agent agent, Double price) {
        // Inflating with a null parent ignores the layout's root layout attributes, and the row is
        // not attached; the caller adds the returned view to its container.
        View view = LayoutInflater.from(context).inflate(R.layout.view_multi_ticket_segment, null);

        mPrice = (TextView) view.findViewById(R.id.priceTextView);
        mAgency = (TextView) view.findViewById(R.id.agencyText);
        mTitle = (TextView) view.findViewById(R.id.titleText);
        mTimes = (TextView) view.findViewById(R.id.timeText);
        mFlightTitle = (TextView) view.findViewById(R.id.flight_title);
        mFlightDesc = (TextView) view.findViewById(R.id.flight_desc);
        mFlightLogo = (ImageView) view.findViewById(R.id.flight_logo);
        mLocalizationManager = CoreUiUtil.getLocalizationManager(context);

        // A missing origin or destination becomes empty strings, so the title and time lines still
        // build, just with blank codes and names.
        String originId = segment.getOrigin() != null ? segment.getOrigin().getId() : "";
        String originName = segment.getOrigin() != null ? segment.getOrigin().getName() : "";
        String destinationId = segment.getDestination() != null ? segment.getDestination().getId() : "";
        String destinationName = segment.getDestination() != null ? segment.getDestination().getName() : "";

        mTitle.setText(mLocalizationManager.getComplexString(R.string.common_separator, new String[]{originId, destinationId}));
        mTitle.append("\n");
        mTitle.append(mLocalizationManager.getLocalizedDate(segment.getDepartureDate(), R.string.common_datepattern_month_text_day_weekday));

        // A null price hides both the price and the agency line; the agency text is still set
        // below but stays invisible.
        if (price != null) {
            mPrice.setText(mLocalizationManager.getCeilingLocalizedCurrencyAndAmount(price, true));
        } else {
            mPrice.setVisibility(View.GONE);
            mAgency.setVisibility(View.GONE);
        }

        // The agent is dereferenced even when the price is null, so every call needs a non-null
        // agent.
        mAgency.setText(mLocalizationManager.getLocalizedString(
                R.string.booking_bookviaprovider,
                new String[]{agent.getName()}));

        mTimes.setText(mLocalizationManager.getLocalizedDate(segment.getDepartureDate(), R.string.time_pattern));
        mTimes.append(" ");
        mTimes.append(originName);
        mTimes.append(" ");
        mTimes.append(originId);

        mTimes.append("\n");

        mTimes.append(mLocalizationManager.getLocalizedDate(segment.getArrivalDate(), R.string.time_pattern));
        mTimes.append(" ");
        mTimes.append(destinationName);
        mTimes.append(" ");
        mTimes.append(destinationId);

        // Carrier and operating carrier are read without null checks, so each segment must carry
        // both.
        mFlightTitle.setText(segment.getCarrier().getName() + " " + segment.getFlightNumber());
        mFlightDesc.setText(mLocalizationManager.getLocalizedString(R.string.common_operatedby,
                new String[]{segment.getOperatingCarrier().getName()}));

        mFlightDesc.append("\n");

        mFlightDesc.append(TimeUtils.minuteToTime(mLocalizationManager, segment.getDurationMinutes(), true));

        // Glide loads the logo asynchronously, so the image may appear after this view is returned
        // and added.
        Glide.with(context).load(segment.getCarrier().getImageUrl()).into(mFlightLogo);

        return view;
    }
}
