package com.brasaro.sdk.flightssdk.internal.util;

import com.brasaro.sdk.flightssdk.internal.services.model.pricing.v3.PriceListResultV3Dto;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PriceListResultV3;

/**
 * Adds V3 price list conversion, with the currency supplied as a separate argument alongside the
 * DTO.
 */
public interface PricingModelV3Converter extends ModelConverter {
    /**
     * Convert a {@link PriceListResultV3Dto} instance to {@link PriceListResultV3}.
     * @param pPriceListResultDto instance of {@link PriceListResultV3Dto}.
     * @return instance of {@link PriceListResultV3}.
     */
    PriceListResultV3 convertToPriceListResultModel(PriceListResultV3Dto pPriceListResultDto, String pCurrency);
}
