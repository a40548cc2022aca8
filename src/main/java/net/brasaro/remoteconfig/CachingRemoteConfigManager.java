/*
 * Keeps a remote configuration map in memory, backed by an optional file cache, and refreshes it
 * from the network when it is stale or a refresh is forced. On construction it loads the cached
 * map regardless of age, and drops both the map and the file if validation fails. An update call
 * hands this object to the HTTP client as its response handler. A good response is parsed,
 * validated, stamped with the current time, kept in memory, saved to file and announced to
 * observers; a failure announces an error instead. One in-progress flag turns overlapping update
 * calls into no-ops until a success or failure path clears it.
 */
package net.brasaro.remoteconfig;

import android.content.Context;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

import net.brasaro.remoteconfig.errors.RemoteConfigHttpError;
import net.brasaro.remoteconfig.errors.RemoteConfigurationError;
import net.brasaro.remoteconfig.errors.RemoteConfigurationException;
import net.brasaro.remoteconfig.network.HttpResponseHandler;
import net.brasaro.remoteconfig.network.RemoteConfigHttpResponse;
import net.brasaro.remoteconfig.network.RemoteConfigurationHttpClient;
import net.brasaro.remoteconfig.parsing.RemoteConfigParser;
import net.brasaro.remoteconfig.utils.logging.SLOG;

import org.json.JSONException;

class CachingRemoteConfigManager implements RemoteConfigManager, HttpResponseHandler {

    private static final String TAG = CachingRemoteConfigManager.class.getSimpleName();

