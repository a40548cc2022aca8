/*
 * Converts an indicative price DTO into the public IndicativePriceResult by copying the economy,
 * compact and mini minimum prices from its per-class block. A null DTO or a null per-class block
 * yields a result with all three prices at zero.
 */
package com.brasaro.sdk.carhiresdk.internal.util.modelconverter;

import com.brasaro.sdk.carhiresdk.internal.services.model.indicative.IndicativePriceResultDto;
import com.brasaro.sdk.carhiresdk.model.IndicativePriceResult;

import java.text.ParseException;

public class IndicativePriceConverterImpl implements IndicativePriceConverter {

    @Override
    public IndicativePriceResult convertToIndicativePriceResult(IndicativePriceResultDto indicativePriceDto) throws ParseException {
        IndicativePriceResult result = new IndicativePriceResult();
        if (indicativePriceDto != null && indicativePriceDto.getMin_price_per_class() != null) {
            result.setEconomyPrice(getDtoPrice(indicativePriceDto.getMin_price_per_class().getEconomy()));
            result.setCompactPrice(getDtoPrice(indicativePriceDto.getMin_price_per_class().getCompact()));
            result.setMiniPrice(getDtoPrice(indicativePriceDto.getMin_price_per_class().getMini()));
        }
        return result;
    }

    private double getDtoPrice(Double dtoPrice) {
        // A null class price also becomes 0, so a missing price looks the same as a real zero
        // price to the caller.
        return dtoPrice == null ? 0 : dtoPrice;
    }
}
