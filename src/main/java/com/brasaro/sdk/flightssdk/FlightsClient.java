/*
 * Builds and holds the set of flight API clients from one configuration, one set of culture
 * settings and one factory. The main constructor takes the HTTP adapter, JSON parsers, executor
 * and helpers from the factory and builds one service per API. It wraps each service in a client
 * on the factory executor. Except for prices, it also wraps the service in a second client on a
 * SynchronousExecutorService, and the matching Rx client wraps that second client. All services
 * share one HTTP adapter, and updateCultureSettings pushes new settings to the plain and
 * synchronous clients.
 */
package com.brasaro.sdk.flightssdk;

import com.brasaro.sdk.common.clients.base.ClientBase;
import com.brasaro.sdk.common.model.CultureSettings;
import com.brasaro.sdk.common.network.HttpAdapter;
import com.brasaro.sdk.common.parser.JsonParser;
import com.brasaro.sdk.flightssdk.clients.AutoSuggestClient;
import com.brasaro.sdk.flightssdk.clients.AutoSuggestClientRx;
import com.brasaro.sdk.flightssdk.clients.BaggageFeeClient;
import com.brasaro.sdk.flightssdk.clients.BaggageFeeClientRx;
import com.brasaro.sdk.flightssdk.clients.BrowseClient;
import com.brasaro.sdk.flightssdk.clients.BrowseClientRx;
import com.brasaro.sdk.flightssdk.clients.GeoClient;
import com.brasaro.sdk.flightssdk.clients.GeoClientRx;
import com.brasaro.sdk.flightssdk.clients.PricesClient;
import com.brasaro.sdk.flightssdk.internal.clients.AutoSuggestClientImpl;
import com.brasaro.sdk.flightssdk.internal.clients.AutoSuggestClientRxImpl;
import com.brasaro.sdk.flightssdk.internal.clients.BaggageFeeClientImpl;
import com.brasaro.sdk.flightssdk.internal.clients.BaggageFeeClientRxImpl;
import com.brasaro.sdk.flightssdk.internal.clients.BrowseClientImpl;
import com.brasaro.sdk.flightssdk.internal.clients.BrowseClientRxImpl;
import com.brasaro.sdk.flightssdk.internal.clients.GeoClientImpl;
import com.brasaro.sdk.flightssdk.internal.clients.GeoClientRxImpl;
import com.brasaro.sdk.flightssdk.internal.clients.PricesClientImpl;
import com.brasaro.sdk.flightssdk.internal.factory.DefaultFlightsFactory;
import com.brasaro.sdk.flightssdk.internal.factory.FlightsFactory;
import com.brasaro.sdk.flightssdk.internal.factory.FlightsModelConverterFactory;
import com.brasaro.sdk.flightssdk.internal.services.autosuggest.AutoSuggestService;
import com.brasaro.sdk.flightssdk.internal.services.autosuggest.AutoSuggestServiceImpl;
import com.brasaro.sdk.flightssdk.internal.services.baggagefee.BaggageFeeService;
import com.brasaro.sdk.flightssdk.internal.services.baggagefee.BaggageFeeServiceImpl;
import com.brasaro.sdk.flightssdk.internal.services.browse.BrowseService;
import com.brasaro.sdk.flightssdk.internal.services.browse.BrowseServiceImpl;
import com.brasaro.sdk.flightssdk.internal.services.geo.GeoService;
import com.brasaro.sdk.flightssdk.internal.services.geo.GeoServiceImpl;
import com.brasaro.sdk.flightssdk.internal.services.prices.v3.PricesServiceV3;
import com.brasaro.sdk.flightssdk.internal.services.prices.v3.PricesServiceV3Impl;
import com.brasaro.sdk.flightssdk.internal.util.IdTranslator;
import com.brasaro.sdk.flightssdk.internal.util.SynchronousExecutorService;
import com.brasaro.sdk.flightssdk.internal.util.TimeZoneTranslator;

import java.util.concurrent.ExecutorService;

public class FlightsClient implements ClientBase {

    private CultureSettings mCultureSettings;

    private final FlightsServiceConfig mFlightsConfig;

    private BrowseClient mBrowseClient;

    private BrowseClientRx mBrowseClientRx;

    /**
     * Prices has no Rx or synchronous counterpart, and it is the only client here that is given
     * the poll timer factory.
     */
    private PricesClient mPricesClient;

    private AutoSuggestClient mAutoSuggestClient;

    private AutoSuggestClientRx mAutoSuggestClientRx;

    private GeoClient mGeoClient;

