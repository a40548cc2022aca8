/*
 * Maps each top-level JSON key to a GroupDto. Entries are collected through Jackson's any-setter
 * and written back as top-level properties through the any-getter.
 */
package com.brasaro.sdk.carhiresdk.internal.services.model.quotes;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class GroupsDto implements Serializable {

    @JsonProperty("groups")
    Map<String, GroupDto> groups = new HashMap<>();

    @JsonAnyGetter
    public Map<String, GroupDto> getRoot() {
        return groups;
    }

    /**
     * Called for each key that matches no declared property. A repeated key replaces the earlier
     * group, as HashMap.put does.
     */
    @JsonAnySetter
    public void setGroupsMapValue(String name, GroupDto value) {
        groups.put(name, value);
    }

}
