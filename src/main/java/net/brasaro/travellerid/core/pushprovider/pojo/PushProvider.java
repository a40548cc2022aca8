package net.brasaro.travellerid.core.pushprovider.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One push provider registered for the user, as listed by the server; its type is "kahuna" or
 * "googlenow". Other fields of the entry are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PushProvider {

    @JsonProperty("Type")
    private String type;

    @JsonProperty("Type")
    public String getType() {
        return type;
    }

    @JsonProperty("Type")
    public void setType(String type) {
        this.type = type;
    }
}
