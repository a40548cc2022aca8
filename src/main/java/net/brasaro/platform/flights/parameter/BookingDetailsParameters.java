/*
 * Holds what the booking details screen needs about one itinerary: the search config, the detailed
 * legs, the last known price and optional watch, agent, rating and tag data. Leg 0 of the list is
 * treated as outbound and leg 1 as inbound, and most getters derive their answer from those two
 * legs, falling back to null, an empty string or -1 when a leg is missing. Apart from the
 * busy-root flag the fields are final; changeLastPrice returns a new instance instead of editing
 * this one. fillContext writes the same data into an analytics map.
 */
package net.brasaro.platform.flights.parameter;

import com.google.common.base.Optional;
import com.brasaro.sdk.flightssdk.model.DetailedCarrier;
import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import net.brasaro.analyticscore.AnalyticsContextFiller;
import net.brasaro.platform.analytics.core.AnalyticsProperties;
import net.brasaro.platform.analytics.core.ContextHelper;
import net.brasaro.platform.flights.datahandler.polling.model.BookingOptions;
import net.brasaro.platform.flights.datahandler.polling.model.PricesOptions;
import net.brasaro.platform.flights.enums.DayViewTags;

public class BookingDetailsParameters implements Serializable, AnalyticsContextFiller {

    private final SearchConfig mSearchConfig;
    /**
     * Shared by reference with the caller and with copies made by changeLastPrice; legs past index
     * 1 are read only by getAllCarriers.
     */
    private final List<DetailedFlightLeg> mDetailedFlightLegs;
    private final boolean mIsMultiBooking;
    private final double mLastPrice;
    private final Optional<Boolean> mIsWatched;

    private final Optional<String> mAgent;
    private final Optional<Double> mRating;
    private final Optional<EnumSet<DayViewTags>> mTags;
    private final int mAgentSize;
    /**
     * Not final but never changed after construction here; the six-argument constructor leaves it
     * false, which fillContext reports as RootType Other.
     */
    private boolean mIsBusyRoot;

    /**
     * Short form: rating and tags are absent, agent size is 0 and the busy-root flag is false.
     */
    public BookingDetailsParameters(SearchConfig pSearchConfig, List<DetailedFlightLeg> pDetailedFlightLegs, boolean pIsMultiBooking, double pLastPrice, Optional<Boolean> pIsWatched, Optional<String> pAgent) {
        mSearchConfig = pSearchConfig;
        mDetailedFlightLegs = pDetailedFlightLegs;
        mIsMultiBooking = pIsMultiBooking;
        mLastPrice = pLastPrice;
        mIsWatched = pIsWatched;
        mAgent = pAgent;
        mRating = Optional.absent();
        mTags = Optional.absent();
        mAgentSize = 0;
    }

    public BookingDetailsParameters(SearchConfig pSearchConfig, List<DetailedFlightLeg> pDetailedFlightLegs, boolean pIsMultiBooking, double pLastPrice, Optional<Boolean> pIsWatched, Optional<String> pAgent, Optional<Double> pRating, Optional<EnumSet<DayViewTags>> pTags, int agentSize,
                                    boolean isBusyRoot) {
        mSearchConfig = pSearchConfig;
        mDetailedFlightLegs = pDetailedFlightLegs;
        mIsMultiBooking = pIsMultiBooking;
        mLastPrice = pLastPrice;
        mIsWatched = pIsWatched;
        mAgent = pAgent;
        mRating = pRating;
        mTags = pTags;
        mAgentSize = agentSize;
        mIsBusyRoot = isBusyRoot;
    }

    public SearchConfig getSearchConfig() {
        return mSearchConfig;
    }

    public List<DetailedFlightLeg> getDetailedFlightLegs() {
        return mDetailedFlightLegs;
    }

    public double getLastPrice() {
        return mLastPrice;
    }

    public Optional<String> getAgent() {
        return mAgent;
    }

    /**
     * Rebuilds with every field except the price, through the ten-argument constructor so rating,
     * tags, agent size and busy-root flag are kept.
     */
    public BookingDetailsParameters changeLastPrice(double pLastPrice) {
        return new BookingDetailsParameters(mSearchConfig, mDetailedFlightLegs, mIsMultiBooking, pLastPrice, mIsWatched, mAgent, mRating, mTags, mAgentSize, mIsBusyRoot);
    }

