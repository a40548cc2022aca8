package net.brasaro.remoteconfig.network;

import android.os.AsyncTask;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.io.IOException;

import net.brasaro.remoteconfig.errors.RemoteConfigHttpError;
import net.brasaro.remoteconfig.utils.logging.SLOG;

/**
 * Http client to be used for calling the remote configuration service
 */
public class RemoteConfigurationHttpClient {

    private static final String TAG = RemoteConfigurationHttpClient.class.getSimpleName();

    private static final String HTTP_CACHE_FILENAME = "httpcache";

    private final HttpExecutor mHttpExecutor;


    /**
     * Boolean enabling/disabling the http cache support
     */
    private boolean mHttpCacheEnabled;

    private Cache mHttpCache;

    /**
     * Constructor to inject custom HttpExecutor
     *
     * @param host         remote configuration host, not used by this constructor
     * @param httpExecutor mock injection point
     */
    public RemoteConfigurationHttpClient(String host, HttpExecutor httpExecutor) {
        // The host is ignored here, the HTTP cache stays disabled and mHttpCache stays null.
        mHttpExecutor = httpExecutor;
    }

    /**
     * @param httpCacheEnabled enables the http cache
     * @param httpCacheDir     directory holding the http cache
     * @param host             url of the remote configuration service
     */
    public RemoteConfigurationHttpClient(boolean httpCacheEnabled, String httpCacheDir, String host) {
        mHttpCacheEnabled = httpCacheEnabled;

        OkHttpClient okHttpClient = new OkHttpClient();

        if (mHttpCacheEnabled) {
            // 10 * 1024 * 1024 = 10485760 bytes.
            int DISK_CACHE_SIZE = 10 * 1024 * 1024; // 10 MiB
            try {
                final File baseDir = new File(httpCacheDir);
                // With the manager's arguments, the cache sits in
                // filesDir/rconfhttpcache/httpcache.
                final File cacheDir = new File(baseDir, HTTP_CACHE_FILENAME);
                mHttpCache = new Cache(cacheDir, DISK_CACHE_SIZE);
                okHttpClient.setCache(mHttpCache);
            } catch (Exception e) {
                // On failure, requests still run, just with no HTTP cache attached.
                SLOG.i(TAG, "Failed to initialize HTTP client cache. No HTTP cache attached for this session.");
                e.printStackTrace();
            }
        }

        // Built after the cache is attached, so requests made through this executor use that
        // cache.
        mHttpExecutor = new DefaultHttpExecutor(host, okHttpClient);
    }

    /**
     * Async call to fetch the config data. No need to manually run on background thread.
     */
    public void retrieveConfiguration(HttpResponseHandler handler) {
        // A new task is needed on every call because an AsyncTask instance can only be executed
        // once. The handler runs on the main thread.
        new RetrieveRemoteConfigAsyncTask(handler).execute();
    }

    /**
     * Sync call to the http service. That means that the execution needs to happen on background thread manually.
     * Fetches the config data in the result.
     */
    public void retrieveConfigurationSync(HttpResponseHandler handler) {
        // Blocks the calling thread, and the handler is called on that same thread.
        RemoteConfigHttpResponse mRemoteRemoteConfigurationResponse = mHttpExecutor.retrieveRemoteConfig();

        if (mRemoteRemoteConfigurationResponse.getHttpError() == RemoteConfigHttpError.Success) {
            handler.onHttpResponseSuccess(mRemoteRemoteConfigurationResponse);
        } else {
            handler.onHttpError(mRemoteRemoteConfigurationResponse.getHttpError());
        }
    }


    public void clearCache() {
        // Eviction is attempted only when the cache was enabled at construction.
        if (mHttpCacheEnabled) {
            try {
                mHttpCache.evictAll();
            } catch (IOException e) {
                SLOG.i(TAG, "Failed to clear HTTP cache");
            }
        }
    }

    private class RetrieveRemoteConfigAsyncTask extends AsyncTask<Void, Void, Void> {

        private final HttpResponseHandler mHandler;
        RemoteConfigHttpResponse mRemoteRemoteConfigurationResponse;

        public RetrieveRemoteConfigAsyncTask(HttpResponseHandler handler) {
            this.mHandler = handler;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on a background thread; the result is kept in a field for onPostExecute.
            mRemoteRemoteConfigurationResponse = mHttpExecutor.retrieveRemoteConfig();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Runs on the main thread after doInBackground, so handler callbacks can touch UI
            // state.
            if (mRemoteRemoteConfigurationResponse.getHttpError() == RemoteConfigHttpError.Success) {
                mHandler.onHttpResponseSuccess(mRemoteRemoteConfigurationResponse);
            } else {
                mHandler.onHttpError(mRemoteRemoteConfigurationResponse.getHttpError());
            }
        }
    }

    /**
     * Null when the HTTP cache is disabled or could not be created.
     */
    public Cache getHttpCache() {
        return mHttpCache;
    }
}
