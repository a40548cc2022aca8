/*
 * Describes one pricing option: the booking items that make it up, the agents, the age of the
 * quote and an optional price. Most methods walk the booking item list and fold it into one
 * answer. These answers cover whether the option spans several bookings, whether it is
 * facilitated, mobile friendly or non-protected, a comma-separated agent name string, and an
 * overall polling status. ItineraryV3 reads its price, isMultiBooking and booking items.
 */
package com.brasaro.sdk.flightssdk.model.flightspricesv3;

import com.brasaro.sdk.flightssdk.model.Agent;
import com.brasaro.sdk.flightssdk.model.enums.BookingItemPollingStatus;

import java.io.Serializable;
import java.util.List;

public class PricingOptionV3 implements Serializable {

    private final List<BookingItemV3> bookingItems;
    private final List<Agent> agents;
    /**
     * Primitive, so equals and hashCode work on its bits through Double.compare and
     * doubleToLongBits; price, by contrast, is boxed and may be null.
     */
    private final double quoteAgeInMinutes;
    private final Double price;

    public PricingOptionV3(List<BookingItemV3> bookingItems, List<Agent> agents,
                           double quoteAgeInMinutes, Double price) {
        this.bookingItems = bookingItems;
        this.agents = agents;
        this.quoteAgeInMinutes = quoteAgeInMinutes;
        this.price = price;
    }

    public List<Agent> getAgents() {
        return agents;
    }

    public double getQuoteAgeInMinutes() {
        return quoteAgeInMinutes;
    }

    public Double getPrice() {
        return price;
    }

    public List<BookingItemV3> getBookingItems() {
        return bookingItems;
    }

    /**
     * True for two or more booking items; ItineraryV3.isMultiTicket asks this of its first option
     * only.
     */
    public boolean isMultiBooking(){
        return bookingItems.size() > 1;
    }

    /**
     * Double.compare makes NaN ages equal and separates 0.0 from -0.0, matching the bit-based
     * hash; price is compared null-safely.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PricingOptionV3 that = (PricingOptionV3) o;

        if (Double.compare(that.quoteAgeInMinutes, quoteAgeInMinutes) != 0) return false;
        if (!bookingItems.equals(that.bookingItems)) return false;
        if (!agents.equals(that.agents)) return false;
        return price != null ? price.equals(that.price) : that.price == null;
    }

    @Override
    public int hashCode() {
        int result = bookingItems.hashCode();
        result = 31 * result + agents.hashCode();
        // Folds the 64-bit pattern of the age into an int by XOR of its two halves, the same value
        // Double.hashCode gives.
        long temp = Double.doubleToLongBits(quoteAgeInMinutes);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (price != null ? price.hashCode() : 0);
        return result;
    }

    /**
     * ORs the facilitated flag of items whose agent is non-null, so an item without an agent never
     * makes the option facilitated; an empty list gives false.
     */
    public boolean isFacilitated() {
        boolean facilitated;
        if (getBookingItems().isEmpty()) {
            facilitated = false;
        } else {
            facilitated = false;
            for (BookingItemV3 bookingItemV3 : getBookingItems()) {
                if (bookingItemV3.getAgent() != null) {
                    facilitated |= bookingItemV3.isFacilitated();
                }
            }
        }

        return facilitated;
    }

    /**
     * Joins agent names in item order with ", ", skipping null items, agents and names, e.g. A, an
     * item with no agent, then B gives "A, B". The nameAdded flag keeps a separator from leading
     * the string, and no names give an empty string.
     */
    public String createAgentNamesString() {
        StringBuilder agentNames = new StringBuilder();
        boolean nameAdded = false;
        for (int i = 0; i < getBookingItems().size(); ++i) {
            BookingItemV3 bookingItemV3 = getBookingItems().get(i);
            if (bookingItemV3 != null && bookingItemV3.getAgent() != null && bookingItemV3.getAgent().getName() != null) {
                if (nameAdded) {
                    agentNames.append(", ");
                }
                agentNames.append(bookingItemV3.getAgent().getName());
                nameAdded = true;
            }
        }
        return agentNames.toString();
    }

