/*
 * Keeps every top-level JSON key with its CommentedValue, without flattening it, reading through
 * the any-setter and writing the same map back through the any-getter.
 */
package net.brasaro.localization.provider.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.util.HashMap;
import java.util.Map;

public class TranslationRawFile {
    
    @JsonAnyGetter
    public Map<String, CommentedValue> getRoot() {
        return root;
    }

    @JsonAnySetter
    public void setLocalizationMap(String key, CommentedValue value) {
        root.put(key, value);
    }

    Map<String, CommentedValue> root = new HashMap<>();
}
