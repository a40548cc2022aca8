package net.brasaro.platform.flights.datahandler.polling.model;

import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;

import java.io.Serializable;

import net.brasaro.platform.flights.parameter.SearchConfig;

/**
 * This object contains all the parameters needed to poll prices.
 */
@SuppressWarnings({"PMD.LinguisticNaming", "PMD.ShortVariable"})
public class PricesOptions implements Serializable {

    // Place names refer to entityId.
    private final String mOriginPlaceId;

    // Assigned once per instance, from either constructor or the Builder.
    private final String mDestinationPlaceId;

    private final SkyDate mOutboundDate;

    private final SkyDate mInboundDate;

    private final int mAdultsNumber;

    private final int mChildrenNumber;

    private final int mInfantsNumber;

    private final CabinClass mCabinClass;

    /**
     * Default constructor
     *
     * @param originPlaceId Origin place entity ID
     * @param destinationPlaceId Destination place entity ID
     * @param outboundDate The outbound date
     * @param inboundDate The inbound date
     * @param adultsNumber Number of adults
     * @param childrenNumber Number of children
     * @param infantsNumber Number of infants
     * @param cabinClass The cabin class type
     */
    public PricesOptions(String originPlaceId, String destinationPlaceId, SkyDate outboundDate, SkyDate inboundDate,
                         int adultsNumber, int childrenNumber, int infantsNumber, CabinClass cabinClass) {
        this.mOriginPlaceId = originPlaceId;
        this.mDestinationPlaceId = destinationPlaceId;
        this.mOutboundDate = outboundDate;
        this.mInboundDate = inboundDate;
        this.mAdultsNumber = adultsNumber;
        this.mChildrenNumber =  childrenNumber;
        this.mInfantsNumber = infantsNumber;
        this.mCabinClass = cabinClass;

    }

    /**
     * Constructor wrapping a SearchConfig
     * @param pSearchConfig SearchConfig
     */
    public PricesOptions(SearchConfig pSearchConfig) {

        // Origin and destination places must be set on the SearchConfig; a null place throws
        // NullPointerException here.
        this.mOriginPlaceId = pSearchConfig.getOriginPlace().getId();
        this.mDestinationPlaceId = pSearchConfig.getDestinationPlace().getId();
        this.mOutboundDate = pSearchConfig.getOutboundDate();
        // if this is oneway, mInboundDate is null.
        this.mInboundDate = ((pSearchConfig.isRetour()) && (pSearchConfig.getInboundDate() != null)) ? pSearchConfig.getInboundDate() : null;
        // Passenger counts are copied as given, with no range checks. Zero or negative values pass
        // through unchanged.
        this.mAdultsNumber = pSearchConfig.getAdults();
        this.mChildrenNumber = pSearchConfig.getChildren();
        this.mInfantsNumber = pSearchConfig.getInfants();
        this.mCabinClass = pSearchConfig.getCabinClass();
    }


    /**
     * Get the origin place id.
     *
     * @return Origin place id.
     */
    public String getOriginPlace() {
        return mOriginPlaceId;
    }

    /**
     * Get the destination place id.
     *
     * @return Destination place id.
     */
    public String getDestinationPlace() {
        return mDestinationPlaceId;
    }

    /**
     * Get the outbound date.
     *
     * @return SkyDate
     */
    public SkyDate getOutboundDate() {
        return mOutboundDate;
    }

    /**
     * Get the inbound date.
     *
     * @return SkyDate
     */
    public SkyDate getInboundDate() {
        return mInboundDate;
    }

    /**
     * Get the number of infants.
     *
     * @return Number of infants.
     */
    public int getInfantsNumber() {
        return mInfantsNumber;
    }

    /**
     * Get the number of children.
     *
     * @return Number of children.
     */
    public int  getChildrenNumber() {
        return mChildrenNumber;
    }

    /**
     * Get the number of adults.
     *
     * @return Number of adults.
     */
    public int getAdultsNumber() {
        return mAdultsNumber;
    }

    /**
     * Get the cabin class.
     *
     * @return Cabin class.
     */
    public CabinClass getCabinClass() {
        return mCabinClass;
    }

    // Every field takes part in equality, including the passenger counts and the cabin class.
    // Options differing in any one of them are different requests.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass() is compared, a subclass instance never equals a PricesOptions.
        if (o == null || getClass() != o.getClass()) return false;

        PricesOptions that = (PricesOptions) o;

