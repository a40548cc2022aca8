/*
 * Serializable record of one booking option: the flights of a segment, the selling agent, a price
 * and whether it is booked, plus a deep-link URL. fillContext copies the agent name and the price
 * into an analytics context map.
 */
package net.brasaro.flights.bookingdetails.model;

import com.brasaro.sdk.flightssdk.model.Agent;
import com.brasaro.sdk.flightssdk.model.Flight;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import net.brasaro.analyticscore.AnalyticsContextFiller;

public class MultiTicketItem implements Serializable, AnalyticsContextFiller {

    ArrayList<Flight> mSegment;
    Agent mAgent;
    Double mPrice;
    boolean mIsBooked;
    /**
     * The constructor does not take this value, so it stays null until setDeepLinkUrl is called.
     */
    String mDeepLinkUrl;

    public MultiTicketItem(ArrayList<Flight> segment, Agent agent, Double price, boolean isBooked) {
        mSegment = segment;
        mAgent = agent;
        mPrice = price;
        mIsBooked = isBooked;
    }

    public ArrayList<Flight> getSegment() {
        return mSegment;
    }

    public void setSegment(ArrayList<Flight> segment) {
        mSegment = segment;
    }

    public Agent getAgent() {
        return mAgent;
    }

    public void setAgent(Agent agent) {
        mAgent = agent;
    }

    public Double getPrice() {
        return mPrice;
    }

    public void setPrice(Double price) {
        mPrice = price;
    }

    public boolean isBooked() {
        return mIsBooked;
    }

    public void setIsBooked(boolean isBooked) {
        mIsBooked = isBooked;
    }

    public String getDeepLinkUrl() {
        return mDeepLinkUrl;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        mDeepLinkUrl = deepLinkUrl;
    }

    @Override
    public void fillContext(Map<String, Object> context) {
        // The agent name is added only when the agent and its name are non-null and the name is
        // non-empty, and the price only when it is non-null; otherwise those keys are left
        // untouched, not removed.
        if (getAgent() != null) {
            if (getAgent().getName() != null && getAgent().getName().length() > 0) {
                context.put("BookingOptionAgentName", getAgent().getName());
            }
        }
        if (getPrice() != null)
            context.put("BookingOptionPrice", getPrice());
    }
}
