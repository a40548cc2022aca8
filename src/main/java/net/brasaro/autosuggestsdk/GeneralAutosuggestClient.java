package net.brasaro.autosuggestsdk;

import java.util.concurrent.ExecutorService;

import net.brasaro.autosuggestsdk.clients.AutoSuggestClient;
import net.brasaro.autosuggestsdk.clients.ClientBase;
import net.brasaro.autosuggestsdk.internal.AutoSuggestClientImpl;
import net.brasaro.autosuggestsdk.internal.factory.DefaultFactory;
import net.brasaro.autosuggestsdk.internal.factory.Factory;
import net.brasaro.autosuggestsdk.internal.services.autosuggest.AutoSuggestService;
import net.brasaro.autosuggestsdk.internal.services.autosuggest.AutoSuggestServiceImpl;
import net.brasaro.autosuggestsdk.internal.services.network.HttpAdapter;
import net.brasaro.autosuggestsdk.internal.services.parser.JsonParser;

/**
 * GeneralAutosuggestClient is the main entry point of the API SDK.
 * The instance of this client can be used to get an instance of the
 * autosuggest client.
 *
 * @Example
 * <p>
 * // Configure the SDK
 * CultureSettings cultureSettings = new CultureSettings("UK", "en-GB", "GBP");
 * Config config = new Config();
 * config.setInternalBaseUrl("<API URL>");
 * <p>
 * // Create the Service Client
 * GeneralAutosuggestClient generalAutosuggestClient =
 * new GeneralAutosuggestClient(cultureSettings, config, new DefaultFactory());
 * <p>
 * // Get autosuggest client
 * AutoSuggestClient client = generalAutosuggestClient.getAutoSuggestClient();
 */
public class GeneralAutosuggestClient implements ClientBase {

    private CultureSettings mCultureSettings;
    private AutoSuggestClient mAutoSuggestClient;

    /**
     * Uses the default culture, a new Config and a DefaultFactory.
     */
    public GeneralAutosuggestClient() {
        this(new CultureSettings());
    }

    public GeneralAutosuggestClient(CultureSettings cultureSettings) {
        this(cultureSettings, new Config(), new DefaultFactory());
    }

    public GeneralAutosuggestClient(Config config) {
        this(new CultureSettings(), config, new DefaultFactory());
    }

    /**
     * Builds the whole stack once. The factory supplies the http adapter, parser and executor. The
     * base url is read from config here, so later edits to config do not reach this client. The
     * last argument passes true as useHandler.
     */
    public GeneralAutosuggestClient(CultureSettings cultureSettings, Config config, Factory factory) {
        mCultureSettings = cultureSettings;
        HttpAdapter httpAdapter = factory.getHttpClient(config);
        JsonParser jsonParser = factory.getJsonParser();
        ExecutorService mExecutor = factory.getExecutor();

        AutoSuggestService service = new AutoSuggestServiceImpl(config.getInternalBaseUrl(), jsonParser, httpAdapter);
        mAutoSuggestClient = new AutoSuggestClientImpl(service, mExecutor, cultureSettings, config, true);
    }

    public AutoSuggestClient getAutoSuggestClient() {
        return mAutoSuggestClient;
    }

    @Override
    public void updateCultureSettings(CultureSettings cultureSettings) {
        // Both this client and the inner client receive the new settings, so
        // getCultureSettings returns the latest settings.
        mCultureSettings = cultureSettings;
        mAutoSuggestClient.updateCultureSettings(cultureSettings);
    }

    @Override
    public CultureSettings getCultureSettings() {
        return mCultureSettings;
    }
}
