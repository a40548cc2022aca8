/*
 * Holds one price quote between an origin and a destination place, bound from JSON by Jackson
 * through the @JsonProperty names. Unknown JSON keys are skipped, and keys that are absent leave
 * their fields null.
 */
package net.brasaro.go.placedetail.pojo.flexibledestination.service;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DestinationQuote implements Serializable {
    @JsonProperty("CurrencyId")
    private String mCurrencyId;

    @JsonProperty("DestinationPlaceId")
    private String mDestinationPlaceId;

    @JsonProperty("InboundDepartureDate")
    private Date mInboundDate;

    @JsonProperty("Direct")
    private Boolean mIsDirect;

    @JsonProperty("OriginPlaceId")
    private String mOriginPlaceId;

    @JsonProperty("OutboundDepartureDate")
    private Date mOutboundDate;

    @JsonProperty("Price")
    private Double mPrice;

    @JsonProperty("QuoteDateTime")
    private Date mQuoteDateTime;

    /**
     * Rounds up to a whole number, so 123.01 becomes 124. A missing Price leaves mPrice null, and
     * unboxing it here throws NullPointerException. Values above the int range narrow to
     * Integer.MAX_VALUE.
     */
    public Integer getPrice() {
        return (int) Math.ceil(mPrice);
    }

    public String getCurrencyId() {
        return mCurrencyId;
    }

    /**
     * Boxed Boolean, so this returns null when the Direct key was absent.
     */
    public Boolean getIsDirect() {
        return mIsDirect;
    }

    public Date getOutboundDate() {
        return mOutboundDate;
    }

    public Date getInboundDate() {
        return mInboundDate;
    }

    public String getOriginPlaceId() {
        return mOriginPlaceId;
    }

    public String getDestinationPlaceId() {
        return mDestinationPlaceId;
    }

    public Date getQuoteDateTime() { return mQuoteDateTime; }
}
