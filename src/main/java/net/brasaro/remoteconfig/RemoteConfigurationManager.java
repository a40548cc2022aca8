package net.brasaro.remoteconfig;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Map;

import net.brasaro.remoteconfig.errors.RemoteConfigurationException;
import net.brasaro.remoteconfig.network.ConnectionChecker;
import net.brasaro.remoteconfig.network.RemoteConfigurationHttpClient;
import net.brasaro.remoteconfig.parsing.JsonRemoteConfigParser;
import net.brasaro.remoteconfig.utils.logging.SLOG;

/**
 * Manages the interface between the library clients and the remote configuration and experiments service
 */
public class RemoteConfigurationManager {

    private static final String TAG = RemoteConfigurationManager.class.getSimpleName();
    private static final String FILE_CACHE_FILE = "rconffilecache";
    private static final String HTTP_CACHE_DIR = "rconfhttpcache";
    private static final String VERSION_KEY = "VERSION";

    private final Context mContext;

    private LibSettings mLibSettings;

    private RemoteConfigManager mRemoteConfigManager;

    /**
     * Client constructor: one of the init methods must run before the configuration is requested.
     */
    public RemoteConfigurationManager(Context appContext) {
        mContext = appContext;
    }

    /**
     * RemoteConfigurationManager constructor to be used library logic tests only. Not for the end clients.
     */
    private RemoteConfigurationManager(LibSettings libSettings, ConnectionChecker connectionChecker,
                                       RemoteConfigValidator remoteConfigurationValidator, Context appContext) {
        // Kept final because the public init methods reuse this context to rebuild the file cache,
        // the HTTP cache path and the manager.
        mContext = appContext;

        RemoteConfigValidator mRemoteConfigValidator;
        //initialize the remote configuration validator. If there is no provided implementation the default one will always return true.
        if (remoteConfigurationValidator == null) {
            // With no validator supplied, this accepts every configuration, so nothing is rejected
            // at the validation step.
            mRemoteConfigValidator = new RemoteConfigValidator() {
                @Override
                public boolean validateRemoteConfig(Map<String, Object> jsonResponse) {
                    return true;
                }
            };
        } else {
            mRemoteConfigValidator = remoteConfigurationValidator;
        }

        //Initialize the lib settings
        mLibSettings = libSettings;

        //Initialized the remote configuration manager
        mRemoteConfigManager = new CachingRemoteConfigManager(libSettings,
                new JsonRemoteConfigParser(),
                appContext,
                new FileCacheClient(appContext, FILE_CACHE_FILE),
                new RemoteConfigurationHttpClient(libSettings.isHttpCacheEnabled(), appContext.getFilesDir() + "/" + HTTP_CACHE_DIR, libSettings.getHost()),
                mRemoteConfigValidator);
    }

    /**
     * Initialize the experiments library with the given @RemoteConfigValidator
     *
     * @param context                   Application context for api calls for example.
     * @param libSettings               Library specific settings for different cache options etc
     * @param remoteConfigurationValidator Callback to decide if a given remote configuration is suitable for the requesting application.
     */
    private static void init(final Context context,
                             final LibSettings libSettings,
                             final RemoteConfigValidator remoteConfigurationValidator) {

        //A simple util for checking network status
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ConnectionChecker connectionChecker = new ConnectionChecker() {
            @Override
            public boolean hasConnection() {
                // Reports no connection when there is no active network, and a connection while
                // one is still connecting.
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                return activeNetwork != null &&
                        activeNetwork.isConnectedOrConnecting();
            }
        };

        SLOG.i(TAG, "Remote Configuration Initialized");
    }

    /**
     * Initialize using only host as a parameter
     *
     * @param libSettings host url of the remote configuration service
     * @param validator   callback to validate a received remote configuration, may be null
     */
    public void init(String libSettings, RemoteConfigValidator validator) {
        // Fixed settings for host-only setup: file cache on, HTTP cache off, configuration counted
        // stale after 1 hour.
        LibSettings remoteConfigLibSettings = new LibSettings.Builder(libSettings)
                .withFileCacheEnabled(true)
                .withHttpCacheEnabled(false)
                .withMaxAgeHours(1)
                .build();
        // Has to be assigned before the manager is built below, because the HTTP client reads the
        // cache flag and host from mLibSettings.
        mLibSettings = remoteConfigLibSettings;

        // Initialize dependencies
        mRemoteConfigManager =
                new CachingRemoteConfigManager(
                        mLibSettings,
                        new JsonRemoteConfigParser(),
                        mContext,
                        new FileCacheClient(mContext, FILE_CACHE_FILE),
                        new RemoteConfigurationHttpClient(mLibSettings.isHttpCacheEnabled(),
                                mContext.getFilesDir() + "/" + HTTP_CACHE_DIR,
                                mLibSettings.getHost()),
                        validator);
    }

    /**
     * Initialize using only host as a parameter
     *
     * @param libSettings host url of the remote configuration service
     */
    public void init(String libSettings) {
        // The null validator is passed straight through; only the private constructor substitutes
        // an accept-all validator.
        init(libSettings, null);
    }


    /**
     * One can get the settings that are used for the current library configuration.
     *
     * @return the current library settings
     */
    private LibSettings getLibrarySettings() {
        return mLibSettings;
    }

