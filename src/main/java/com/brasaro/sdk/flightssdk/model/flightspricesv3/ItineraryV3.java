/*
 * Pairs the legs of one itinerary with its list of pricing options and answers questions across
 * them. createId builds a key from the leg ids. getCheapestPricingOption and getMinPrice scan the
 * options for the lowest price. The other checks either look at the first option's booking count
 * or walk every option's booking items for facilitated or non-protected ones. Equality and hashing
 * cover both lists, so itineraries with the same legs and options in the same order are equal.
 */
package com.brasaro.sdk.flightssdk.model.flightspricesv3;

import android.text.TextUtils;

import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItineraryV3 implements Serializable {

    private final List<DetailedFlightLeg> legs;
    private final List<PricingOptionV3> pricingOptions;

    public ItineraryV3(List<DetailedFlightLeg> legs, List<PricingOptionV3> pricingOptions) {
        this.legs = legs;
        this.pricingOptions = pricingOptions;
    }

    public List<DetailedFlightLeg> getLegs() {
        return legs;
    }

    public List<PricingOptionV3> getPricingOptions() {
        return pricingOptions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ItineraryV3 that = (ItineraryV3) o;

        return legs.equals(that.legs) && pricingOptions.equals(that.pricingOptions);
    }

    @Override
    public int hashCode() {
        int result = legs.hashCode();
        result = 31 * result + pricingOptions.hashCode();
        return result;
    }

    /**
     * Joins the non-null leg ids with "|" in leg order, e.g. ids "A", null, "B" give "A|B"; with
     * no ids the result is an empty string.
     */
    public String createId() {
        List<String> idStrings = new ArrayList<>();
        for (DetailedFlightLeg detailedFlightLeg : legs) {
            if (detailedFlightLeg.getId() != null) {
                idStrings.add(detailedFlightLeg.getId());
            }
        }
        return TextUtils.join("|", idStrings);
    }

    @Override
    public String toString() {
        return "ItineraryV3{" +
                "legs=" + legs +
                ", pricingOptions=" + pricingOptions +
                '}';
    }

    /**
     * Null when no option has a price, otherwise the price of the option getCheapestPricingOption
     * picks.
     */
    public Double getMinPrice() {
        PricingOptionV3 bestOption = getCheapestPricingOption();
        return bestOption == null ? null : bestOption.getPrice();
    }

    /**
     * Linear scan keeping the lowest non-null price. The strict less-than keeps the first of equal
     * prices, e.g. prices null, 120, 95.5, 95.5 select the third option. Options without a price
     * are skipped, so an empty list or all-null prices yield null.
     */
    public PricingOptionV3 getCheapestPricingOption() {
        double priceMin = Double.MAX_VALUE;
        PricingOptionV3 minPricePricingOption = null;
        for (int i = 0; i < pricingOptions.size(); ++i) {
            PricingOptionV3 pricingOptionI = pricingOptions.get(i);
            Double priceI = pricingOptionI.getPrice();
            if (priceI != null && priceI < priceMin) {
                priceMin = priceI;
                minPricePricingOption = pricingOptionI;
            }
        }
        return minPricePricingOption;
    }

    /**
     * Looks only at the first pricing option: true when it holds more than one booking item, false
     * for an empty list or a null first option.
     */
    public boolean isMultiTicket() {
        boolean multi = false;
        if (getPricingOptions().size() != 0) {
            PricingOptionV3 pricingOption = getPricingOptions().get(0);
            if (pricingOption != null && pricingOption.isMultiBooking()) {
                multi = true;
            }
        }

        return multi;
    }

    /**
     * Returns on the first facilitated booking item in any non-null option, skipping null items;
     * otherwise false.
     */
    public boolean hasFacilitatedBookingOption() {
        boolean found = false;

        if (getPricingOptions().size() >= 1) {
            for (PricingOptionV3 pricingOption: getPricingOptions()) {
                if (pricingOption != null) {
                    for (BookingItemV3 bookingItemV3 : pricingOption.getBookingItems()) {
                        if (bookingItemV3 != null && bookingItemV3.isFacilitated()) {
                            return true;
                        }
                    }
                }
            }
        }

        return found;
    }

    /**
     * Checks only each item's isNonProtected flag, unlike PricingOptionV3.isNonProtected, which
     * also counts self-transfer protection; stops at the first match.
     */
    public boolean hasNonprotectedBookingOption() {
        boolean found = false;

        if (getPricingOptions().size() != 0) {
            for (PricingOptionV3 pricingOptionV3 : getPricingOptions()) {
                for (BookingItemV3 bookingItemV3 : pricingOptionV3.getBookingItems()) {
                    if (bookingItemV3 != null && bookingItemV3.isNonProtected()) {
                        return true;
                    }
                }
            }
        }

        return found;
    }

}
