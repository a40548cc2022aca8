/*
 * Maps an indicative price transfer object to a result with one minimum price per star rating. It
 * walks a map keyed by star label and sends each entry to the setter for that label. If any part
 * of the input is missing, the new result is returned without any setter being called.
 */
package com.brasaro.sdk.hotelssdk.internal.util.modelconverter.indicative;

import com.brasaro.sdk.hotelssdk.internal.services.model.indicative.IndicativePriceDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.indicative.StarFacetDetailDto;
import com.brasaro.sdk.hotelssdk.model.indicative.HotelsIndicativePriceResult;

import java.text.ParseException;
import java.util.Map;

public class IndicativePriceConverterImpl implements IndicativePriceConverter {

    public IndicativePriceConverterImpl() {

    }

    @Override
    public HotelsIndicativePriceResult convertToIndicativePriceResult(IndicativePriceDto pDto) throws ParseException {
        HotelsIndicativePriceResult result = new HotelsIndicativePriceResult();
        // A null anywhere on the path from the input to the star facet skips all mapping.
        if (pDto != null && pDto.getResult() != null && pDto.getResult().getStarFacet() != null) {
            Map<String, StarFacetDetailDto> starfaces = pDto.getResult().getStarFacet().getStartFaces();
            if (starfaces != null) {
                for (String key : starfaces.keySet()) {
                    // Only the exact keys "1" to "5" reach their own star slot, so a key such as
                    // "3.0" or " 3" does not.
                    switch (key) {
                        case ("1"):
                            result.setOneStarMinPrice(getStarDtoPrice(starfaces.get(key)));
                            break;
                        case ("2"):
                            result.setTwoStarMinPrice(getStarDtoPrice(starfaces.get(key)));
                            break;
                        case ("3"):
                            result.setThreeStarMinPrice(getStarDtoPrice(starfaces.get(key)));
                            break;
                        case ("4"):
                            result.setFourStarMinPrice(getStarDtoPrice(starfaces.get(key)));
                            break;
                        case ("5"):
                            result.setFiveStarMinPrice(getStarDtoPrice(starfaces.get(key)));
                            break;
                        // Every other key shares the unknown slot, so with two such keys the one
                        // iterated last wins, and map iteration order decides which that is.
                        default:
                            result.setUnknownMinPrice(getStarDtoPrice(starfaces.get(key)));
                    }
                }
            }
        }

        return result;
    }

    /**
     * Converts with intValue, and returns 0 when the detail or its price is null, so a real zero
     * price cannot be told apart from a missing one.
     */
    private int getStarDtoPrice(StarFacetDetailDto pStarftDetail) {
        return pStarftDetail != null && pStarftDetail.getMinPrice() != null ?
                pStarftDetail.getMinPrice().intValue() : 0;
    }
}
