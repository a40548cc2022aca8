/*
 * Holds one star-facet bucket: a minimum price and a count of properties, both Integer and null
 * until set.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.indicative;

public class StarFacetDetailDto {
    private Integer min_price;
    private Integer properties;

    public Integer getMinPrice() {
        return min_price;
    }

    public void setMinPrice(Integer minPrice) {
        this.min_price = minPrice;
    }

    public Integer getProperties() {
        return properties;
    }

    public void setProperties(Integer properties) {
        this.properties = properties;
    }
}
