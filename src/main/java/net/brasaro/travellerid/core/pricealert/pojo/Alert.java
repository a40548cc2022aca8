/*
 * Holds one price alert as Jackson reads it from JSON or writes it back: the route and search
 * details sit in AlertInfo, the user's market in AlertUserInfo, and the price figures, status and
 * link fields are kept directly. Jackson binds straight to the private fields under the
 * capitalised keys named in @JsonProperty, because detection of getters and setters is switched
 * off. The accessors are plain Java for callers. Unknown keys in the input are dropped, and null
 * fields are left out of the output.
 */
package net.brasaro.travellerid.core.pricealert.pojo;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * With field visibility ANY and getter and setter visibility NONE, renaming or adding an accessor
 * changes nothing in the JSON; the fields and their annotations alone decide the keys.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class Alert {

    @JsonProperty("AlertInfo")
    private AlertInfo AlertInfo;
    @JsonProperty("AlertUserInfo")
    private AlertUserInfo AlertUserInfo;
    /**
     * Boxed Boolean and Double let a key that is missing from the input stay null rather than
     * become false or 0.0, and the NON_NULL rule then leaves it out of the output as well.
     */
    @JsonProperty("SubscriptionActive")
    private Boolean SubscriptionActive;
    @JsonProperty("FirstPrice")
    private Double FirstPrice;
    @JsonProperty("LatestPriceDifference")
    private Double LatestPriceDifference;
    @JsonProperty("LastPrice")
    private Double LastPrice;
    /**
     * Kept as the raw string from the input; nothing here parses or checks it as a time.
     */
    @JsonProperty("LastChecked")
    private String LastChecked;
    @JsonProperty("DeeplinkUrl")
    private String DeeplinkUrl;
    @JsonProperty("Channel")
    private String Channel;
    @JsonProperty("Campaign")
    private String Campaign;

    public AlertInfo getAlertInfo() {
        return AlertInfo;
    }

    /**
     * The field and the parameter differ only in case, so the bare assignment below writes the
     * field and not the parameter.
     */
    public void setAlertInfo(net.brasaro.travellerid.core.pricealert.pojo.AlertInfo alertInfo) {
        AlertInfo = alertInfo;
    }

    public AlertUserInfo getAlertUserInfo() {
        return AlertUserInfo;
    }

    public void setAlertUserInfo(net.brasaro.travellerid.core.pricealert.pojo.AlertUserInfo alertUserInfo) {
        AlertUserInfo = alertUserInfo;
    }

    public Boolean getSubscriptionActive() {
        return SubscriptionActive;
    }

    public void setSubscriptionActive(Boolean subscriptionActive) {
        SubscriptionActive = subscriptionActive;
    }

    public Double getFirstPrice() {
        return FirstPrice;
    }

    public void setFirstPrice(Double firstPrice) {
        FirstPrice = firstPrice;
    }

    public Double getLatestPriceDifference() {
        return LatestPriceDifference;
    }

    public void setLatestPriceDifference(Double latestPriceDifference) {
        LatestPriceDifference = latestPriceDifference;
    }

    public Double getLastPrice() {
        return LastPrice;
    }

    public void setLastPrice(Double lastPrice) {
        LastPrice = lastPrice;
    }

    public String getLastChecked() {
        return LastChecked;
    }

    public void setLastChecked(String lastChecked) {
        LastChecked = lastChecked;
    }

    public String getDeeplinkUrl() {
        return DeeplinkUrl;
    }

    public void setDeeplinkUrl(String deeplinkUrl) {
        DeeplinkUrl = deeplinkUrl;
    }

    public String getChannel() {
        return Channel;
    }

    public void setChannel(String channel) {
        Channel = channel;
    }

    public String getCampaign() {
        return Campaign;
    }

    public void setCampaign(String campaign) {
        Campaign = campaign;
    }

    @Override
    public String toString() {
        return "Alert{" +
                "AlertInfo=" + AlertInfo +
                ", AlertUserInfo=" + AlertUserInfo +
                ", SubscriptionActive=" + SubscriptionActive +
                ", FirstPrice=" + FirstPrice +
                ", LastPrice=" + LastPrice +
                ", LastChecked='" + LastChecked + '\'' +
                ", DeeplinkUrl='" + DeeplinkUrl + '\'' +
                ", Channel='" + Channel + '\'' +
                ", Campaign='" + Campaign + '\'' +
                '}';
    }
}
