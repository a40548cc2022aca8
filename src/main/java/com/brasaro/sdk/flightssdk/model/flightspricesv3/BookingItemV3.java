/*
 * Holds one booking item of a pricing option: the agent, price, polling status, link, flight
 * segments and two flags plus a transfer protection value, all set once in the constructor.
 * PricingOptionV3 walks a list of these to derive its status, agent names, facilitation and
 * protection answers. ItineraryV3 scans them for facilitated or non-protected items. Because the
 * class is Serializable, serializing an item also reaches the Agent and Flight objects it
 * references.
 */
package com.brasaro.sdk.flightssdk.model.flightspricesv3;

import com.brasaro.sdk.flightssdk.model.Agent;
import com.brasaro.sdk.flightssdk.model.Flight;
import com.brasaro.sdk.flightssdk.model.enums.BookingItemPollingStatus;

import java.io.Serializable;
import java.util.List;

public class BookingItemV3 implements Serializable {

    private final Agent agent;
    /**
     * Boxed, so it may be null; equals and hashCode handle a null price explicitly.
     */
    private final Double price;
    private final BookingItemPollingStatus status;
    private final String deepLinkUrl;
    private final List<Flight> segments;
    private final boolean isFacilitated;
    private final boolean isNonProtected;
    private final TransferProtection transferProtection;

    public BookingItemV3(Agent agent, Double price, BookingItemPollingStatus status, String deepLinkUrl, List<Flight> segments, boolean isFacilitated, boolean isNonProtected, TransferProtection transferProtection) {
        this.agent = agent;
        this.price = price;
        this.status = status;
        this.deepLinkUrl = deepLinkUrl;
        this.segments = segments;
        this.isFacilitated = isFacilitated;
        this.isNonProtected = isNonProtected;
        this.transferProtection = transferProtection;
    }

    public Agent getAgent() {
        return agent;
    }

    public Double getPrice() {
        return price;
    }

    public BookingItemPollingStatus getStatus() {
        return status;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public List<Flight> getSegments() {
        return segments;
    }

    public boolean isFacilitated() {
        return isFacilitated;
    }

    public boolean isNonProtected() {
        return isNonProtected;
    }

    public TransferProtection getTransferProtection() {
        return transferProtection;
    }

    /**
     * Compares every field. Agent, price and link use null-safe checks, while status and
     * transferProtection compare by identity, which is exact for enum constants.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BookingItemV3 that = (BookingItemV3) o;

        return isFacilitated == that.isFacilitated &&
                isNonProtected == that.isNonProtected &&
                (agent != null ? agent.equals(that.agent) : that.agent == null) &&
                (price != null ? price.equals(that.price) : that.price == null) &&
                status == that.status &&
                (deepLinkUrl != null ? deepLinkUrl.equals(that.deepLinkUrl)
                        : that.deepLinkUrl == null) && segments.equals(that.segments) &&
                transferProtection == that.transferProtection;
    }

    /**
     * Mixes the same fields equals compares with the usual 31 multiplier, so equal items hash
     * alike. The booleans contribute 1 or 0, and a null agent, price, link or protection
     * contributes 0.
     */
    @Override
    public int hashCode() {
        int result = agent != null ? agent.hashCode() : 0;
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + status.hashCode();
        result = 31 * result + (deepLinkUrl != null ? deepLinkUrl.hashCode() : 0);
        result = 31 * result + segments.hashCode();
        result = 31 * result + (isFacilitated ? 1 : 0);
        result = 31 * result + (isNonProtected ? 1 : 0);
        result = 31 * result + (transferProtection != null ? transferProtection.hashCode() : 0);
        return result;
    }

    /**
     * PricingOptionV3.isNonProtected counts either self-transfer constant like a set
     * isNonProtected flag, while UNKNOWN does not count.
     */
    public enum TransferProtection {
        SELF_TRANSFER,
        PROTECTED_SELF_TRANSFER,
        UNKNOWN
    }
}
