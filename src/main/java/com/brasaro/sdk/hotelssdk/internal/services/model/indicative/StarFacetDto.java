/*
 * Collects star facets as a dynamic map: Jackson's any-setter stores each JSON property under its
 * own name, and the any-getter writes the entries back out as top-level properties.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.indicative;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.HashMap;
import java.util.Map;

public class StarFacetDto {

    @JsonIgnore
    private Map<String, StarFacetDetailDto> starfaces = new HashMap<>();

    @JsonAnyGetter
    public Map<String, StarFacetDetailDto> getStartFaces() {
        return starfaces;
    }

    @JsonAnySetter
    public void setStarfaces(String name, StarFacetDetailDto value) {
        // A repeated name replaces the earlier entry.
        starfaces.put(name, value);
    }
}
