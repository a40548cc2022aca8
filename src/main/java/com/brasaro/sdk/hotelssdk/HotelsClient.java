package com.brasaro.sdk.hotelssdk;

import com.brasaro.sdk.common.clients.base.ClientBase;
import com.brasaro.sdk.common.model.CultureSettings;
import com.brasaro.sdk.common.network.HttpAdapter;
import com.brasaro.sdk.common.parser.JsonParser;
import com.brasaro.sdk.hotelssdk.clients.HotelsAccommodationsClient;
import com.brasaro.sdk.hotelssdk.clients.HotelsAccommodationsClientRx;
import com.brasaro.sdk.hotelssdk.clients.HotelsIndicativePriceClient;
import com.brasaro.sdk.hotelssdk.clients.HotelsIndicativePriceClientRx;
import com.brasaro.sdk.hotelssdk.clients.HotelsPricesClient;
import com.brasaro.sdk.hotelssdk.clients.HotelsPricesClientRx;
import com.brasaro.sdk.hotelssdk.internal.clients.HotelsAccommodationsClientImpl;
import com.brasaro.sdk.hotelssdk.internal.clients.HotelsAccommodationsClientRxImpl;
import com.brasaro.sdk.hotelssdk.internal.clients.HotelsIndicativePriceClientImpl;
import com.brasaro.sdk.hotelssdk.internal.clients.HotelsIndicativePriceClientRxImpl;
import com.brasaro.sdk.hotelssdk.internal.clients.HotelsPricesClientImpl;
import com.brasaro.sdk.hotelssdk.internal.clients.HotelsPricesClientRxImpl;
import com.brasaro.sdk.hotelssdk.internal.factory.DefaultHotelsFactory;
import com.brasaro.sdk.hotelssdk.internal.factory.HotelsFactory;
import com.brasaro.sdk.hotelssdk.internal.factory.HotelsModelConverterFactory;
import com.brasaro.sdk.hotelssdk.internal.services.accomodations.HotelsAccommodationsService;
import com.brasaro.sdk.hotelssdk.internal.services.accomodations.HotelsAccommodationsServiceImpl;
import com.brasaro.sdk.hotelssdk.internal.services.indicative.HotelsIndicativePriceService;
import com.brasaro.sdk.hotelssdk.internal.services.indicative.HotelsIndicativePriceServiceImpl;
import com.brasaro.sdk.hotelssdk.internal.services.prices.HotelsPricesService;
import com.brasaro.sdk.hotelssdk.internal.services.prices.HotelsPricesServiceImpl;

import java.util.concurrent.ExecutorService;

/**
 * The main client for the Hotels API.
 * <p>
 * Call this class only once to instantiate the API clients to be used for the SDK.
 * The API clients can then be used separately.
 * <p>
 * Use {@link #getHotelsPricesClient } to obtain the hotels prices client.
 * <p>
 * Use {@link #getHotelsPricesClientRx } to obtain the reactive hotels prices client.
 * <p>
 * Use {@link #getHotelsAccommodationsClient } to obtain the hotels accommodations client.
 * <p>
 * Use {@link #getHotelsAccommodationsClientRx } to obtain the reactive hotels accommodations client.
 * <p>
 * Use {@link #getHotelsIndicativePriceClient } to obtain the hotels indicative prices client.
 * <p>
 * Use {@link #getHotelsIndicativePriceClientRx } to obtain the reactive hotels indicative prices client.
 * </p>
 */
public class HotelsClient implements ClientBase {
    /**
     * Every client field is assigned once, in the constructor, and never replaced afterwards, so
     * the getters always hand back the same instances.
     */
    private HotelsIndicativePriceClient mHotelsIndicativePriceClient;
    private HotelsIndicativePriceClientRx mHotelsIndicativePriceClientRx;
    private HotelsAccommodationsClient mHotelsAccommodationsClient;
    private HotelsAccommodationsClientRx mHotelsAccommodationsClientRx;
    private HotelsPricesClient mHotelsPricesClient;
    private HotelsPricesClientRx mHotelsPricesClientRx;
    private CultureSettings mCultureSettings;

    /**
     * Creates a new hotels client with a default {@link HotelsFactory}.
     * @param hotelsConfig The configuration object for the live pricing service.
     */
    public HotelsClient(final HotelsServiceConfig hotelsConfig) {
        // Without culture settings supplied, a fresh default CultureSettings is used for every
        // client.
        this(new CultureSettings(), hotelsConfig, new DefaultHotelsFactory());
    }

    /**
     * Creates a new hotels client with a default {@link HotelsFactory}.
     *
     * @param cultureSettings The locale and currency for which the search needs to be performed
     * @param hotelsConfig The configuration object for the live pricing service.
     */
    public HotelsClient(final CultureSettings cultureSettings, HotelsServiceConfig hotelsConfig) {
        this(cultureSettings, hotelsConfig, new DefaultHotelsFactory());
    }

