/*
 * Jackson-bound holder for the price_serving list of one price result item, read through a single
 * getter. Unknown keys are dropped, and the list is null when the key is absent.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.priceinfo.PriceServingDto;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PriceInfoDto {
    @JsonProperty("price_serving")
    private ArrayList<PriceServingDto> priceServingDtos;

    public ArrayList<PriceServingDto> getPriceServingDtos() {
        return priceServingDtos;
    }
}
