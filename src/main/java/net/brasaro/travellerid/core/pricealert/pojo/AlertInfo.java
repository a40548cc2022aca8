/*
 * Describes what a single alert watches: origin and destination, travel dates, cabin class,
 * passenger counts, filters, alert type and id, and a currency code. It is nested inside Alert
 * under the AlertInfo key and follows the same binding rules as Alert: fields only, unknown keys
 * dropped, nulls omitted on output. The nested PassengerInfo and Filters objects are bound by
 * their own classes.
 */
package net.brasaro.travellerid.core.pricealert.pojo;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.HashMap;
import java.util.Map;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AlertInfo {

    @JsonProperty("Origin")
    private String Origin;
    @JsonProperty("Destination")
    private String Destination;
    /**
     * Both dates are kept exactly as received; no format is enforced, and a missing InboundDate
     * simply stays null.
     */
    @JsonProperty("OutboundDate")
    private String OutboundDate;
    @JsonProperty("InboundDate")
    private String InboundDate;
    @JsonProperty("CabinClass")
    private String CabinClass;
    @JsonProperty("PassengerInfo")
    private net.brasaro.travellerid.core.pricealert.pojo.PassengerInfo PassengerInfo;
    @JsonProperty("Filters")
    private net.brasaro.travellerid.core.pricealert.pojo.Filters Filters;
    @JsonProperty("Type")
    private String Type;
    @JsonProperty("AlertId")
    private String AlertId;
    /**
     * A plain string code, not an instance of the Currency class in this package.
     */
    @JsonProperty("Currency")
    private String Currency;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public String getOrigin() {
        return Origin;
    }

    public void setOrigin(String origin) {
        Origin = origin;
    }

    public String getDestination() {
        return Destination;
    }

    public void setDestination(String destination) {
        Destination = destination;
    }

    public String getOutboundDate() {
        return OutboundDate;
    }

    public void setOutboundDate(String outboundDate) {
        OutboundDate = outboundDate;
    }

    public String getInboundDate() {
        return InboundDate;
    }

    public void setInboundDate(String inboundDate) {
        InboundDate = inboundDate;
    }

    public String getCabinClass() {
        return CabinClass;
    }

    public void setCabinClass(String cabinClass) {
        CabinClass = cabinClass;
    }

    public net.brasaro.travellerid.core.pricealert.pojo.PassengerInfo getPassengerInfo() {
        return PassengerInfo;
    }

    public void setPassengerInfo(net.brasaro.travellerid.core.pricealert.pojo.PassengerInfo passengerInfo) {
        PassengerInfo = passengerInfo;
    }

    @JsonProperty("Filters")
    public net.brasaro.travellerid.core.pricealert.pojo.Filters getFilters() {
        return Filters;
    }

    @JsonProperty("Filters")
    public void setFilters(net.brasaro.travellerid.core.pricealert.pojo.Filters value) {
        this.Filters = value;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getAlertId() {
        return AlertId;
    }

    public void setAlertId(String alertId) {
        AlertId = alertId;
    }

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    /**
     * The nested PassengerInfo is rendered through its own toString, so its counts and map appear
     * inline.
     */
    @Override
    public String toString() {
        return "AlertInfo{" +
                "Origin='" + Origin + '\'' +
                ", Destination='" + Destination + '\'' +
                ", OutboundDate='" + OutboundDate + '\'' +
                ", InboundDate='" + InboundDate + '\'' +
                ", CabinClass='" + CabinClass + '\'' +
                ", PassengerInfo=" + PassengerInfo +
                ", Type='" + Type + '\'' +
                ", AlertId='" + AlertId + '\'' +
                ", Currency='" + Currency + '\'' +
                ", additionalProperties=" + additionalProperties +
                '}';
    }
}
