package com.brasaro.sdk.carhiresdk;

import com.brasaro.sdk.carhiresdk.clients.CarHireIndicativePriceClient;
import com.brasaro.sdk.carhiresdk.clients.CarHireIndicativePriceClientRx;
import com.brasaro.sdk.carhiresdk.clients.CarHireQuotesClient;
import com.brasaro.sdk.carhiresdk.internal.clients.CarHireIndicativePriceClientImpl;
import com.brasaro.sdk.carhiresdk.internal.clients.CarHireIndicativePriceClientRxImpl;
import com.brasaro.sdk.carhiresdk.internal.clients.CarHireQueryResultClientImpl;
import com.brasaro.sdk.carhiresdk.internal.factory.CarHireFactory;
import com.brasaro.sdk.carhiresdk.internal.factory.CarHireModelConverterFactory;
import com.brasaro.sdk.carhiresdk.internal.factory.DefaultCarHireFactory;
import com.brasaro.sdk.carhiresdk.internal.services.indicative.CarHireIndicativePriceService;
import com.brasaro.sdk.carhiresdk.internal.services.indicative.CarHireIndicativePriceServiceImpl;
import com.brasaro.sdk.carhiresdk.internal.services.quotes.CarHireQueryResultService;
import com.brasaro.sdk.carhiresdk.internal.services.quotes.CarHireQueryResultServiceImpl;
import com.brasaro.sdk.common.clients.base.ClientBase;
import com.brasaro.sdk.common.model.CultureSettings;
import com.brasaro.sdk.common.network.HttpAdapter;
import com.brasaro.sdk.common.parser.JsonParser;

import java.util.concurrent.ExecutorService;

/**
 * <p>The main interface to the Car Hire API. This class will return clients for
 * the various API endpoints and also allows common operations like updating
 * culture settings to operate. Clients are initialised with a CultureSettings and
 * a CarHireServiceConfig. The culture settings can be changed on invoking
 * updateCultureSettings.
 */
public class CarHireClient implements ClientBase {

    /**
     * Each client is built once in the constructor and never reassigned, so the getters always
     * return these same instances.
     */
    private CarHireQuotesClient mCarHireQueryResultClient;
    private CarHireIndicativePriceClient mCarHireIndicativePriceClient;

    private CarHireIndicativePriceClientRx mCarHireIndicativePriceClientRx;

    /**
     * Set only in the constructor.
     */
    private CultureSettings mCultureSettings;

    /**
     * Initialises a new client with the given settings.
     *
     * @param cultureSettings The culture settings for this client
     * @param carHireConfig   The service configuration for this client
     */
    public CarHireClient(final CultureSettings cultureSettings, final CarHireServiceConfig carHireConfig) {
        // Uses the default factory; the three-argument constructor lets a caller supply its own
        // factory, which decides the HTTP client, parser, executor and converters.
        this(cultureSettings, carHireConfig, new DefaultCarHireFactory());
    }

    public CarHireClient(final CultureSettings cultureSettings, final CarHireServiceConfig carHireConfig, CarHireFactory carHireFactory) {
        mCultureSettings = cultureSettings;

        // The adapter and parser are created once here and shared by both services below.
        HttpAdapter httpAdapter = carHireFactory.getHttpClient(carHireConfig);
        JsonParser jsonParser = carHireFactory.getJsonParser();

        ExecutorService mExecutor = carHireFactory.getExecutor();

        CarHireModelConverterFactory carHireModelConverterFactory = carHireFactory.getModelConverterFactory();
        // Passed to both callback clients as their useHandler flag; the indicative client hands it
        // to TaskRunnerFactory to pick how results are posted back.
        final boolean USE_HANDLER = true;

        // Both services take their base URL from the same config's internal base URL.
        CarHireQueryResultService carHireQueryResultService = new CarHireQueryResultServiceImpl(carHireConfig.getInternalBaseUrl(), jsonParser, httpAdapter);
        mCarHireQueryResultClient = new CarHireQueryResultClientImpl(mExecutor, cultureSettings, carHireConfig, carHireModelConverterFactory, USE_HANDLER, carHireQueryResultService, carHireFactory.getPollTimerFactory());

        CarHireIndicativePriceService carHireIndicativePriceService = new CarHireIndicativePriceServiceImpl(carHireConfig.getInternalBaseUrl(), jsonParser, httpAdapter);
        mCarHireIndicativePriceClient = new CarHireIndicativePriceClientImpl(carHireFactory.getExecutor(), mCultureSettings, carHireConfig, carHireFactory.getModelConverterFactory(), USE_HANDLER, carHireIndicativePriceService);

        // Wraps the callback client rather than a service, so Rx requests go through the same
        // instance, validation and culture settings.
        mCarHireIndicativePriceClientRx = new CarHireIndicativePriceClientRxImpl(mCarHireIndicativePriceClient);
    }

    /**
     * Gets the car hire query result client.
     *
     * @return the query result client
     */
    public CarHireQuotesClient getCarHireQueryResultClient() {
        return mCarHireQueryResultClient;
    }

    /**
     * Gets the car hire indicative price client.
     *
     * @return the indicative price client
     */
    public CarHireIndicativePriceClient getCarHireIndicativePriceClient() {
        return mCarHireIndicativePriceClient;
    }

    /**
     * Gets the Rx car hire indicative price client.
     *
     * @return the Rx indicative price client
     */
    public CarHireIndicativePriceClientRx getCarHireIndicativePriceClientRx() {
        return mCarHireIndicativePriceClientRx;
    }

    @Override
    public void updateCultureSettings(final CultureSettings settings) {
        // The Rx client needs no call of its own here because it delegates to the wrapped
        // indicative client.
        mCultureSettings = settings;
        mCarHireQueryResultClient.updateCultureSettings(settings);
        mCarHireIndicativePriceClient.updateCultureSettings(settings);
    }

    @Override
    public CultureSettings getCultureSettings() {
        return mCultureSettings;
    }
}
