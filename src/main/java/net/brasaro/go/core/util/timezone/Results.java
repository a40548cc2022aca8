/*
 * Jackson wrapper whose single field binds the "supplementalData" key to a SupplementalData
 * object. Other keys are ignored, and the field stays null when that key is missing, so callers
 * must check it before going deeper.
 */
package net.brasaro.go.core.util.timezone;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Results {

    @JsonProperty("supplementalData")
    private SupplementalData supplementalData;

    /**
     * 
     * @return
     *     The supplementalData
     */
    @JsonProperty("supplementalData")
    public SupplementalData getSupplementalData() {
        return supplementalData;
    }

    /**
     * 
     * @param supplementalData
     *     The supplementalData
     */
    @JsonProperty("supplementalData")
    public void setSupplementalData(SupplementalData supplementalData) {
        this.supplementalData = supplementalData;
    }

}