    /**
     * Creates a new hotels client with a custom {@link HotelsFactory}.
     * Use this constructor if you need to set custom settings for networking, hotels or serializing.
     *
     * @param cultureSettings The locale and currency for which the search needs to be performed
     * @param hotelsConfig The configuration object with Hotels specific settings.
     * @param hotelsFactory The factory class used for building the client's components
     */
    public HotelsClient(final CultureSettings cultureSettings, HotelsServiceConfig hotelsConfig,
                        HotelsFactory hotelsFactory) {
        // This keeps only the settings given at construction; updateCultureSettings passes new
        // settings to the clients but does not change this field.
        mCultureSettings = cultureSettings;

        // One HttpAdapter, JsonParser, executor and converter factory are fetched once from the
        // factory and shared by all three services and clients.
        HttpAdapter httpAdapter = hotelsFactory.getHttpClient(hotelsConfig);
        JsonParser jsonParser = hotelsFactory.getJsonParser();
        ExecutorService mExecutor = hotelsFactory.getExecutor();
        HotelsModelConverterFactory hotelsModelConverterFactory = hotelsFactory.getModelConverterFactory();

        // All three services use the same internal base URL and config, so changing either affects
        // indicative, accommodations and prices calls alike.
        HotelsIndicativePriceService hotelsIndicativePriceService = new HotelsIndicativePriceServiceImpl(hotelsConfig.getInternalBaseUrl(), jsonParser, httpAdapter, hotelsConfig);
        HotelsAccommodationsService hotelsAccommodationsService = new HotelsAccommodationsServiceImpl(hotelsConfig.getInternalBaseUrl(), jsonParser, httpAdapter, hotelsConfig);

        // The same trailing true flag is passed to all three plain clients.
        mHotelsIndicativePriceClient = new HotelsIndicativePriceClientImpl(hotelsIndicativePriceService, mExecutor, cultureSettings, hotelsConfig, hotelsModelConverterFactory, true);
        // Each Rx client wraps its plain client, so the plain client must be created first;
        // otherwise the wrapper would receive null.
        mHotelsIndicativePriceClientRx = new HotelsIndicativePriceClientRxImpl(mHotelsIndicativePriceClient);

        // Accommodations and prices each get their own getPollTimerFactory() result; the
        // indicative price client is built without one.
        mHotelsAccommodationsClient = new HotelsAccommodationsClientImpl(hotelsAccommodationsService, mExecutor, cultureSettings, hotelsConfig, hotelsModelConverterFactory, true, hotelsFactory.getPollTimerFactory());
        mHotelsAccommodationsClientRx = new HotelsAccommodationsClientRxImpl(mHotelsAccommodationsClient);

        // The prices service is created here rather than beside the other two; only its place
        // before the prices client matters.
        HotelsPricesService hotelsPricesService = new HotelsPricesServiceImpl(hotelsConfig.getInternalBaseUrl(), jsonParser, httpAdapter, hotelsConfig);
        mHotelsPricesClient = new HotelsPricesClientImpl(hotelsPricesService, mExecutor, cultureSettings, hotelsConfig, hotelsModelConverterFactory, true, hotelsFactory.getPollTimerFactory());
        mHotelsPricesClientRx = new HotelsPricesClientRxImpl(mHotelsPricesClient);
    }

    /**
     * Gets the reference to the hotels indicative prices client.
     * <p>
     * Use this client to obtain a HotelsIndicativePriceResult, which contains all the info
     * for the hotel price.
     * </p>
     *
     * @return The {@link HotelsIndicativePriceClient} client for getting indicative price results.
     */
    public HotelsIndicativePriceClient getHotelsIndicativePriceClient() {
        return mHotelsIndicativePriceClient;
    }

    /**
     * Gets the reference to the hotels indicative prices Rx client.
     * <p>
     * Use this client to obtain a HotelsIndicativePriceResult, which contains all the info
     * for the hotel price.
     * </p>
     *
     * @return The {@link HotelsIndicativePriceClientRx} client for getting indicative price results.
     */
    public HotelsIndicativePriceClientRx getHotelsIndicativePriceClientRx() {
        return mHotelsIndicativePriceClientRx;
    }

    /**
     * Gets the reference to the hotels accommodations client.
     * <p>
     * Use this client to obtain an AccommodationsResult, which contains all the info
     * for the hotels to display for a given AccommodationConfig.
     * </p>
     *
     * @return The {@link HotelsAccommodationsClient} client for getting search results.
     */
    public HotelsAccommodationsClient getHotelsAccommodationsClient() {
        return mHotelsAccommodationsClient;
    }

    /**
     * Gets the reference to the hotels accommodations Rx client.
     * <p>
     * Use this client to obtain an AccommodationsResult, which contains all the info
     * for the hotels to display for a given AccommodationConfig.
     * </p>
     *
     * @return The {@link HotelsAccommodationsClientRx} client for getting search results.
     */
    public HotelsAccommodationsClientRx getHotelsAccommodationsClientRx() {
        return mHotelsAccommodationsClientRx;
    }

    /**
     * Gets the reference to the hotels prices client.
     * <p>
     * Use this client to obtain a PricesResult, which contains all the info
     * for the hotels to display for a given PricesConfig.
     * </p>
     *
     * @return The {@link HotelsPricesClient} client for getting search results.
     */
    public HotelsPricesClient getHotelsPricesClient() {
        return mHotelsPricesClient;
    }

    /**
     * Gets the reference to the hotels prices Rx client.
     * <p>
     * Use this client to obtain a PricesResult, which contains all the info
     * for the hotels to display for a given PricesConfig.
     * </p>
     *
     * @return The {@link HotelsPricesClientRx} client for getting search results.
     */
    public HotelsPricesClientRx getHotelsPricesClientRx() {
        return mHotelsPricesClientRx;
    }

    /**
     * Updates the clients with new culture settings
     *
     * @param cultureSettings The locale and currency for which searches need to be performed.
     */
    @Override
    public void updateCultureSettings(CultureSettings cultureSettings) {
        // Only the plain clients are updated; the Rx clients are built around these same
        // instances.
        mCultureSettings = cultureSettings;
        mHotelsIndicativePriceClient.updateCultureSettings(cultureSettings);
        mHotelsAccommodationsClient.updateCultureSettings(cultureSettings);
        mHotelsPricesClient.updateCultureSettings(cultureSettings);
    }

    /**
     * Gets the culture settings
     *
     * @return The current culture settings.
     */
    @Override
    public CultureSettings getCultureSettings() {
        return mCultureSettings;
    }
}
