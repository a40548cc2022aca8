/*
 * Declares the indicative price lookup for a city and pickup date. It returns the parsed result,
 * or fails with a SkyException, or with a CancellationException when the lookup is cancelled.
 */
package com.brasaro.sdk.carhiresdk.internal.services.indicative;

import com.brasaro.sdk.carhiresdk.internal.services.model.indicative.IndicativePriceResultDto;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.CancellationToken;

import java.util.concurrent.CancellationException;

public interface CarHireIndicativePriceService {
    /**
     * The implementation places market, locale, currency, cityId and pickupDate as path segments
     * in that order. Swapping two string arguments builds a different URL rather than failing.
     */
    IndicativePriceResultDto getIndicativePrices(final String cityId,
                                                   final String pickupDate,
                                                   final String market,
                                                   final String currency,
                                                   final String locale,
                                                   final CancellationToken cancellationToken) throws SkyException, CancellationException;
}
