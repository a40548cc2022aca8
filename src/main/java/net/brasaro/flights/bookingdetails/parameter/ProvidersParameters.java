/*
 * Serializable bundle of pricing options, carriers, a top padding value, passenger config and
 * cabin class, all held in final fields set once by the constructor. copyAndChange builds a new
 * instance that swaps only the pricing options and carriers and keeps the other three values. The
 * lists are stored by reference, so changing a passed list later changes what the getters return.
 */
package net.brasaro.flights.bookingdetails.parameter;

import com.brasaro.sdk.flightssdk.model.DetailedCarrier;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PricingOptionV3;

import java.io.Serializable;
import java.util.List;

import net.brasaro.platform.flights.parameter.PassengerConfig;

public class ProvidersParameters implements Serializable {
    private final List<PricingOptionV3> mPricingOptions;
    private final List<DetailedCarrier> mCarriers;
    private final int mTopPadding;
    private final PassengerConfig mPassengerConfig;
    private final CabinClass mCabinClass;

    public ProvidersParameters(List<PricingOptionV3> pricingOptions, List<DetailedCarrier> carriers, int topPadding, PassengerConfig passengerConfig, CabinClass topLevelCabinClass) {
        mPricingOptions = pricingOptions;
        mTopPadding = topPadding;
        mPassengerConfig = passengerConfig;
        mCabinClass = topLevelCabinClass;
        mCarriers = carriers;
    }

    /**
     * Leaves this object untouched. For example, passing a narrowed agent list yields a copy with
     * those options and the same padding, passengers and cabin class.
     */
    public ProvidersParameters copyAndChange(List<PricingOptionV3> agents, List<DetailedCarrier> allCarriers) {
        return new ProvidersParameters(agents, allCarriers, mTopPadding, mPassengerConfig, mCabinClass);
    }

    public List<PricingOptionV3> getPricingOptions() {
        return mPricingOptions;
    }

    public int getTopPadding() {
        return mTopPadding;
    }

    public PassengerConfig getPassengerConfig() {
        return mPassengerConfig;
    }

    public CabinClass getCabinClass() {
        return mCabinClass;
    }

    public List<DetailedCarrier> getCarriers() {
        return mCarriers;
    }
}
