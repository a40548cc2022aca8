/*
 * Keeps recent estimated prices in memory and answers which known price for a trip is cheapest.
 * Entries come only from addItem, keyed by language, market, currency and a FlightOptions of
 * route, dates and direct flag. The lookup builds both the direct and the non-direct key for the
 * same trip and compares whatever is cached. Guava bounds the cache by size and drops entries left
 * idle.
 */
package net.brasaro.platform.flights.datahandler.localestimatedprice;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import net.brasaro.platform.flights.datahandler.localestimatedprice.model.EstimatedPriceRecord;
import net.brasaro.platform.flights.datahandler.localestimatedprice.model.FlightKey;
import net.brasaro.platform.flights.datahandler.localestimatedprice.model.FlightOptions;

public class LocalEstimatedPriceCache {
    /**
     * At most 30 entries; Guava may evict before that limit is reached.
     */
    static final long CACHE_SIZE = 30;
    /**
     * In minutes, counted from the last read or write of an entry.
     */
    static final long CACHE_EXPIRATION = 15;

    private Cache<FlightKey, EstimatedPriceRecord> mLocalEstimatedPriceCache;

    public LocalEstimatedPriceCache()
    {
        mLocalEstimatedPriceCache = CacheBuilder.newBuilder()
                .maximumSize(CACHE_SIZE)
                .expireAfterAccess(CACHE_EXPIRATION, TimeUnit.MINUTES)
                .build();
    }

    public void addItem(FlightKey flightKey, Double price) {
        // The direct flag stored in the record is taken from the key's options, so record and key
        // always agree.
        EstimatedPriceRecord estimatedPriceRecord = new EstimatedPriceRecord(price, flightKey.getWrapped().getIsDirect());
        mLocalEstimatedPriceCache.put(flightKey, estimatedPriceRecord);
    }

    public EstimatedPriceRecord getLocalCacheItem(FlightKey flightKey) {
        return mLocalEstimatedPriceCache.getIfPresent(flightKey);
    }

    public EstimatedPriceRecord getCheapestEstimatedPriceRecord(
            String originPlaceId,
            String destinationPlaceId,
            Date outboundDepartureDate,
            Date inboundDepartureDate,
            String defaultLocaleCode,
            String marketCode,
            String currencyCode) {

        // Dates are wrapped at DAY granularity; a hit needs the stored key to have been built with
        // equal SkyDate values, since FlightOptions equality compares them.
        FlightOptions closeFlightOptionsWithDirects = new FlightOptions(originPlaceId,
                destinationPlaceId,
                new SkyDate(outboundDepartureDate, SkyDateType.DAY),
                new SkyDate(inboundDepartureDate, SkyDateType.DAY),
                true);

        FlightOptions closeFlightOptionsWithIndirects = new FlightOptions(originPlaceId,
                destinationPlaceId,
                new SkyDate(outboundDepartureDate, SkyDateType.DAY),
                new SkyDate(inboundDepartureDate, SkyDateType.DAY),
                false);

        FlightKey flightKeyDirect = new FlightKey(
                defaultLocaleCode,
                marketCode,
                currencyCode,
                closeFlightOptionsWithDirects);

        FlightKey flightKeyNonDirect = new FlightKey(
                defaultLocaleCode,
                marketCode,
                currencyCode,
                closeFlightOptionsWithIndirects);

        // Each probe also refreshes that entry's access time, postponing its expiry.
        EstimatedPriceRecord estimatedPriceRecordDirect = getLocalCacheItem(flightKeyDirect);
        EstimatedPriceRecord estimatedPriceRecordNonDirect = getLocalCacheItem(flightKeyNonDirect);

        EstimatedPriceRecord cheapestEstimatedPriceRecord = null;
        if (estimatedPriceRecordDirect != null && estimatedPriceRecordNonDirect != null) {
            // On equal prices the non-direct record is chosen, because the comparison is strict.
            cheapestEstimatedPriceRecord = estimatedPriceRecordDirect.getPrice() < estimatedPriceRecordNonDirect.getPrice() ? estimatedPriceRecordDirect : estimatedPriceRecordNonDirect;
        }
        else if (estimatedPriceRecordDirect == null) {
            // If the non-direct record is also absent this stays null, so null means neither key
            // is cached.
            cheapestEstimatedPriceRecord = estimatedPriceRecordNonDirect;
        }
        else if (estimatedPriceRecordNonDirect == null) {
            cheapestEstimatedPriceRecord = estimatedPriceRecordDirect;
        }

        return cheapestEstimatedPriceRecord;
    }
}
