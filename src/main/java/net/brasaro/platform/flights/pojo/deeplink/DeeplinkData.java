/*
 * Wraps one parsed deeplink as a host string, a payload of caller-chosen type T and its analytics
 * data; there are no setters, but the package-private fields stay writable within this package.
 */
package net.brasaro.platform.flights.pojo.deeplink;

public class DeeplinkData<T> {
    String mHost;
    T mParsedData;
    DeeplinkAnalyticsData mAnalyticsData;

    public DeeplinkData(String pHost, T pParsedData, DeeplinkAnalyticsData pAnalyticsData) {
        mHost = pHost;
        mParsedData = pParsedData;
        mAnalyticsData = pAnalyticsData;
    }

    public String getHost() {
        return mHost;
    }

    public T getParsedData() {
        return mParsedData;
    }

    public DeeplinkAnalyticsData getAnalyticsData() {
        return mAnalyticsData;
    }

}
