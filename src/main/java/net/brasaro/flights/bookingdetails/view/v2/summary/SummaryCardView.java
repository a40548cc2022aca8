/*
 * Shows a booking summary card with a price row, a passengers row, up to two flight leg rows and a
 * self-transfer warning, all looked up once in initViews after the card layout is inflated. Data
 * arrives through setParameters from booking parameters or through setData from a priced
 * itinerary, and both paths pass legs to setLegViews, which shows or hides each SummaryLegView.
 * Price, passenger and warning clicks go through debounced wrappers that read the listener fields
 * at click time, so those setters work whenever they are called. Leg listeners are instead handed
 * to the leg views during binding, so they must be set before data is bound.
 */
package net.brasaro.flights.bookingdetails.view.v2.summary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.enums.BookingItemPollingStatus;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PricingOptionV3;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.view.SelfTransferWarningView;
import net.brasaro.flights.bookingdetails.view.v2.common.PassengersView;
import net.brasaro.flights.bookingdetails.view.v2.common.PriceView;
import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.enums.DayViewTags;
import net.brasaro.platform.flights.parameter.BookingDetailsParameters;

/**
 * Custom view modeling Summary card view in booking flow.
 * Displays:
 * Booking agent price, Number and type of passengers.
 * Outbound and inbound flight legs and a self transfer warning.
 * In case of missing inbound leg flight, only outbound one is displayed.
 */
public class SummaryCardView extends LinearLayout {
    BookingDetailsParameters mBookingDetailsParameters;
    LocalizationManager mLocalizationManager;
    private SummaryLegView mOutbound;
    private SummaryLegView mInbound;
    private PriceView mPriceView;
    private PassengersView mPassengersView;
    /**
     * The leg listeners are read only inside setLegViews, so changing them after binding has no
     * effect until the legs are bound again.
     */
    private View.OnClickListener mInboundClickListener;
    private View.OnClickListener mOutboundClickListener;
    /**
     * The debounced wrappers from initViews read this field at click time, and a null value makes
     * the click do nothing.
     */
    private OnClickListener mPriceOnClickListener;
    private OnClickListener mPassengerOnClickListener;
    private SelfTransferWarningView mSelfTransferWarningView;
    private OnClickListener mSelfTransferWarningClickListener;

    public SummaryCardView(Context context) {
        super(context);
        // Every constructor ends in initViews, so the child view references exist before any
        // setter runs.
        initViews();
    }

    public SummaryCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SummaryCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Legs and price are bound only when parameters are non-null; a missing outbound or inbound leg hides
     * that leg view.
     */
    public void setParameters(BookingDetailsParameters parameters) {
        mBookingDetailsParameters = parameters;
        if (mBookingDetailsParameters != null) {
            DetailedFlightLeg outboundFlight = mBookingDetailsParameters.getOutboundLeg();
            DetailedFlightLeg inboundFlight = mBookingDetailsParameters.getInboundLeg();
            setLegViews(outboundFlight, inboundFlight);
            mPriceView.bindData(mBookingDetailsParameters);
        }

        // Here the passengers row gets counts of 0 and only the cabin class; counts are bound
        // separately by setPassengerInformation, which passes a null cabin class.
        if (mBookingDetailsParameters != null
                && mBookingDetailsParameters.getSearchConfig().getCabinClass() != null) {
            mPassengersView.bindData(
                    0,
                    0,
                    0,
                    mBookingDetailsParameters.getSearchConfig().getCabinClass()
            );
        }

        // The model is true only when the day view tags are present and include NONPROTECTED. Null
        // parameters, null tags or an empty optional give false, and because this runs even for
        // null parameters, it resets the warning.
        mSelfTransferWarningView.setDataModel(
                parameters != null &&
                        parameters.getDayViewTags() != null &&
                        parameters.getDayViewTags().isPresent() &&
                        parameters.getDayViewTags().get().contains(DayViewTags.NONPROTECTED)
        );
    }

