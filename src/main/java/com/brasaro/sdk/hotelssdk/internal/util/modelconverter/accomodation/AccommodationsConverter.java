package com.brasaro.sdk.hotelssdk.internal.util.modelconverter.accomodation;

import com.brasaro.sdk.hotelssdk.internal.services.model.accommodations.AccommodationsDto;
import com.brasaro.sdk.hotelssdk.model.accommodations.AccommodationsResult;

import java.text.ParseException;

/**
 * Contains the necessary related to convertion from the DTO model to the external visible ViewModels.
 */
public interface AccommodationsConverter {

    /**
     * Converts a whole search response into the public result model. Callers must handle the
     * ParseException that the signature allows.
     */
    AccommodationsResult convertToAccommodationsResult(AccommodationsDto accommodationsDto) throws ParseException;

}