    /**
     * Starts true and ANDs each agent's mobile flag, skipping items without an agent. A list whose
     * items all lack agents therefore still reports true; only an empty list gives false.
     */
    public boolean isMobileFriendly() {
        boolean optimizedForMobile;
        if (getBookingItems().isEmpty()) {
            optimizedForMobile = false;
        } else {
            optimizedForMobile = true;
            for (BookingItemV3 bookingItemV3 : getBookingItems()) {
                if (bookingItemV3.getAgent() != null) {
                    optimizedForMobile &= bookingItemV3.getAgent().isOptimizedForMobile();
                }
            }
        }
        return optimizedForMobile;
    }

    /**
     * An item counts when its own flag is set or its transfer protection is either self-transfer
     * value. The loop stops at the first such item, and an empty list gives false.
     */
    public boolean isNonProtected() {
        boolean found = false;

        if (!getBookingItems().isEmpty()) {
            for (BookingItemV3 bookingItemV3 : getBookingItems()) {
                if (bookingItemV3.isNonProtected() || bookingItemV3.getTransferProtection() == BookingItemV3.TransferProtection.PROTECTED_SELF_TRANSFER
                        || bookingItemV3.getTransferProtection() == BookingItemV3.TransferProtection.SELF_TRANSFER) {
                    found = true;
                    break;
                }
            }
        }

        return found;
    }

    /**
     * An empty list counts as FAILED. Otherwise the worst status seen wins in the order FAILED,
     * PENDING, NOTAVAILABLE, ESTIMATED. Only when none of those appear is the result CURRENT if no
     * item was UNKNOWN, else UNKNOWN. For example CURRENT, ESTIMATED, PENDING gives PENDING, and
     * CURRENT, UNKNOWN gives UNKNOWN.
     */
    public BookingItemPollingStatus getStatus() {
        BookingItemPollingStatus status;
        if (getBookingItems().isEmpty()) {
            status = BookingItemPollingStatus.FAILED;
        } else {
            boolean allConfirmed = true;
            boolean hadFailed = false;
            boolean hadPending = false;
            boolean hadNotAvailable = false;
            boolean hadEstimated = false;

            for (BookingItemV3 bookingItem : getBookingItems()) {
                // Null items are skipped. An item whose status is CURRENT or null matches no
                // branch and leaves allConfirmed unchanged; the flags record which statuses were
                // seen, not how many.
                if (bookingItem != null) {
                    if (BookingItemPollingStatus.PENDING.equals(bookingItem.getStatus())) {
                        hadPending = true;
                        allConfirmed = false;
                        continue;
                    }
                    if (BookingItemPollingStatus.FAILED.equals(bookingItem.getStatus())) {
                        hadFailed = true;
                        allConfirmed = false;
                        continue;
                    }

                    if (BookingItemPollingStatus.ESTIMATED.equals(bookingItem.getStatus())) {
                        hadEstimated = true;
                        allConfirmed = false;
                        continue;
                    }

                    if (BookingItemPollingStatus.NOTAVAILABLE.equals(bookingItem.getStatus())) {
                        hadNotAvailable = true;
                        allConfirmed = false;
                        continue;
                    }

                    if (BookingItemPollingStatus.UNKNOWN.equals(bookingItem.getStatus())) {
                        allConfirmed = false;
                    }
                }
            }

            // The ternary chain fixes the precedence; reordering it changes which status an option
            // with mixed items reports.
            status = hadFailed ? BookingItemPollingStatus.FAILED :
                    hadPending ? BookingItemPollingStatus.PENDING :
                            hadNotAvailable ? BookingItemPollingStatus.NOTAVAILABLE :
                                    hadEstimated ? BookingItemPollingStatus.ESTIMATED :
                                            allConfirmed ? BookingItemPollingStatus.CURRENT : BookingItemPollingStatus.UNKNOWN;
        }
        return status;
    }
}
