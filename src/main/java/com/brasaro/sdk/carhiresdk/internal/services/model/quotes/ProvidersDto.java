/*
 * Maps each top-level JSON key to a ProviderDto. Entries are collected through the any-setter and
 * serialized back as top-level properties through the any-getter.
 */
package com.brasaro.sdk.carhiresdk.internal.services.model.quotes;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ProvidersDto implements Serializable {

    @JsonProperty("providers")
    Map<String, ProviderDto> providers = new HashMap<>();

    @JsonAnyGetter
    public Map<String, ProviderDto> getRoot() {
        return providers;
    }

    /**
     * Called for each key that matches no declared property. A repeated key keeps only the last
     * ProviderDto.
     */
    @JsonAnySetter
    public void setProvidersMapValue(String name, ProviderDto value) {
        providers.put(name, value);
    }

}