    private final LibSettings mLibSettings;
    private final RemoteConfigParser mRemoteConfigParser;
    private final HashSet<RemoteConfigurationObserver> mRemoteConfigurationObservers;
    private final FileCacheClient mFileCacheClient;
    /**
     * Timestamp pattern written into each stored map and parsed back by isConfigFresh; both sides
     * must use this same format.
     */
    private final SimpleDateFormat mSdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.UK);

    final RemoteConfigurationHttpClient mHttpClient;
    /**
     * Key under which the fetch time is stored inside the config map itself, so the time survives
     * the file round trip.
     */
    public static final String CONFIG_DATE_TIME_STAMP = "freshness_date_time_stamp";

    /**
     * Optional extra check; while it is null only the non-null default check applies.
     */
    private RemoteConfigValidator mRemoteConfigurationValidator = null;
    /**
     * Set when a fetch starts and cleared by alertObserversSuccess, alertObserversFailure or
     * onHttpResponseSuccess; while it is set, update calls only log and return.
     */
    private boolean mUpdateInProgress = false;

    /**
     * In-memory copy. Null or empty means nothing is loaded yet, which makes
     * getLastAvailableRemoteConfig try the file cache.
     */
    Map<String, Object> mLastRemoteConfig;

    /**
     * Constructor of CachingRemoteConfigManager
     *
     * @param settings      LibSettings instance containing host, file caching flag, maxage of config
     * @param parser        remote configuration parser
     * @param context       application context
     * @param fileCache     file cache client
     * @param httpClient    REST client to retrieve config
     */
    CachingRemoteConfigManager(LibSettings settings,
                               RemoteConfigParser parser,
                               Context context,
                               FileCacheClient fileCache,
                               RemoteConfigurationHttpClient httpClient) {
        mUpdateInProgress = false;
        mLibSettings = settings;
        mRemoteConfigParser = parser;

        mHttpClient = httpClient;
        mRemoteConfigurationObservers = new HashSet<>();
        mFileCacheClient = fileCache;
        // init runs last because it reads the settings, the file cache and the validators.
        // mDefaultValidator is a field initializer, so it is ready before any constructor body
        // runs.
        init();
    }

    /**
     * Constructor of CachingRemoteConfigManager
     *
     * @param settings      LibSettings instance containing host, file caching flag, maxage of config
     * @param parser        remote configuration parser
     * @param context       application context
     * @param fileCache     file cache client
     * @param httpClient    REST client to retrieve config
     * @param validator     the custom validator to check the config for invalidation
     */
    CachingRemoteConfigManager(LibSettings settings,
                               RemoteConfigParser parser,
                               Context context,
                               FileCacheClient fileCache,
                               RemoteConfigurationHttpClient httpClient,
                               RemoteConfigValidator validator) {
        mUpdateInProgress = false;
        mRemoteConfigurationValidator = validator;
        mLibSettings = settings;
        mRemoteConfigParser = parser;

        mHttpClient = httpClient;
        mRemoteConfigurationObservers = new HashSet<>();
        mFileCacheClient = fileCache;
        init();
    }

    /**
     * Baseline check applied to every map: it rejects a null map.
     */
    private RemoteConfigValidator mDefaultValidator = new RemoteConfigValidator() {
        @Override
        public boolean validateRemoteConfig(Map<String, Object> config) {
            return config != null;
        }
    };

    private boolean validate(Map<String, Object> config) {
        // The && short-circuits, so the custom validator never receives a map that the default
        // check rejected, such as null.
        return mRemoteConfigurationValidator != null
                ? mDefaultValidator.validateRemoteConfig(config) && mRemoteConfigurationValidator.validateRemoteConfig(config)
                : mDefaultValidator.validateRemoteConfig(config);
    }

    private void init() {
        SLOG.i(TAG, "Initialising Remote Config");
        try {
            // Loads with ignoreFreshness true so a stale cached map is still usable at start-up; a
            // missing or empty cache throws and leaves the field null.
            mLastRemoteConfig = getLastAvailableRemoteConfig(true);
            if (!validate(mLastRemoteConfig)) {
                SLOG.i(TAG, "Cached Remote Config determined invalid by custom validator");
                mLastRemoteConfig = null;
                // Deleting the file stops a later getLastAvailableRemoteConfig call from reloading
                // the rejected map.
                mFileCacheClient.clearCache();
            }
        }
        catch (RemoteConfigurationException e) {
            SLOG.e(TAG, "Error on init: " + e.getMessage());
        }
    }

    @Override
    public void updateConfig(Boolean force) {
        SLOG.i(TAG, "Calling updateConfig with forceRefetch: " + force);
        if (!mUpdateInProgress) {
            mUpdateInProgress = true;
            // Skips the network when the call is not forced and the in-memory stamp is still
            // within max age; a null map counts as stale, so the first call fetches.
            if (!force && isConfigFresh(mLastRemoteConfig)) {
                SLOG.i(TAG, "Remote Config already up-to-date");
                // The flag is cleared here because no response handler will run to clear it.
                mUpdateInProgress = false;
            } else {
                SLOG.i(TAG, "Fetch Remote Config from Network");
                // The flag stays set until this object's success or error callback runs.
                mHttpClient.retrieveConfiguration(this);
            }
        } else {
            SLOG.i(TAG, "Update in progress");
        }
    }

    @Override
    public void updateConfigSync(Boolean force) {
        SLOG.i(TAG, "Calling updateConfigSync with forceRefetch: " + force);
        if (!mUpdateInProgress) {
            mUpdateInProgress = true;
            if (!force && isConfigFresh(mLastRemoteConfig)) {
                SLOG.i(TAG, "Remote Config already up-to-date");
                mUpdateInProgress = false;
            } else {
                SLOG.i(TAG, "Sync Fetch Remote Config from Network");
                // Follows the same steps as updateConfig and hands this manager to the HTTP client
                // as the response handler.
                mHttpClient.retrieveConfiguration(this);
            }
        } else {
            SLOG.i(TAG, "Update in progress");
        }
    }

    @Override
    public Map<String, Object> getLastAvailableRemoteConfig(boolean ignoreFreshness) throws RemoteConfigurationException {
        // If in-memory cache is empty and file caching is enabled, attempt to update in memory cache with stored values
        if (mLastRemoteConfig == null || mLastRemoteConfig.size() <= 0) {
            // The file is consulted only when memory is empty; a stale but non-empty in-memory map
            // is not replaced from file.
            if (mLibSettings.getFileCacheEnabled()) {
                SLOG.i(TAG, "Fetch Remote Config from FileCache");
                Map<String, Object> map = null;
                try {
                    map = mFileCacheClient.loadRemoteConfigMapFromFile();
                } catch (IOException e) {
                    SLOG.i(TAG, "IOException when loading file: " + e.getMessage());
                } catch (JSONException e) {
                    SLOG.i(TAG, "JSONException when loading file: " + e.getMessage());
                }

                // A loaded map replaces memory only if it is non-empty and is either fresh or
                // freshness is being ignored; load errors leave memory untouched.
                if (null != map && map.size() > 0 && (isConfigFresh(map) || ignoreFreshness)) {
                    SLOG.i(TAG, "Successfully fetched from FileCache");
                    mLastRemoteConfig = map;
                }
            }
        }

        // Example: with a max age of 24 hours and a map stamped 30 hours ago, ignoreFreshness
        // false throws NoRemoteConfigAvailable, while true returns the map.
        if (mLastRemoteConfig == null || mLastRemoteConfig.size() <= 0 || (!isConfigFresh(mLastRemoteConfig) && !ignoreFreshness)) {
            throw new RemoteConfigurationException(RemoteConfigurationError.NoRemoteConfigAvailable);
        }

        return mLastRemoteConfig;
    }

    @Override
    public boolean subscribeRemoteConfigObserver(RemoteConfigurationObserver observer) {
        // Backed by a HashSet, so subscribing the same observer twice returns false and it is
        // notified once; the order of notification is unspecified.
        return mRemoteConfigurationObservers.add(observer);
    }

    @Override
    public boolean desubscribeRemoteConfigObserver(RemoteConfigurationObserver observer) {
        return mRemoteConfigurationObservers.remove(observer);
    }

    @Override
    public void alertObserversSuccess() {
        // Clears the in-progress flag before notifying, so an observer may start another update
        // from its callback.
        mUpdateInProgress = false;
        for (RemoteConfigurationObserver rco : mRemoteConfigurationObservers) {
            rco.onRemoteConfigUpdated();
        }
    }

    @Override
    public void alertObserversFailure(RemoteConfigurationError remoteConfigurationError) {
        mUpdateInProgress = false;
        for (RemoteConfigurationObserver rco : mRemoteConfigurationObservers) {
            rco.onRemoteConfigUpdateError(remoteConfigurationError);
        }
    }

    @Override
    public void clearHttpCache() {
        mHttpClient.clearCache();
    }

    @Override
    public void clearFileCache() {
        mFileCacheClient.clearCache();
    }

    @Override
    public void clearLastConfigInstance() {
        // Drops only the in-memory map; the next getLastAvailableRemoteConfig call may reload it
        // from file.
        mLastRemoteConfig = null;
    }

    @Override
    public void onHttpResponseSuccess(RemoteConfigHttpResponse remoteConfigHttpResponse) {
        SLOG.i(TAG, "Successfully fetched from Network");
        try {
            Map<String, Object> map = mRemoteConfigParser.parseHttpResponse(remoteConfigHttpResponse.getResponse());
            // A map rejected by either validator takes the same path as malformed JSON and is
            // reported as InvalidJSONResponse.
            if (!validate(map)) {
                throw new JSONException("JSON determined invalid by custom validator");
            }
            SLOG.i(TAG, "Successfully parsed from Network");
            mUpdateInProgress = false;
            // setLastRemoteConfig goes on to notify observers of success.
            setLastRemoteConfig(map);
        } catch (JSONException e) {
            SLOG.i(TAG, "Failed to obtain a valid JSON response");
            alertObserversFailure(RemoteConfigurationError.InvalidJSONResponse);
        }
    }

    @Override
    public void onHttpError(RemoteConfigHttpError remoteConfigHttpError) {
        // Observers receive null as the error value for HTTP failures.
        alertObserversFailure(null);
    }

    void setLastRemoteConfig(Map<String, Object> map) {
        // Stamps the caller's map in place with the current local time before storing it, so the
        // saved file carries its own age.
        map.put(CONFIG_DATE_TIME_STAMP, mSdf.format(Calendar.getInstance().getTime()));
        mLastRemoteConfig = map;
        try {
            // A failed save is only logged; the in-memory map is still used and observers are
            // still told of success.
            mFileCacheClient.saveRemoteConfigMapToFile(map);
        } catch (IOException e) {
            SLOG.i(TAG, "IOException when saving file: " + e.getMessage());
        } catch (JSONException e) {
            SLOG.i(TAG, "JSONException when saving file: " + e.getMessage());
        }
        alertObserversSuccess();
    }

    HashSet<RemoteConfigurationObserver> getObservers() {
        // Returns the live set, so changes made through it affect who gets notified.
        return mRemoteConfigurationObservers;
    }

    /**
     * Determine if a stored remote configuration is fresh or not.
     *
     * @param config remote configuration carrying its freshness timestamp
     * @return is stored remote configuration still fresh?
     */
    public boolean isConfigFresh(Map<String, Object> config) {
        boolean isFresh = false;
        if (null != config) {
            try {
                // A stamp that does not match mSdf's pattern raises ParseException, which marks
                // the map stale.
                Date configDate = mSdf.parse((String) config.get(CONFIG_DATE_TIME_STAMP));
                Calendar calendar = Calendar.getInstance();
                Date now = calendar.getTime();
                // A stamp later than the current time is treated as stale.
                if (!now.before(configDate)) {
                    calendar.setTime(configDate);
                    // Example: a max age of 24 and a stamp 10 hours old give an expiry 14 hours
                    // ahead, so the map is fresh; at 30 hours old it is stale.
                    calendar.add(Calendar.HOUR, mLibSettings.getMaxAge());
                    Date expireDate = calendar.getTime();
                    if (Calendar.getInstance().getTime().before(expireDate)) {
                        isFresh = true;
                    }
                }
            } catch (ParseException e) {
                SLOG.i(TAG, "Failed to parse timestamp of stored config");
                isFresh = false;
            }
        }

        return isFresh;
    }

}
