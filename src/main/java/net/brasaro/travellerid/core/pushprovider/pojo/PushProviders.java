/*
 * Jackson wrapper for a JSON object whose "PushProviders" array becomes a list of PushProvider;
 * any other keys are skipped on read.
 */
package net.brasaro.travellerid.core.pushprovider.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PushProviders {

    /**
     * Starts as an empty list, so input without the key yields an empty list rather than null; the
     * setter stores whatever list it gets, null included.
     */
    @JsonProperty("PushProviders")
    private List<PushProvider> PushProviders = new ArrayList<>();

    @JsonProperty("PushProviders")
    public List<PushProvider> getPushProviders() {
        return PushProviders;
    }

    @JsonProperty("PushProviders")
    public void setPushProviders(List<PushProvider> pushProviders) {
        this.PushProviders = pushProviders;
    }
}
