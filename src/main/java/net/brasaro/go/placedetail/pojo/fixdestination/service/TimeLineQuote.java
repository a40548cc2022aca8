/*
 * Jackson model for one price quote on the timeline. It holds the currency, the outbound and
 * inbound dates, the price, a direct flag, the origin and destination ids, and lists of carrier
 * and agent names. The price is stored as a Double but given out rounded up to a whole number.
 */
package net.brasaro.go.placedetail.pojo.fixdestination.service;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TimeLineQuote implements Serializable {
    @JsonProperty("CurrencyId")
    private String mCurrencyId;
    @JsonProperty("OutboundDepartureDate")
    private Date mOutboundDepartureDate;
    @JsonProperty("Price")
    private Double mPrice;
    @JsonProperty("Direct")
    private Boolean mDirect;
    @JsonProperty("InboundDepartureDate")
    private Date mInboundDepartureDate;
    @JsonProperty("OriginPlaceId")
    private String mOriginPlaceId;
    @JsonProperty("DestinationPlaceId")
    private String mDestinationPlaceId;
    /**
     * Both name lists start empty, so a quote that lacks them yields empty lists rather than null.
     */
    @JsonProperty("CarrierName")
    private List<String> mCarrierName = new ArrayList<>();
    @JsonProperty("AgentNames")
    private List<String> mAgentNames = new ArrayList<>();

    /**
     * Rounds up before truncating, so 123.01 becomes 124 and 123.0 stays 123. If "Price" was
     * missing, unboxing the null Double throws NullPointerException.
     */
    public Integer getPrice() {
        return (int) Math.ceil(mPrice);
    }

    public String getCurrencyId() {
        return mCurrencyId;
    }

    /**
     * Boxed, so this returns null when the quote has no "Direct" key.
     */
    public Boolean getDirect() {
        return mDirect;
    }

    public Date getOutboundDepartureDate() {
        return mOutboundDepartureDate;
    }

    public Date getInboundDepartureDate() {
        return mInboundDepartureDate;
    }

    public String getOriginPlaceId() {
        return mOriginPlaceId;
    }

    public String getDestinationPlaceId() {
        return mDestinationPlaceId;
    }

    public List<String> getCarrierName() {
        return mCarrierName;
    }

    public List<String> getAgentNames() {
        return mAgentNames;
    }
}
