/*
 * Holds the search filters for an alert, nested in AlertInfo under the Filters key; DirectOnly is
 * a primitive boolean, so a missing key reads as false.
 */
package net.brasaro.travellerid.core.pricealert.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Filters {

    @JsonProperty("DirectOnly")
    private boolean DirectOnly;

    @JsonProperty("DirectOnly")
    public boolean getDirectOnly() {
        return DirectOnly;
    }

    @JsonProperty("DirectOnly")
    public void setDirectOnly(boolean value) {
        this.DirectOnly = value;
    }

}
