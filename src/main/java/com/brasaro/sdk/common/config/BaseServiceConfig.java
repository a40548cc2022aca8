/*
 * Holds the mutable settings shared by SDK services: poll timing, base URLs, proxy, network
 * timeouts, HTTP cache, a tablet flag and a user-identity callback. Each value is a plain field
 * with a getter and setter and no validation, so whatever is set is what consumers read.
 * DefaultFactory.getHttpClient reads the proxy, timeout and cache settings from an instance to
 * build its HTTP adapter. User id and login state are not stored here but delegated to an optional
 * UserIdCallback.
 */
package com.brasaro.sdk.common.config;

import java.io.File;

/**
 * The base of all service config classes
 */
public class BaseServiceConfig {

    /**
     * Default initial interval for poller
     */
    public static final int DEFAULT_INITIAL_POLLTIMER_INTERVAL = 1000;

    /**
     * Default interval for poller
     */
    public static final int DEFAULT_POLLTIMER_INTERVAL = 5000;

    /**
     * Default time out for the poller
     */
    public static final int DEFAULT_POLLTIMER_TIMEOUT = 30000;

    /**
     * The timeout for polling in milliseconds
     */
    protected long mPollTimerTimeoutMs = DEFAULT_POLLTIMER_TIMEOUT;
    /**
     * The interval between successive polls in milliseconds
     */
    protected long mPollTimerPollIntervalMs = DEFAULT_POLLTIMER_INTERVAL;
    /**
     * The interval for the initial poll in milliseconds
     */
    protected long mPollTimerInitialPollIntervalMs = DEFAULT_INITIAL_POLLTIMER_INTERVAL;
    /** The base url for deeplinks*/
    protected String mDeeplinkBaseUrl = "http://www.brasaro.net";

    /** The base url user for internal building and testing */
    protected String mInternalBaseUrl = "http://www.test.internal.example";
    /** Optional proxy port */
    protected int mProxyPort;

    /** Optional proxy address*/
    protected String mProxyAddress = null;

    /**
     * Connect, write and read timeouts all default to 0 and are handed unchanged to
     * SquareOkHttpAdapter by DefaultFactory.getHttpClient; how 0 is treated is decided by that
     * adapter.
     */
    protected long networkConnectTimeoutInMs = 0;

    protected long networkWriteTimeoutInMs = 0;

    protected long networkReadTimeoutInMs = 0;
    /** Optional cache directory*/
    protected File mCacheDirectory = null;
    /** The cache size, default 5MB*/
    protected int mCacheSizeBytes = 5 * 1024 * 1024;

    protected boolean mIsTablet;

    protected static final String APP_NAME_PREFIX = "&appName=";
    protected static final String APP_VERSION_PREFIX = "&appVersion=";

    /**
     * Optional; while it is null, getUserId returns null and isUserLoggedIn returns false instead
     * of throwing.
     */
    protected UserIdCallback mUserIdCallback;

    public boolean isTablet() {
        return mIsTablet;
    }

    public void setTablet(boolean tablet) {
        mIsTablet = tablet;
    }

    public long getPollTimerTimeoutMs() {
        return mPollTimerTimeoutMs;
    }

    /**
     * The poll setters store values as given with no range check, so zero or negative intervals
     * and timeouts are accepted here.
     */
    public void setPollTimerTimeoutMs(long pollTimerTimeoutMs) {
        this.mPollTimerTimeoutMs = pollTimerTimeoutMs;
    }

    public long getPollTimerPollIntervalMs() {
        return mPollTimerPollIntervalMs;
    }

    public void setPollTimerPollIntervalMs(long pollTimerPollIntervalMs) {
        this.mPollTimerPollIntervalMs = pollTimerPollIntervalMs;
    }

    public long getPollTimerInitialPollIntervalMs() {
        return mPollTimerInitialPollIntervalMs;
    }

    public void setPollTimerInitialPollIntervalMs(long pollTimerInitialPollIntervalMs) {
        this.mPollTimerInitialPollIntervalMs = pollTimerInitialPollIntervalMs;
    }

    public String getInternalBaseUrl() {
        return mInternalBaseUrl;
    }

    public void setInternalBaseUrl(String baseUrl) {
        this.mInternalBaseUrl = baseUrl;
    }

    /**
     * Defaults to 0 because the field has no initialiser; DefaultFactory passes it together with
     * the proxy address to the HTTP adapter.
     */
    public int getProxyPort() {
        return mProxyPort;
    }

    public void setProxyPort(int proxyPort) {
        mProxyPort = proxyPort;
    }

    public String getProxyAddress() {
        return mProxyAddress;
    }

    public void setProxyAddress(String proxyAddress) {
        mProxyAddress = proxyAddress;
    }

    public long getNetworkConnectTimeoutInMs() {
        return networkConnectTimeoutInMs;
    }

    public void setNetworkConnectTimeoutInMs(long networkConnectTimeoutInMs) {
        this.networkConnectTimeoutInMs = networkConnectTimeoutInMs;
    }

    public long getNetworkWriteTimeoutInMs() {
        return networkWriteTimeoutInMs;
    }

    public void setNetworkWriteTimeoutInMs(long networkWriteTimeoutInMs) {
        this.networkWriteTimeoutInMs = networkWriteTimeoutInMs;
    }

    public long getNetworkReadTimeoutInMs() {
        return networkReadTimeoutInMs;
    }

    public void setNetworkReadTimeoutInMs(long networkReadTimeoutInMs) {
        this.networkReadTimeoutInMs = networkReadTimeoutInMs;
    }

    public File getCacheDirectory() {
        return mCacheDirectory;
    }

    /**
     * DefaultFactory enables caching only when this is non-null, the directory already exists and
     * the cache size is above 0, so the default null means no cache.
     */
    public void setCacheDirectory(File cacheDirectory) {
        mCacheDirectory = cacheDirectory;
    }

    public int getCacheSizeBytes() {
        return mCacheSizeBytes;
    }

    /**
     * The default is 5 * 1024 * 1024 = 5,242,880 bytes; a value of 0 or less keeps DefaultFactory
     * from enabling the cache.
     */
    public void setCacheSizeBytes(int cacheSizeBytes) {
        this.mCacheSizeBytes = cacheSizeBytes;
    }

    public String getDeeplinkBaseUrl() {
        return mDeeplinkBaseUrl;
    }

    public void setDeeplinkBaseUrl(String pDeeplinkBaseUrl) {
        mDeeplinkBaseUrl = pDeeplinkBaseUrl;
    }

    /**
     * The callback is asked on every call rather than cached, so a change in the signed-in user is
     * seen on the next lookup.
     */
    public String getUserId() {
        return mUserIdCallback != null ? mUserIdCallback.getUserId() : null;
    }

    public boolean isUserLoggedIn() {
        return mUserIdCallback != null ? mUserIdCallback.isLoggedIn() : false;
    }

    /**
     * Reports the current user to the config; both methods are invoked through getUserId and
     * isUserLoggedIn each time those are called.
     */
    public interface UserIdCallback {

        String getUserId();

        boolean isLoggedIn();
    }
}
