/*
 * Carries the user's market for an alert, nested in Alert under the AlertUserInfo key and bound by
 * Jackson through its field, with unknown keys ignored.
 */
package net.brasaro.travellerid.core.pricealert.pojo;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * No NON_NULL rule is set here, so a null Market is written out as a JSON null rather than left
 * out.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlertUserInfo {

    @JsonProperty("Market")
    private String Market;

    @JsonProperty("Market")
    public String getMarket() {
        return Market;
    }

    @JsonProperty("Market")
    public void setMarket(String value) {
        this.Market = value;
    }

    @Override
    public String toString() {
        return "AlertUserInfo{" +
                ", Market='" + Market + '\'' +
                '}';
    }
}
