/*
 * Carries the body of an accommodations search: hotel rows, filter definitions keyed by name,
 * pivot entities, the provider list, render info, map bounds, shared domain strings and result
 * counters. The fields keep snake_case names while most getters expose camelCase names;
 * getLast_update keeps the field's own form. toString prints only the rows.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.accommodations;

import java.util.List;
import java.util.Map;

public class AccommodationsResultDto {
    private String price_update_execution_status;
    private String hotel_image_domain;
    private String base_domain;
    private MapBoundaryDto map_boundary;
    /**
     * A plain string-to-string map, returned as held; null when never filled.
     */
    private Map<String, String> entities;
    private List<ProviderInfoDto> provider_info;
    private RenderInfoDto render_info;
    private List<PivotEntityDto> pivot_entities;
    private List<HotelSearchItemDto> rows;
    /**
     * Each key maps to a FilterDto that also carries its own id and name, so the key and the id
     * can be compared when both are present.
     */
    private Map<String, FilterDto> filters;

    /**
     * The counters are primitives, so an absent value reads as 0, never null.
     */
    private int total_results;
    private int total_available;
    private int total_unavailable;
    /**
     * A primitive long that defaults to 0 when never set; no unit is applied or converted here.
     */
    private long last_update;


    public String getPriceUpdateExecutionStatus() {
        return price_update_execution_status;
    }

    public String getHotelImageDomain() {
        return hotel_image_domain;
    }

    public String getBaseDomain() {
        return base_domain;
    }

    public MapBoundaryDto getMapBoundary() {
        return map_boundary;
    }

    public Map<String, String> getEntities() {
        return entities;
    }

    public List<ProviderInfoDto> getProviderInfo() {
        return provider_info;
    }

    public RenderInfoDto getRenderInfo() {
        return render_info;
    }

    public List<PivotEntityDto> getPivotEntities() {
        return pivot_entities;
    }

    public List<HotelSearchItemDto> getRows() {
        return rows;
    }

    public Map<String, FilterDto> getFilters() {
        return filters;
    }

    public long getLast_update() { return  last_update;}

    public int getTotalResults() {
        return total_results;
    }
    /**
     * The three counters are the only fields with setters, so callers can overwrite them after the
     * object is built.
     */
    public void setTotalResults(int total_results) {
        this.total_results = total_results;
    }
    public int getTotalAvailable() {
        return total_available;
    }
    public void setTotalAvailable(int total_available) {
        this.total_available = total_available;
    }
    public int getTotalUnavailable() {
        return total_unavailable;
    }
    public void setTotalUnavailable(int total_unavailable) { this.total_unavailable = total_unavailable; }

    @Override
    public String toString() {
        return "AccommodationsResultDto{" +
                "rows=" + rows +
                '}';
    }
}