    public Optional<Boolean> getIsWatched() {
        return mIsWatched;
    }

    /**
     * Null when the list is null or empty; getInboundLeg needs at least two entries in the same
     * way.
     */
    public DetailedFlightLeg getOutboundLeg() {
        return (mDetailedFlightLegs != null && mDetailedFlightLegs.size() > 0) ? mDetailedFlightLegs.get(0) : null;
    }

    public DetailedFlightLeg getInboundLeg() {
        return (mDetailedFlightLegs != null && mDetailedFlightLegs.size() > 1) ? mDetailedFlightLegs.get(1) : null;
    }

    public Optional<Double> getRating() {
        return mRating;
    }

    public Optional<EnumSet<DayViewTags>> getDayViewTags() {
        return mTags;
    }

    public boolean isOpenJaw() {
        return isOriginOpenJaw() || isDestinationOpenJaw();
    }

    /**
     * hasInbound and hasOutbound are checked first because they ensure both legs have a non-null
     * origin and destination, which the id getters dereference. Example: outbound A to B, inbound
     * B to C gives A versus C, so this returns true, while isDestinationOpenJaw compares B with B
     * and returns false.
     */
    public boolean isOriginOpenJaw() {
        return hasInbound() && hasOutbound() && !getOutboundOriginId().equals(getInboundDestinationId());
    }

    public boolean isDestinationOpenJaw() {
        return hasInbound() && hasOutbound() && !getOutboundDestinationId().equals(getInboundOriginId());
    }

    public int getAgentSize() {
        return mAgentSize;
    }

    public boolean isMultiBooking() {
        return mIsMultiBooking;
    }

    /**
     * True when the legs hold more than one distinct carrier id, counted after the de-duplication
     * in getAllCarriers.
     */
    public boolean isMultiAirline() {
        return this.getAllCarriers().size() > 1;
    }

    /**
     * Walks the legs in order and keeps the first carrier seen for each id, so the result follows
     * first appearance. The list is iterated directly, so this expects mDetailedFlightLegs to be
     * non-null; each lookup in the id list is linear.
     */
    public List<DetailedCarrier> getAllCarriers() {
        List<DetailedCarrier> carriers = new ArrayList<>();
        List<String> tmpCarrierIDList = new ArrayList<>();
        for(DetailedFlightLeg leg : mDetailedFlightLegs) {
            for(DetailedCarrier carrier : leg.getCarriers()) {
                if(!tmpCarrierIDList.contains(carrier.getId())) {
                    tmpCarrierIDList.add(carrier.getId());
                    carriers.add(carrier);
                }
            }
        }

        return carriers;
    }

    /**
     * Falls back to an empty string when the leg or its id is missing, so the equals comparisons
     * in the open-jaw checks never see null.
     */
    public String getOutboundOriginId() {
        DetailedFlightLeg outboundLeg = this.getOutboundLeg();
        return outboundLeg != null && outboundLeg.getOrigin().getId() != null ? outboundLeg.getOrigin().getId() : "";
    }

    public String getOutboundDestinationId() {
        DetailedFlightLeg outboundLeg = this.getOutboundLeg();
        return outboundLeg != null && outboundLeg.getDestination().getId() != null ? outboundLeg.getDestination().getId() : "";
    }

    public String getInboundOriginId() {
        DetailedFlightLeg inboundLeg = this.getInboundLeg();
        return inboundLeg != null && inboundLeg.getOrigin().getId() != null ? inboundLeg.getOrigin().getId() : "";
    }

    public String getInboundDestinationId() {
        DetailedFlightLeg inboundLeg = this.getInboundLeg();
        return inboundLeg != null && inboundLeg.getDestination().getId() != null ? inboundLeg.getDestination().getId() : "";
    }

    public Date getOutboundDepartureDate() {
        DetailedFlightLeg outboundLeg = this.getOutboundLeg();
        return outboundLeg != null ? outboundLeg.getDepartureDate() : null;
    }

    public Date getInboundDepartureDate() {
        DetailedFlightLeg leg = this.getInboundLeg();
        return leg != null ? leg.getDepartureDate() : null;
    }

