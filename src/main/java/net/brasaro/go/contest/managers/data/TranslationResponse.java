/*
 * Collects every top-level key of a JSON object into a map of Translation values, whatever the key
 * names are.
 */
package net.brasaro.go.contest.managers.data;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.HashMap;
import java.util.Map;

public class TranslationResponse {

    /**
     * JsonIgnore stops the map itself from appearing as a property. The any-getter writes its
     * entries back out as top-level keys.
     */
    @JsonIgnore
    private Map<String, Translation> additionalProperties = new HashMap<>();

    @JsonAnyGetter
    public Map<String, Translation> getAdditionalProperties() {
        return additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Translation value) {
        additionalProperties.put(name, value);
    }
}