    private GeoClientRx mGeoClientRx;

    private final BaggageFeeClient mBaggageFeeClient;

    private final BaggageFeeClientRx mBaggageFeeClientRx;

    /**
     * This is the same object the Rx auto-suggest client wraps; it is kept so that settings
     * updates can reach it. The three fields below play the same role for their APIs.
     */
    private final AutoSuggestClientImpl mSyncAutoSuggestClient;

    private final BaggageFeeClientImpl mSyncBaggageFeeClient;

    private final BrowseClientImpl mSyncBrowseClient;

    private final GeoClientImpl mSyncGeoClient;

    /**
     * Uses default culture settings and the deprecated no-argument config, whose prices channel
     * name is "unknown".
     */
    @Deprecated
    public FlightsClient() {
        this(new CultureSettings());
    }

    @Deprecated
    public FlightsClient(CultureSettings cultureSettings) {
        this(cultureSettings, new FlightsServiceConfig(), new DefaultFlightsFactory());
    }

    /**
     * Uses default culture settings and the default factory with the given configuration.
     */
    public FlightsClient(FlightsServiceConfig flightsConfig) {
        this(new CultureSettings(), flightsConfig, new DefaultFlightsFactory());
    }

    public FlightsClient(CultureSettings cultureSettings, FlightsServiceConfig flightsConfig) {
        this(cultureSettings, flightsConfig, new DefaultFlightsFactory());
    }

    /**
     * A null flightsFactory or flightsConfig fails with a NullPointerException before any client
     * is built. The base URLs, endpoint, secret key, browse channel and ID are read from the
     * config once here as strings, so changing them on the config afterwards does not reach
     * services that are already built.
     */
    public FlightsClient(CultureSettings cultureSettings,
            FlightsServiceConfig flightsConfig,
            FlightsFactory flightsFactory) {

        mFlightsConfig = flightsConfig;
        mCultureSettings = cultureSettings;

        HttpAdapter httpAdapter = flightsFactory.getHttpClient(flightsConfig);
        JsonParser jsonUpperCaseParser = flightsFactory.getJsonUpperCaseParser();
        JsonParser jsonLowerCaseWithUnderscoresParser = flightsFactory.getJsonLowerCaseWithUnderscoresParser();
        // Each API gets one client on this shared executor, built with flag true. Every API except
        // prices also gets one on mSyncExecutor, built with flag false.
        ExecutorService mExecutor = flightsFactory.getExecutor();
        // One synchronous executor instance is shared by all four synchronous clients.
        ExecutorService mSyncExecutor = new SynchronousExecutorService();
        FlightsModelConverterFactory flightsModelConverterFactory = flightsFactory.getModelConverterFactory();
        TimeZoneTranslator timeZoneTranslator = flightsFactory.getTimeZoneTranslator();
        IdTranslator idTranslator = flightsFactory.getIdTranslator();

        // The auto-suggest, browse and geo services use the upper-case parser, while the baggage
        // fee and prices services use the lower-case-with-underscores parser.
        AutoSuggestService autosuggestService = new AutoSuggestServiceImpl(flightsConfig.getAutoSuggestInternalBaseUrl(),
                jsonUpperCaseParser, httpAdapter);
        mAutoSuggestClient = new AutoSuggestClientImpl(autosuggestService, mExecutor, cultureSettings, flightsConfig,
                flightsModelConverterFactory, true);
        AutoSuggestClientImpl synchronousAutoSuggestClient = new AutoSuggestClientImpl(autosuggestService, mSyncExecutor, cultureSettings, flightsConfig,
                flightsModelConverterFactory, false);
        // The Rx client is built over the synchronous instance, not the executor-backed one. The
        // same pattern repeats below for baggage fee, browse and geo.
        mAutoSuggestClientRx = new AutoSuggestClientRxImpl(synchronousAutoSuggestClient);
        mSyncAutoSuggestClient = synchronousAutoSuggestClient;

        BaggageFeeService baggageFeeService = new BaggageFeeServiceImpl(flightsConfig.getBaggageFeeEndpoint(),
                jsonLowerCaseWithUnderscoresParser, httpAdapter);
        mBaggageFeeClient = new BaggageFeeClientImpl(baggageFeeService, mExecutor, cultureSettings, flightsConfig,
                flightsModelConverterFactory, true);
        BaggageFeeClientImpl synchronousBaggageFeeClient = new BaggageFeeClientImpl(baggageFeeService, mSyncExecutor, cultureSettings, flightsConfig,
                flightsModelConverterFactory, false);
        mBaggageFeeClientRx = new BaggageFeeClientRxImpl(synchronousBaggageFeeClient);
        mSyncBaggageFeeClient = synchronousBaggageFeeClient;

        // Besides the shared parser and adapter, the prices service receives the secret key, the
        // FPS base URL and the ID from the config.
        PricesServiceV3 pricesServiceV3 = new PricesServiceV3Impl(flightsConfig.getPricingServiceSecretKey(),
                flightsConfig.getFpsInternalBaseUrl(), jsonLowerCaseWithUnderscoresParser, httpAdapter, flightsConfig.getMixpanelID());
        mPricesClient = new PricesClientImpl(pricesServiceV3, mExecutor, cultureSettings, flightsConfig, flightsFactory.getPollTimerFactory(),
                flightsModelConverterFactory, true);

        BrowseService browseService = new BrowseServiceImpl(flightsConfig.getBrowseInternalBaseUrl(),
                jsonUpperCaseParser, httpAdapter, flightsConfig.getBrowseChannel());
        mBrowseClient = new BrowseClientImpl(browseService, mExecutor, cultureSettings, flightsConfig, flightsModelConverterFactory, true);
        BrowseClientImpl synchronousBrowseClient = new BrowseClientImpl(browseService, mSyncExecutor, cultureSettings, flightsConfig, flightsModelConverterFactory, false);
        mBrowseClientRx = new BrowseClientRxImpl(synchronousBrowseClient);
        mSyncBrowseClient = synchronousBrowseClient;

        // Geo uses the browse base URL, and unlike the other clients it also receives the time
        // zone and ID translators.
        GeoService geoService = new GeoServiceImpl(flightsConfig.getBrowseInternalBaseUrl(),
                jsonUpperCaseParser, httpAdapter);
        mGeoClient = new GeoClientImpl(geoService, mExecutor, cultureSettings, flightsConfig, flightsModelConverterFactory,
                timeZoneTranslator, idTranslator, true);
        GeoClientImpl synchronousGeoClient = new GeoClientImpl(geoService, mSyncExecutor, cultureSettings, flightsConfig, flightsModelConverterFactory,
                timeZoneTranslator, idTranslator, false);
        mGeoClientRx = new GeoClientRxImpl(synchronousGeoClient);
        mSyncGeoClient = synchronousGeoClient;
    }