    /**
     * Requests the configuration independent of the maximum allowed age for the configuration
     *
     * @param forceRefetch boolean to force the refresh of the remote configuration. Setting the this to false leads to the maxAgeHours being used to decide if the data needs to be refreshed.
     */
    public void requestConfigUpdate(boolean forceRefetch) {
        // With forceRefetch false, maxAgeHours decides whether a fetch happens at all.
        mRemoteConfigManager.updateConfig(forceRefetch);
    }

    /**
     * Requests the configuration independent of the maximum allowed age for the configuration
     *
     * @param forceRefetch boolean to force the refresh of the remote configuration. Setting the this to false leads to the maxAgeHours being used to decide if the data needs to be refreshed.
     */
    public void requestConfigUpdateSync(boolean forceRefetch) {
        mRemoteConfigManager.updateConfigSync(forceRefetch);
    }


    /**
     * Returns defaultValue when there is no configuration or the key is absent; it is unboxed on
     * return, so it must not be null.
     */
    public boolean getConfigBoolValueForKey(String key, Boolean defaultValue) throws RemoteConfigurationException {

        try {
            // Reads the last available configuration without forcing a refetch.
            Map<String, Object> currentConfigData = mRemoteConfigManager.getLastAvailableRemoteConfig(false);

            if (currentConfigData != null && currentConfigData.containsKey(key)) {
                return parseBoolFromObject(currentConfigData.get(key), defaultValue);
            } else {
                return defaultValue;
            }
        } catch (RemoteConfigurationException e) {
            // Logged here and then rethrown, so callers still have to handle the missing
            // configuration.
            SLOG.e(TAG, e.getMessage());
            throw e;
        }
    }


    /**
     * Strings go through Boolean.parseBoolean, so "TRUE" gives true but "yes" or "1" give false
     * rather than the default; numbers and other types give the default.
     */
    public boolean parseBoolFromObject(Object value, Boolean defaultValue) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            return Boolean.parseBoolean(value.toString());
        }

        return defaultValue;
    }


    /**
     * Get the current version number for the configuration
     * @return Long with the current configuration version
     * @throws RemoteConfigurationException
     */
    public long getCurrentConfigVersion() throws RemoteConfigurationException {

        // Version 0 is returned when there is no configuration or no VERSION entry.
        Long defaultValue = 0L;

        try {
            Map<String, Object> currentConfigData = mRemoteConfigManager.getLastAvailableRemoteConfig(false);

            if (currentConfigData != null && currentConfigData.containsKey(VERSION_KEY)) {
                return parseLongFromObject(currentConfigData.get(VERSION_KEY), defaultValue);
            } else {
                return defaultValue;
            }
        } catch (RemoteConfigurationException e) {
            SLOG.e(TAG, e.getMessage());
            throw e;
        }
    }

    /**
     * Helper method for parsing long values. First checks if the value is needed forma and then try to parse if it is a number. Does no checking for number types other than Long and Integer.
     * @param value The raw vale
     * @param defaultValue Value that will be returned in case something goes wrong in the parsing procedure.
     * @return A long value with the correct parsed value.
     */
    public long parseLongFromObject(Object value, Long defaultValue) {
        // Only Long, Integer and decimal strings are read: "42" gives 42, while "4.2", a Double
        // 4.0 or an out-of-range string give defaultValue, which must not be null.
        if (value instanceof Long) {
            return (Long) value;
        }
        if (value instanceof Integer) {
            return ((Integer)value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong(value.toString());
            } catch (NumberFormatException e) {
                return defaultValue;
            }

        }
        return defaultValue;
    }

    /**
     * Clear all the library caches
     */
    private void clearLibraryCaches() {
        // Clears in order the in-memory instance, the file cache and then the HTTP cache.
        mRemoteConfigManager.clearLastConfigInstance();
        mRemoteConfigManager.clearFileCache();
        mRemoteConfigManager.clearHttpCache();
    }

    /**
     * Register the given @RemoteConfigurationObserver to receive remote configuration and experiment http request updates
     */
    private boolean registerRemoteConfigObserver(RemoteConfigurationObserver remoteConfigurationObserver) {
        // The boolean from the manager is passed back unchanged.
        return mRemoteConfigManager.subscribeRemoteConfigObserver(remoteConfigurationObserver);
    }

    /**
     * Deregister the given @RemoteConfigurationObserver so it no longer receives remote configuration and experiment http update results
     */
    private boolean deregisterConfigObserver(RemoteConfigurationObserver remoteConfigurationObserver) {
        return mRemoteConfigManager.desubscribeRemoteConfigObserver(remoteConfigurationObserver);
    }

    /**
     * Get the latest map of remote configuration data.
     *
     * @return Remote configuration data map
     * @throws RemoteConfigurationException
     */
    private Map<String, Object> getLastAvailableRemoteConfig(boolean forceRefetch) throws RemoteConfigurationException {

        return mRemoteConfigManager.getLastAvailableRemoteConfig(forceRefetch);
    }

    /**
     * Requests a configuration update without forcing a refetch
     */
    private void requestConfigUpdate() {
        mRemoteConfigManager.updateConfig(false);
    }


}
