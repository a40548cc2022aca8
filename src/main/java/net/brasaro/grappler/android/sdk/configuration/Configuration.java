/*
 * Declares the settings a client supplies: URL and topic, tick timing, size limits, and an
 * enveloped flag.
 */
package net.brasaro.grappler.android.sdk.configuration;

public interface Configuration {
    GrapplerUrlConfig getUrl();
    long getTickInitialDelayInMs();
    long getTickIntervalInMs();
    int getMaxBatchSize();
    int getMaxQeueSize();
    boolean isEnveloped();
    int getMaxRequestSizeInBytes();
}