    /**
     * -1 marks a missing leg, kept apart from any real duration the leg reports;
     * getInboundDuration and the stop-count getters use the same rule.
     */
    public int getOutboundDuration() {
        DetailedFlightLeg leg = this.getOutboundLeg();
        return leg != null ? leg.getDurationMinutes() : -1;
    }

    public int getInboundDuration() {
        DetailedFlightLeg leg = this.getInboundLeg();
        return leg != null ? leg.getDurationMinutes() : -1;
    }

    public Date getOutboundArrivalDate() {
        DetailedFlightLeg leg = this.getOutboundLeg();
        return leg != null ? leg.getArrivalDate() : null;
    }

    public Date getInboundArrivalDate() {
        DetailedFlightLeg leg = this.getInboundLeg();
        return leg != null ? leg.getArrivalDate() : null;
    }

    /**
     * Unlike the id getters, the name getters return null, not an empty string, when the leg or
     * endpoint is missing.
     */
    public String getOutboundOriginName() {
        DetailedFlightLeg leg = this.getOutboundLeg();
        return leg != null && leg.getOrigin() != null ? leg.getOrigin().getName() : null;
    }

    public String getOutboundDestinationName() {
        DetailedFlightLeg leg = this.getOutboundLeg();
        return leg != null && leg.getDestination() != null ? leg.getDestination().getName() : null;
    }

    public String getInboundOriginName() {
        DetailedFlightLeg leg = this.getInboundLeg();
        return leg != null && leg.getOrigin() != null ? leg.getOrigin().getName() : null;
    }

    public String getInboundDestinationName() {
        DetailedFlightLeg leg = this.getInboundLeg();
        return leg != null && leg.getDestination() != null ? leg.getDestination().getName() : null;
    }

    public int getOutboundStopSize() {
        DetailedFlightLeg leg = this.getOutboundLeg();
        return leg != null ? leg.getStopsCount() : -1;
    }

    public int getInboundStopSize() {
        DetailedFlightLeg leg = this.getInboundLeg();
        return leg != null ? leg.getStopsCount() : -1;
    }

    /**
     * Stricter than getOutboundLeg: the first leg must also have both dates and both endpoints, so
     * a leg that exists but lacks any of them counts as no outbound.
     */
    public boolean hasOutbound() {
        return this.mDetailedFlightLegs != null && this.mDetailedFlightLegs.size() > 0 && this.mDetailedFlightLegs.get(0).getDepartureDate() != null && this.mDetailedFlightLegs.get(0).getArrivalDate() != null && this.mDetailedFlightLegs.get(0).getOrigin() != null && this.mDetailedFlightLegs.get(0).getDestination() != null;
    }

    public boolean hasInbound() {
        return this.mDetailedFlightLegs != null && this.mDetailedFlightLegs.size() > 1 && this.mDetailedFlightLegs.get(1).getDepartureDate() != null && this.mDetailedFlightLegs.get(1).getArrivalDate() != null && this.mDetailedFlightLegs.get(1).getOrigin() != null && this.mDetailedFlightLegs.get(1).getDestination() != null;
    }

    /**
     * Either leg may be passed as null when the list is too short.
     */
    public BookingOptions getBookingOptions() {
        DetailedFlightLeg outboundLeg = this.getOutboundLeg();
        DetailedFlightLeg inboundLeg = this.getInboundLeg();
        return new BookingOptions(new PricesOptions(this.mSearchConfig), outboundLeg, inboundLeg);
    }

    @Override
    public void fillContext(Map<String, Object> context) {
        if(this.mSearchConfig != null) {
            this.mSearchConfig.fillContext(context);
        }

        if(this.hasInbound()) {
            ContextHelper.getInstance().fillContext(context, this.getInboundLeg(), AnalyticsProperties.InboundLeg);
        }

        if(this.hasOutbound()) {
            ContextHelper.getInstance().fillContext(context, this.getOutboundLeg(), AnalyticsProperties.OutboundLeg);
        }

        context.put("ItineraryCheapestPrice", this.getLastPrice());
        context.put("RootType", mIsBusyRoot ? "BusyRoot" : "Other");
    }
}
