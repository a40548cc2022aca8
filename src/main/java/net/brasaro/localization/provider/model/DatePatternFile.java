/*
 * Collects every top-level key of a JSON object into a map of LocalizedPattern values through
 * Jackson's any-setter, and writes the same map back out through the any-getter.
 */
package net.brasaro.localization.provider.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.localization.manager.model.LocalizedPattern;

public class DatePatternFile {
    @JsonAnyGetter
    public Map<String, LocalizedPattern> getRoot() {
        return root;
    }

    @JsonAnySetter
    public void setLocalizationMap(String key, LocalizedPattern value) {
        root.put(key, value);
    }

    /**
     * The map is created eagerly so the any-setter has somewhere to put entries during
     * deserialisation.
     */
    Map<String, LocalizedPattern> root = new HashMap<>();
    
    public Map<String, LocalizedPattern> getDatePatterns(){
        return this.root;
    }
}
