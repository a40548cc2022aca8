/*
 * Merges two JSON objects, literals and filters, into one map of RenderInfoItemDto keyed by field
 * name. A key found in both ends up as a single item carrying the text from literals and the
 * number from filters, whichever setter Jackson calls first. The map is created in the
 * constructor, so each setter can find entries added by the other. getFilters returns the live
 * map, not a copy.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.accommodations;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RenderInfoDto {
    private Map<String, RenderInfoItemDto> mFilters;

    public RenderInfoDto() {
        mFilters = new HashMap<>();
    }

    public Map<String, RenderInfoItemDto> getFilters() {

        return mFilters;
    }

    @JsonProperty("literals")
    public void setLiterals(JsonNode jsonNode) {
        RenderInfoItemDto item;
        Iterator<Map.Entry<String,JsonNode>> fieldsIterator = jsonNode.fields();
        while (fieldsIterator.hasNext()) {

            Map.Entry<String,JsonNode> field = fieldsIterator.next();

            if (mFilters.containsKey(field.getKey())) {

                item = mFilters.get(field.getKey());
                item.setName(field.getValue().asText());
            } else {

                item = new RenderInfoItemDto(field.getKey(), field.getValue().asText());
            }
            mFilters.put(field.getKey(), item);
        }
    }

    @JsonProperty("filters")
    public void setFilters(JsonNode jsonNode) {
        RenderInfoItemDto item;
        Iterator<Map.Entry<String,JsonNode>> fieldsIterator = jsonNode.fields();
        while (fieldsIterator.hasNext()) {

            Map.Entry<String,JsonNode> field = fieldsIterator.next();

            if (mFilters.containsKey(field.getKey())) {
                item = mFilters.get(field.getKey());
                item.setValue(field.getValue().asInt());
            } else {
                item = new RenderInfoItemDto(field.getKey(), field.getValue().asInt());
            }

            mFilters.put(field.getKey(), item);
        }
    }

    @Override
    public String toString() {
        return "RenderInfoDto{" +
                "mFilters=" + mFilters +
                '}';
    }
}
