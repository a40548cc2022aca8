/*
 * Describes one filter: its id and name, the possible values as FilterDetailDto entries, and the
 * selected values as plain strings. The class has getters only.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.accommodations;

import java.util.List;

public class FilterDto {

    private String id;
    private String name;
    /**
     * Holds strings rather than FilterDetailDto objects; an empty or null list means nothing is
     * recorded as selected.
     */
    private List<String> selected_values;
    private List<FilterDetailDto> values;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<FilterDetailDto> getValues() {
        return values;
    }

    public List<String> getSelected_values() {
        return selected_values;
    }

    @Override
    public String toString() {
        return "FilterDto{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", values=" + values +
                ", selected_values=" + selected_values +
                '}';
    }
}
