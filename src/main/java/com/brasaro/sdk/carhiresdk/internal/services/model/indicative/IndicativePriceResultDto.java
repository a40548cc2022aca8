/*
 * Holds the parsed indicative price response: a few top-level fields plus a nested
 * MinPricePerClass, all filled through the setters.
 */
package com.brasaro.sdk.carhiresdk.internal.services.model.indicative;

public class IndicativePriceResultDto {

    /**
     * Field and accessor names keep the snake_case JSON keys, so Jackson's default bean naming
     * maps setCache_time to the key cache_time without annotations. Boxed types stay null when a
     * key is absent.
     */
    private Integer cache_time;
    private String currency_id;
    private String deeplink;
    private Double min_price_overall;
    /**
     * Deserialized from the nested object into MinPricePerClass, and null when the response omits
     * it.
     */
    private MinPricePerClass min_price_per_class;
    private String search_type;

    public Integer getCache_time() {
        return cache_time;
    }

    public void setCache_time(Integer cache_time) {
        this.cache_time = cache_time;
    }

    public String getCurrency_id() {
        return currency_id;
    }

    public void setCurrency_id(String currency_id) {
        this.currency_id = currency_id;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public Double getMin_price_overall() {
        return min_price_overall;
    }

    public void setMin_price_overall(Double min_price_overall) {
        this.min_price_overall = min_price_overall;
    }

    public MinPricePerClass getMin_price_per_class() {
        return min_price_per_class;
    }

    public void setMin_price_per_class(MinPricePerClass min_price_per_class) {
        this.min_price_per_class = min_price_per_class;
    }

    public String getSearch_type() {
        return search_type;
    }

    public void setSearch_type(String search_type) {
        this.search_type = search_type;
    }
}
