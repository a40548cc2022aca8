package net.brasaro.platform.flights.datahandler.polling.model;

import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;

import java.io.Serializable;

/**
 * This object contains the parameters used to book a flight.
 */
public class BookingOptions implements Serializable {

    /**
     * Not final, but only the constructor assigns these fields, so an instance does not change
     * after it is built.
     */
    private PricesOptions mPricesOptions;

    private DetailedFlightLeg mOutboundLeg;

    private DetailedFlightLeg mInboundLeg;

    /**
     * Default constructor
     *
     * @param pricesOptions Options to poll for this flight
     * @param outboundLeg The outbound flight leg
     * @param inboundLeg The inbound flight leg
     */
    public BookingOptions(PricesOptions pricesOptions, DetailedFlightLeg outboundLeg, DetailedFlightLeg inboundLeg) {
        // Values are stored as given, with no null checks. Any of the three may be null, and
        // equals, hashCode and toString all accept that.
        this.mPricesOptions = pricesOptions;
        this.mOutboundLeg = outboundLeg;
        this.mInboundLeg = inboundLeg;
    }

    /**
     * Gets the current pricesOptions
     *
     * @return The current pricesOptions
     */
    public PricesOptions getPricesOptions() {
        return mPricesOptions;
    }

    /**
     * Gets the current outboundLeg
     *
     * @return The current outboundLeg
     */
    public DetailedFlightLeg getOutboundLeg() {
        return mOutboundLeg;
    }

    /**
     * Gets the current inboundLeg
     *
     * @return The current inboundLeg
     */
    public DetailedFlightLeg getInboundLeg() {
        return mInboundLeg;
    }

    /**
     * equals and hashCode cover the same three fields. A field added to one must be added to the
     * other, or equal options will hash differently.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass() is compared, a subclass instance never equals a plain BookingOptions.
        if (o == null || getClass() != o.getClass()) return false;

        BookingOptions that = (BookingOptions) o;

        // Each term is a null-safe comparison: two null fields count as equal, and one null
        // against one non-null does not.
        return !(mPricesOptions != null ? !mPricesOptions.equals(that.mPricesOptions) : that.mPricesOptions != null) &&
                !(mOutboundLeg != null ? !mOutboundLeg.equals(that.mOutboundLeg) : that.mOutboundLeg != null) &&
                !(mInboundLeg != null ? !mInboundLeg.equals(that.mInboundLeg) : that.mInboundLeg != null);
    }

    @Override
    public int hashCode() {
        // With all three fields null the hash is 0. A null field contributes 0 at its step.
        int result = mPricesOptions != null ? mPricesOptions.hashCode() : 0;
        result = 31 * result + (mOutboundLeg != null ? mOutboundLeg.hashCode() : 0);
        result = 31 * result + (mInboundLeg != null ? mInboundLeg.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "{" +
                "PricesOptions=" + mPricesOptions +
                ", OutboundLeg=" + mOutboundLeg +
                ", InboundLeg=" + mInboundLeg +
                '}';
    }

    /**
     * Builder for booking options
     */
    public static class Builder {
        /**
         * Unset fields stay null; build() passes them through without validation.
         */
        private PricesOptions mPricesOptions;
        private DetailedFlightLeg mOutboundLeg;
        private DetailedFlightLeg mInboundLeg;

        /**
         * Set current PricesOptions
         *
         * @param pricesOptions The value of pricesOptions to set
         */
        public void setPricesOptions(PricesOptions pricesOptions) {
            this.mPricesOptions = pricesOptions;
        }
        /**
         * Set current OutboundLeg
         *
         * @param outboundLeg The value of outboundLeg to set
         */
        public void setOutboundLeg(DetailedFlightLeg outboundLeg) {
            this.mOutboundLeg = outboundLeg;
        }
        /**
         * Set current InboundLeg
         *
         * @param inboundLeg The value of inboundLeg to set
         */
        public void setInboundLeg(DetailedFlightLeg inboundLeg) {
            this.mInboundLeg = inboundLeg;
        }

        /**
         * Builds the object with all the parameters given.
         *
         * @return The built object.
         */
        public BookingOptions build() {
            return new BookingOptions(mPricesOptions, mOutboundLeg, mInboundLeg);
        }
    }
}
