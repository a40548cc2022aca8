/*
 * Jackson holder for one "number" string. The capitalized field name does not matter, because
 * @JsonProperty binds the field and both accessors to the lowercase key, and the value is null
 * when that key is absent.
 */
package net.brasaro.go.core.util.timezone;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Version {

    @JsonProperty("number")
    private String Number;

    /**
     * 
     * @return
     *     The Number
     */
    @JsonProperty("number")
    public String getNumber() {
        return Number;
    }

    /**
     * 
     * @param Number
     *     The Number
     */
    @JsonProperty("number")
    public void setNumber(String Number) {
        this.Number = Number;
    }

}
