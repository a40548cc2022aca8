/*
 * Counts the adults, children and infants an alert searches for, nested in AlertInfo under the
 * PassengerInfo key and bound by Jackson through its annotated field and accessor pairs.
 */
package net.brasaro.travellerid.core.pricealert.pojo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PassengerInfo {

    /**
     * The counts are primitive ints with no range check, so a missing key gives 0 and negative
     * values are stored as given; for example, input {"Adults":2} yields 2, 0, 0.
     */
    @JsonProperty("Adults")
    private int Adults;
    @JsonProperty("Children")
    private int Children;
    @JsonProperty("Infants")
    private int Infants;
    /**
     * Ignored by Jackson and filled by no method here, so toString shows it as {}.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("Adults")
    public int getAdults() {
        return Adults;
    }

    @JsonProperty("Adults")
    public void setAdults(int value) {
        this.Adults = value;
    }

    @JsonProperty("Children")
    public int getChildren() {
        return Children;
    }

    @JsonProperty("Children")
    public void setChildren(int value) {
        this.Children = value;
    }

    @JsonProperty("Infants")
    public int getInfants() {
        return Infants;
    }

    @JsonProperty("Infants")
    public void setInfants(int value) {
        this.Infants = value;
    }

    @Override
    public String toString() {
        return "PassengerInfo{" +
                "Adults=" + Adults +
                ", Children=" + Children +
                ", Infants=" + Infants +
                ", additionalProperties=" + additionalProperties +
                '}';
    }
}
