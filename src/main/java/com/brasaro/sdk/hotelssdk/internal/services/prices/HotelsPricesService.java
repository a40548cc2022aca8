package com.brasaro.sdk.hotelssdk.internal.services.prices;

import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.model.CultureSettings;
import com.brasaro.sdk.common.polling.CancellationToken;
import com.brasaro.sdk.hotelssdk.config.PricesConfig;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.PricesDto;

import java.util.concurrent.CancellationException;

/**
 * Skyscanner Flights Hotels Prices Service
 */
public interface HotelsPricesService {
    /**
     * Query fragment that begins with "&" rather than "?", so it can only be appended to a URI
     * that already has a query with at least one parameter. Otherwise the first parameter would
     * follow a stray ampersand.
     */
    public static final String CHANNEL_TEST = "&appName=goAndroidAppTest&appVersion=testVersion";

    /**
     * Gets the prices from the Hotels APIs
     *
     * @param config
     * @param cultureSettings
     * @param cancellationToken
     * @return
     * @throws SkyException
     * @throws CancellationException
     */
    public PricesDto getPrices(PricesConfig config, CultureSettings cultureSettings, CancellationToken cancellationToken) throws SkyException, CancellationException;

    /**
     * Gets only the prices from the Hotels APIs not the content
     *
     * @param config
     * @param cultureSettings
     * @param cancellationToken
     * @param lastUpdated
     * @return
     * @throws SkyException
     * @throws CancellationException
     */
    public PricesDto getPricesPriceOnly(PricesConfig config, CultureSettings cultureSettings, CancellationToken cancellationToken, long lastUpdated) throws SkyException, CancellationException;

}
