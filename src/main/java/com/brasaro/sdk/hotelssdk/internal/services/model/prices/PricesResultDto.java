/*
 * Holds the body of a prices response: an execution status, image and base domains, the provider
 * list, the hotel rows, a last-update stamp and a map of literals. Jackson fills each field from
 * the snake_case key named in its @JsonProperty. The rows are HotelPricesItemDto objects, whose
 * own setter turns the image data into ImageDto lists.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.prices;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.HotelPricesItemDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.ProviderInfoDto;

import java.util.HashMap;
import java.util.List;

public class PricesResultDto {

    @JsonProperty("price_execution_status")
    private String priceExecutionStatus;

    @JsonProperty("hotel_image_domain")
    private String hotelImageDomain;

    @JsonProperty("base_domain")
    private String baseDomain;

    /**
     * Kept as an array rather than a list; it stays null when provider_info is absent.
     */
    @JsonProperty("provider_info")
    private ProviderInfoDto[] providerInfos;

    /**
     * Stays null, not empty, when rows is absent, so callers must check before iterating.
     */
    @JsonProperty("rows")
    private List<HotelPricesItemDto> hotelPricesItems;

    /**
     * A primitive long, so it reads as 0 when last_update is absent rather than null.
     */
    @JsonProperty("last_update")
    private long lastUpdate;

    /**
     * Starts as an empty map, so getLiterals returns an empty map when literals is absent, unless
     * setLiterals is later given null.
     */
    @JsonProperty("literals")
    private HashMap<String, String> mLiterals = new HashMap<>();

    public HashMap<String, String> getLiterals() {
        return mLiterals;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public String getPriceExecutionStatus() {
        return priceExecutionStatus;
    }

    public String getHotelImageDomain() {
        return hotelImageDomain;
    }

    public String getBaseDomain() {
        return baseDomain;
    }

    public ProviderInfoDto[] getProviderInfos() {
        return providerInfos;
    }

    public List<HotelPricesItemDto> getHotelPricesItems() {
        return hotelPricesItems;
    }

    public void setPriceExecutionStatus(String priceExecutionStatus) {
        this.priceExecutionStatus = priceExecutionStatus;
    }

    public void setHotelImageDomain(String hotelImageDomain) {
        this.hotelImageDomain = hotelImageDomain;
    }

    public void setBaseDomain(String baseDomain) {
        this.baseDomain = baseDomain;
    }

    public void setProviderInfos(ProviderInfoDto[] providerInfos) {
        this.providerInfos = providerInfos;
    }

    public void setHotelPricesItems(List<HotelPricesItemDto> hotelPricesItems) {
        this.hotelPricesItems = hotelPricesItems;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    /**
     * Replaces the map itself rather than merging into the existing entries.
     */
    public void setLiterals(HashMap<String, String> literals) {
        mLiterals = literals;
    }

    @Override
    public String toString() {
        // Each row in hotelPricesItems prints through its own toString, which can make this string
        // long for large result sets.
        return "PricesResultDto{" +
                "priceExecutionStatus='" + priceExecutionStatus + '\'' +
                ", hotelImageDomain='" + hotelImageDomain + '\'' +
                ", baseDomain='" + baseDomain + '\'' +
                ", mProviderInfos=" + providerInfos +
                ", hotelPricesItems=" + hotelPricesItems +
                ", lastUpdate='" + lastUpdate + '\'' +
                '}';
    }
}