    /**
     * These version labels are fixed and do not depend on the configuration.
     */
    public String getAutoSuggestVersion() {
        return "v1.1";
    }

    public String getBrowseVersion() {
        return "v3";
    }

    public String getPricesVersion() {
        return "v3.0";
    }

    public AutoSuggestClient getAutoSuggestClient() {
        return mAutoSuggestClient;
    }

    public AutoSuggestClientRx getAutoSuggestClientRx() {
        return mAutoSuggestClientRx;
    }

    public BrowseClient getBrowseClient() {
        return mBrowseClient;
    }

    public BrowseClientRx getBrowseClientRx() {
        return mBrowseClientRx;
    }

    public PricesClient getPricesClient() {
        return mPricesClient;
    }

    public GeoClient getGeoClient() {
        return mGeoClient;
    }

    public GeoClientRx getGeoClientRx() {
        return mGeoClientRx;
    }

    public BaggageFeeClient getBaggageFeeClient() {
        return mBaggageFeeClient;
    }

    public BaggageFeeClientRx getBaggageFeeClientRx() {
        return mBaggageFeeClientRx;
    }

    @Override
    public CultureSettings getCultureSettings() {
        return mCultureSettings;
    }

    /**
     * Any client added in the constructor must also be listed below, or it is never passed the new
     * settings.
     */
    @Override
    public void updateCultureSettings(CultureSettings cultureSettings) {

        // The five plain clients and the instances wrapped by the Rx clients are passed the new
        // settings here.
        mCultureSettings = cultureSettings;

        mAutoSuggestClient.updateCultureSettings(cultureSettings);

        mBrowseClient.updateCultureSettings(cultureSettings);

        mPricesClient.updateCultureSettings(cultureSettings);

        mGeoClient.updateCultureSettings(cultureSettings);

        mBaggageFeeClient.updateCultureSettings(cultureSettings);

        mSyncAutoSuggestClient.updateCultureSettings(cultureSettings);

        mSyncBrowseClient.updateCultureSettings(cultureSettings);

        mSyncGeoClient.updateCultureSettings(cultureSettings);

        mSyncBaggageFeeClient.updateCultureSettings(cultureSettings);
    }
}
