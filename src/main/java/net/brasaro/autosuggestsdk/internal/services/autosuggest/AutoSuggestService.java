/*
 * Contract for fetching location suggestions for a query within a market, locale, currency and
 * vertical. The method may throw SkyException on failure and CancellationException when the token
 * is cancelled.
 */
package net.brasaro.autosuggestsdk.internal.services.autosuggest;

import java.util.concurrent.CancellationException;

import net.brasaro.autosuggestsdk.common.CancellationToken;
import net.brasaro.autosuggestsdk.error.SkyException;
import net.brasaro.autosuggestsdk.internal.services.model.autosuggest.AutoSuggestItemDto;
import net.brasaro.autosuggestsdk.model.enums.Vertical;

public interface AutoSuggestService {
    AutoSuggestItemDto[] searchLocation(
            String market,
            String locale,
            String currency,
            Vertical vertical,
            String query,
            CancellationToken cancellationToken) throws SkyException, CancellationException;
}
