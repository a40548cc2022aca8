/*
 * Binds the result object of an autosuggest item. The keys adm1, adm2, city, nation and entity
 * each go to their own Default field, and any other key is handed to setAdditionalProperty and
 * kept in a map. On serialization the @JsonAnyGetter writes that map's entries back as top-level
 * keys beside the named ones.
 */
package net.brasaro.autosuggestsdk.internal.services.model.autosuggest;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Result {
    @JsonProperty("adm1")
    private Default mAdm1;

    @JsonProperty("adm2")
    private Default mAdm2;

    @JsonProperty("city")
    private Default mCity;

    @JsonProperty("nation")
    private Default mNation;

    @JsonProperty("entity")
    private Default mEntity;

    // Collects any properties that are not mapped to one of the fields above
    private Map<String, Default> additionalProperties = new HashMap<String, Default>();

    public Default getAdm1() {
        return mAdm1;
    }

    public void setAdm1(Default mAdm1) {
        this.mAdm1 = mAdm1;
    }

    public Default getAdm2() {
        return mAdm2;
    }

    public void setAdm2(Default mAdm2) {
        this.mAdm2 = mAdm2;
    }

    public Default getNation() {
        return mNation;
    }

    public void setNation(Default mNation) {
        this.mNation = mNation;
    }

    public Default getCity() {
        return mCity;
    }

    public void setCity(Default mCity) {
        this.mCity = mCity;
    }

    @JsonAnyGetter
    public Map<String, Default> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Jackson calls this for each key without a named field, ahead of the ignoreUnknown rule, so
     * extra keys are kept rather than dropped; each value must bind to Default, and a repeated key
     * keeps only its last value.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Default value) {
        this.additionalProperties.put(name, value);
    }

    public Default getEntity() {
        return mEntity;
    }

    public void setEntity(Default mEntity) {
        this.mEntity = mEntity;
    }
}