    public void setData(
            ItineraryV3 itineraryV3,
            boolean isNonProtected,
            String agentName,
            BookingItemPollingStatus bookingItemPollingStatus,
            String formattedPrice
    ) {
        if (itineraryV3 != null) {
            // Only the first pricing option is used; an empty list yields null and skips the price
            // binding below.
            PricingOptionV3 pricingOptionV3 = itineraryV3.getPricingOptions().isEmpty()
                    ? null : itineraryV3.getPricingOptions().get(0);

            // Price data is only bound when a pricing option exists
            if (itineraryV3.getPricingOptions().size() > 0 && pricingOptionV3 != null) {
                // Example: an option with 2 booking items passes a count of 2 and true as the
                // multi-item argument, while 1 item passes 1 and false.
                int bookingItemCount = pricingOptionV3.getBookingItems().size();
                mPriceView.bindData(
                        agentName,
                        bookingItemPollingStatus,
                        formattedPrice,
                        bookingItemCount,
                        bookingItemCount > 1,
                        pricingOptionV3.isFacilitated()
                );
            }

            // The first leg is bound as outbound and the second, if any, as inbound; legs past the
            // second are ignored. An empty list leaves both leg views as they were, whereas
            // setParameters hides a missing leg.
            if (!itineraryV3.getLegs().isEmpty()) {
                setLegViews(
                        itineraryV3.getLegs().get(0),
                        itineraryV3.getLegs().size() > 1 ? itineraryV3.getLegs().get(1) : null
                );
            }
        }

        // This runs even for a null itinerary, so the warning always follows isNonProtected.
        mSelfTransferWarningView.setDataModel(isNonProtected);
    }

    public void setPassengerOnClickListener(final OnClickListener clickListener) {
        mPassengerOnClickListener = clickListener;
    }

    public void setPriceOnClickListener(final OnClickListener priceOnClickListener) {
        mPriceOnClickListener = priceOnClickListener;
    }

    public void setOutboundClickListener(View.OnClickListener outboundClickListener) {
        mOutboundClickListener = outboundClickListener;
    }

    public void setInboundClickListener(View.OnClickListener inboundClickListener) {
        mInboundClickListener = inboundClickListener;
    }

    /**
     * A null provider leaves the passengers row unchanged.
     */
    public void setPassengerInformation(PassengerConfigurationProvider passengerInformation) {
        if (passengerInformation != null) {
            mPassengersView.bindData(
                    passengerInformation.getAdultsNumber(),
                    passengerInformation.getChildrenNumber(),
                    passengerInformation.getInfantsNumber(),
                    null
            );
        }
    }

    public void setSelfTransferWarningClickListener(final OnClickListener selfTransferWarningClickListener) {
        mSelfTransferWarningClickListener = selfTransferWarningClickListener;
    }

    /**
     * Outbound is bound as leg number 0 and inbound as 1, each with the listener stored at this
     * moment; a null leg sets its view to GONE.
     */
    private void setLegViews(DetailedFlightLeg outbound, DetailedFlightLeg inbound) {
        //Set outbound leg
        if (outbound != null) {
            mOutbound.setLegData(outbound, 0, mOutboundClickListener);
            mOutbound.setVisibility(VISIBLE);
        } else {
            mOutbound.setVisibility(GONE);
        }

        //Set inbound leg
        if (inbound != null) {
            mInbound.setLegData(inbound, 1, mInboundClickListener);
            mInbound.setVisibility(VISIBLE);
        } else {
            mInbound.setVisibility(GONE);
        }
    }

    private void initViews() {
        mLocalizationManager = CoreUiUtil.getLocalizationManager(getContext());

        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout, so the findViewById calls below search them.
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.card_booking_v2_summary,
                this
        );

        setOrientation(VERTICAL);

        //Get view references
        mOutbound = (SummaryLegView) view.findViewById(R.id.itinerary_outbound);
        mInbound = (SummaryLegView) view.findViewById(R.id.itinerary_inbound);
        mPriceView = (PriceView) view.findViewById(R.id.booking_summary_price);
        mPassengersView = (PassengersView) view.findViewById(R.id.booking_summary_passengers);
        mSelfTransferWarningView = (SelfTransferWarningView) view.findViewById(R.id.selfTransferWarningView);

        // Each wrapper forwards to the listener field as it is at click time, so a listener set
        // later still applies and a null one ignores the click.
        mSelfTransferWarningView.setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (mSelfTransferWarningClickListener != null) {
                    mSelfTransferWarningClickListener.onClick(v);
                }
            }
        });

        mPriceView.setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (mPriceOnClickListener != null) {
                    mPriceOnClickListener.onClick(view);
                }
            }
        });

        mPassengersView.setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (mPassengerOnClickListener != null) {
                    mPassengerOnClickListener.onClick(view);
                }
            }
        });
    }
}
