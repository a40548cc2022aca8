/*
 * Describes one room in an offer: its name and type and the counts of adults and children it
 * holds, read by Jackson with unknown keys ignored.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.priceinfo.priceserving.realtimeprice.roomoffer;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RoomDto {
    @JsonProperty("name")
    private String name;
    /**
     * Both counts are longs that default to 0 when their key is missing.
     */
    @JsonProperty("adults")
    private long adults;
    @JsonProperty("children")
    private long children;
    @JsonProperty("type")
    private String type;

    public long getChildren() {
        return children;
    }

    public String getType() {
        return type;
    }

    public long getAdults() {
        return adults;
    }

    public String getName() {
        return name;
    }

}
