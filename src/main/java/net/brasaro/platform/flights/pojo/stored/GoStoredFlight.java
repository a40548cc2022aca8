/*
 * Stores a saved flight in a JSON form through Jackson. It holds the search config in its storage
 * form, the ordered list of legs, a multi-booking flag, currency and market codes, the last price
 * with its update time, and an agent string. Identity is only the search config plus the leg list,
 * so a copy with a new price, time, currency, market or agent still equals and hashes like the
 * original.
 */
package net.brasaro.platform.flights.pojo.stored;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)

public class GoStoredFlight  implements Serializable {

    @JsonProperty("searchConfig")
    SearchConfigStorage mSearchConfigStorage;

    @JsonProperty("flightLegs")
    List<GoStoredDetailedFlightLeg> mFlightLegs;

    @JsonProperty("isMultiBooking")
    boolean mIsMultiBooking;

    @JsonProperty("currency")
    String mCurrencyCode;

    @JsonProperty("market")
    String mMarketCode;

    /**
     * A primitive double, so a JSON object without lastPrice reads back as 0.0, which cannot be
     * told apart from a real zero; likewise mIsMultiBooking defaults to false.
     */
    @JsonProperty("lastPrice")
    double mLastPrice;

    @JsonProperty("lastUpdated")
    Date mLastUpdatedAt;

    @JsonProperty("agent")
    String mAgent;

    /**
     * Jackson creates the instance through this constructor before filling its properties.
     */
    public GoStoredFlight() {
    }

    /**
     * Keeps the leg list reference as given, so later changes the caller makes to that list show
     * up here and change equals and hashCode results.
     */
    public GoStoredFlight(SearchConfigStorage pSearchConfigStorage, List<GoStoredDetailedFlightLeg> pFlightLegs, boolean pIsMultiBooking, String pCurrencyCode, String pMarketCode, double pLastPrice, Date pLastUpdatedAt, String pAgent) {
        mSearchConfigStorage = pSearchConfigStorage;
        mFlightLegs = pFlightLegs;
        mIsMultiBooking = pIsMultiBooking;
        mCurrencyCode = pCurrencyCode;
        mMarketCode = pMarketCode;
        mLastPrice = pLastPrice;
        mLastUpdatedAt = pLastUpdatedAt;
        mAgent = pAgent;
    }

    @JsonProperty("searchConfig")
    public SearchConfigStorage getSearchConfigStorage() {
        return mSearchConfigStorage;
    }

    @JsonProperty("searchConfig")
    public void setSearchConfigStorage(SearchConfigStorage searchConfig) {
        this.mSearchConfigStorage = searchConfig;
    }

    @JsonProperty("flightLegs")
    public List<GoStoredDetailedFlightLeg> getFlightLegs() {
        return mFlightLegs;
    }

    @JsonProperty("flightLegs")
    public void setFlightLegs(List<GoStoredDetailedFlightLeg> flightLegs) {
        this.mFlightLegs = flightLegs;
    }

    /**
     * Both the getter and the setter carry the isMultiBooking key, so Jackson uses that exact name
     * instead of deriving one from the method names.
     */
    @JsonProperty("isMultiBooking")
    public boolean isMultiBooking() {
        return mIsMultiBooking;
    }

    @JsonProperty("isMultiBooking")
    public void setIsMultiBooking(boolean bIsBooking) {
        this.mIsMultiBooking = bIsBooking;
    }

    @JsonProperty("currency")
    public String getCurrencyCode() {
        return mCurrencyCode;
    }

    @JsonProperty("currency")
    public void setCurrencyCode(String currencyCode) {
        this.mCurrencyCode = currencyCode;
    }

    @JsonProperty("market")
    public String getMarketCode() {
        return mMarketCode;
    }

    @JsonProperty("market")
    public void setMarketCode(String marketCode) {
        this.mMarketCode = marketCode;
    }

    @JsonProperty("lastPrice")
    public double getLastPrice() {
        return mLastPrice;
    }

    @JsonProperty("lastPrice")
    public void setLastPrice(double lastPrice) {
        this.mLastPrice = lastPrice;
    }

    @JsonProperty("lastUpdated")
    public Date getLastUpdatedAt() {
        return mLastUpdatedAt;
    }

    @JsonProperty("lastUpdated")
    public void setLastUpdatedAt(Date lastUpdatedAt) {
        this.mLastUpdatedAt = lastUpdatedAt;
    }

    @JsonProperty("agent")
    public String getAgent() {
        return mAgent;
    }

    @JsonProperty("agent")
    public void setAgent(String agent) {
        this.mAgent = agent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GoStoredFlight that = (GoStoredFlight) o;

        if (mSearchConfigStorage != null ? !mSearchConfigStorage.equals(that.mSearchConfigStorage) : that.mSearchConfigStorage != null)
            return false;
        // List.equals compares legs pairwise in order with GoStoredDetailedFlightLeg.equals, so
        // the same legs in a different order make the flights unequal.
        return !(mFlightLegs != null ? !mFlightLegs.equals(that.mFlightLegs) : that.mFlightLegs != null);
    }

    @Override
    public int hashCode() {
        // Mirrors equals: both parts contribute with null as 0, and the list hash follows
        // List.hashCode over the legs' own hashes, so equal flights get equal hashes.
        int result = mSearchConfigStorage != null ? mSearchConfigStorage.hashCode() : 0;
        result = 31 * result + (mFlightLegs != null ? mFlightLegs.hashCode() : 0);
        return result;
    }

}
