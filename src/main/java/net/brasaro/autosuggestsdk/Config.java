package net.brasaro.autosuggestsdk;

import java.io.File;

public class Config {

    /**
     * Fixed at 5 * 1024 * 1024 = 5,242,880 bytes; no setter changes it.
     */
    private static final int CACHE_SIZE_BYTES = 5 * 1024 * 1024; // 5 MB

    // Proxy information for the http client
    private int mProxyPort;
    /**
     * Stays null, and the port stays 0, until the setters are called.
     */
    private String mProxyAddress = null;

    // Base url for the Rest operation
    private String mInternalBaseUrl = "http://autosuggest.example";

    // timeouts for network operations
    private long networkConnectTimeoutInMs = 0;
    private long networkWriteTimeoutInMs = 0;
    private long networkReadTimeoutInMs = 0;

    /**
     * Null until setCacheDirectory is called.
     */
    private File mCacheDirectory = null;


    /**
     * Gets the base url of the service.
     */
    public String getInternalBaseUrl() {
        return mInternalBaseUrl;
    }

    /**
     * Allows the user to change the base url of the service
     */
    public void setInternalBaseUrl(String baseUrl) {
        // Stored as given, without validation. GeneralAutosuggestClient reads it once in its
        // constructor, so a later change does not reach a client that has already been built.
        this.mInternalBaseUrl = baseUrl;
    }

    /**
     * Gets the port to be used by the proxy server.
     */
    public int getProxyPort() {
        return mProxyPort;
    }

    public void setProxyPort(int proxyPort) {
        this.mProxyPort = proxyPort;
    }

    /**
     * Gets the address to be used by the proxy server.
     */
    public String getProxyAddress() {
        return mProxyAddress;
    }

    public void setProxyAddress(String proxyAddress) {
        this.mProxyAddress = proxyAddress;
    }

    public long getNetworkConnectTimeoutInMs() {
        return networkConnectTimeoutInMs;
    }

    /**
     * Allows the user to specify the timeout (in ms) to be used when establishing a connection to
     * the back end services.
     */
    public void setNetworkConnectTimeoutInMs(long networkConnectTimeoutInMs) {
        // Stored without range checks. All three timeouts default to 0.
        this.networkConnectTimeoutInMs = networkConnectTimeoutInMs;
    }

    public long getNetworkWriteTimeoutInMs() {
        return networkWriteTimeoutInMs;
    }

    /**
     * Allows the user to specify the maximum timeout in ms to be used when attempting to write to a
     * network socket.
     */
    public void setNetworkWriteTimeoutInMs(long networkWriteTimeoutInMs) {
        this.networkWriteTimeoutInMs = networkWriteTimeoutInMs;
    }

    public long getNetworkReadTimeoutInMs() {
        return networkReadTimeoutInMs;
    }

    /**
     * Allows the user to specify the timeout in ms to be used when attempting to read from a socket.
     */
    public void setNetworkReadTimeoutInMs(long networkReadTimeoutInMs) {
        this.networkReadTimeoutInMs = networkReadTimeoutInMs;
    }

    /**
     * Gets the path to the file system cache.
     */
    public File getCacheDirectory() {
        return mCacheDirectory;
    }

    public void setCacheDirectory(File cacheDirectory) {
        this.mCacheDirectory = cacheDirectory;
    }

    /**
     * Always returns the constant, whatever instance it is called on.
     */
    public int getCacheSizeBytes() {
        return CACHE_SIZE_BYTES;
    }
}
