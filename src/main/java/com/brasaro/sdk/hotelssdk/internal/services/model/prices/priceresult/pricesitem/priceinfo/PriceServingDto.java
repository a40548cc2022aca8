/*
 * Wraps one provider's price offer: a provider_name read as a long, a master booking URL and a
 * nested RealtimePriceDto holding the detailed prices. Jackson fills the fields and drops unknown
 * keys.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.priceinfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.priceinfo.priceserving.RealtimePriceDto;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PriceServingDto {
    @JsonProperty("provider_name")
    private long providerName;
    @JsonProperty("master_booking_url")
    private String masterBookingUrl;
    /**
     * Null when realtime_price is absent, so callers must check it before reading prices.
     */
    @JsonProperty("realtime_price")
    private RealtimePriceDto realtimePriceDto;

    public long getProviderName() {
        return providerName;
    }

    public String getMasterBookingUrl() {
        return masterBookingUrl;
    }

    public RealtimePriceDto getRealtimePriceDto() {
        return realtimePriceDto;
    }

}