        // The cheap int comparisons run first. The cabin class is compared by reference, and the
        // strings and dates are compared null-safely.
        return mAdultsNumber == that.mAdultsNumber &&
                mChildrenNumber == that.mChildrenNumber &&
                mInfantsNumber == that.mInfantsNumber &&
                !(mOriginPlaceId != null ? !mOriginPlaceId.equals(that.mOriginPlaceId) : that.mOriginPlaceId != null) &&
                !(mDestinationPlaceId != null ? !mDestinationPlaceId.equals(that.mDestinationPlaceId) : that.mDestinationPlaceId != null) &&
                !(mOutboundDate != null ? !mOutboundDate.equals(that.mOutboundDate) : that.mOutboundDate != null) &&
                !(mInboundDate != null ? !mInboundDate.equals(that.mInboundDate) : that.mInboundDate != null) &&
                mCabinClass == that.mCabinClass;
    }

    @Override
    public int hashCode() {
        // Fields are folded in the same order as in equals. Example: all references null, 1 adult,
        // 0 children and 0 infants gives 1, then 31, then 961, then 29791.
        int result = mOriginPlaceId != null ? mOriginPlaceId.hashCode() : 0;
        result = 31 * result + (mDestinationPlaceId != null ? mDestinationPlaceId.hashCode() : 0);
        result = 31 * result + (mOutboundDate != null ? mOutboundDate.hashCode() : 0);
        result = 31 * result + (mInboundDate != null ? mInboundDate.hashCode() : 0);
        result = 31 * result + mAdultsNumber;
        result = 31 * result + mChildrenNumber;
        result = 31 * result + mInfantsNumber;
        result = 31 * result + (mCabinClass != null ? mCabinClass.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "{" + "Origin=" + mOriginPlaceId +
                ", Destination=" + mDestinationPlaceId +
                ", Outbound=" + mOutboundDate +
                ", Inbound=" + mInboundDate +
                ", Adults=" + mAdultsNumber +
                ", Children=" + mChildrenNumber +
                ", Infants=" + mInfantsNumber +
                ", CabinClass=" + mCabinClass + '}';
    }

    /**
     * Builder class for PricesOptions
     */
    public static class Builder {
        /**
         * Unset counts default to 0 and unset references to null.
         */
        private String mOriginPlaceId;
        private String mDestinationPlaceId;
        private SkyDate mOutboundDate;
        private SkyDate mInboundDate;
        private int mAdultsNumber;
        private int mChildrenNumber;
        private int mInfantsNumber;
        private CabinClass mCabinClass;

        /**
         * Empty constructor
         */
        public Builder() {
        }

        /**
         * Creates a new builder from an existing model.
         * @param other Model
         */
        public Builder(PricesOptions other) {
            // Reads the private fields of the source directly. The SkyDate instances are shared
            // with it, not duplicated.
            mOriginPlaceId = other.mOriginPlaceId;
            mDestinationPlaceId = other.mDestinationPlaceId;
            mOutboundDate = other.mOutboundDate;
            mInboundDate = other.mInboundDate;
            mAdultsNumber = other.mAdultsNumber;
            mChildrenNumber = other.mChildrenNumber;
            mInfantsNumber = other.mInfantsNumber;
            mCabinClass = other.mCabinClass;
        }

        /**
         * Set current OriginPlaceId
         *
         * @param originPlaceId The value of originPlaceId to set
         */
        public void setOriginPlaceId(String originPlaceId) {
            this.mOriginPlaceId = originPlaceId;
        }
        /**
         * Set current DestinationPlaceId
         *
         * @param destinationPlaceId The value of destinationPlaceId to set
         */
        public void setDestinationPlaceId(String destinationPlaceId) {
            this.mDestinationPlaceId = destinationPlaceId;
        }
        /**
         * Set current OutboundDate
         *
         * @param outboundDate SkyDate The value of outboundDate to set
         */
        public void setOutboundDate(SkyDate outboundDate) {
            this.mOutboundDate = outboundDate;
        }
        /**
         * Set current InboundDate
         *
         * @param inboundDate SkyDate The value of inboundDate to set
         */
        public void setInboundDate(SkyDate inboundDate) {
            this.mInboundDate = inboundDate;
        }
        /**
         * Set current AdultsNumber
         *
         * @param adultsNumber The value of adultsNumber to set
         */
        public void setAdultsNumber(int adultsNumber) {
            this.mAdultsNumber = adultsNumber;
        }
        /**
         * Set current ChildrenNumber
         *
         * @param childrenNumber The value of childrenNumber to set
         */
        public void setChildrenNumber(int childrenNumber) {
            this.mChildrenNumber = childrenNumber;
        }
        /**
         * Set current InfantsNumber
         *
         * @param infantsNumber The value of infantsNumber to set
         */
        public void setInfantsNumber(int infantsNumber) {
            this.mInfantsNumber = infantsNumber;
        }
        /**
         * Set current CabinClass
         *
         * @param cabinClass CabinClass The value of cabinClass to set
         */
        public void setCabinClass(CabinClass cabinClass) {
            this.mCabinClass = cabinClass;
        }

        /**
         * Builds the object with all the parameters given.
         *
         * @return The built object.
         */
        public PricesOptions build() {
            // No validation happens here. A builder with only some fields set still produces an
            // instance.
            return new PricesOptions(mOriginPlaceId, mDestinationPlaceId, mOutboundDate, mInboundDate,
                    mAdultsNumber, mChildrenNumber, mInfantsNumber, mCabinClass);
        }
    }
}
