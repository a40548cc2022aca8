/*
 * Fixes every setting except getUrl, which this abstract class leaves to subclasses; a subclass
 * can still override any of these defaults.
 */
package net.brasaro.grappler.android.sdk.configuration;

public abstract class DefaultConfiguration implements Configuration {
    public long getTickIntervalInMs() {
        return 30_000;
    }

    public long getTickInitialDelayInMs() {
        return 15_000;
    }

    public int getMaxBatchSize() {
        return 50;
    }

    public int getMaxQeueSize() {
        return 10_000;
    }

    public boolean isEnveloped() {
        return false;
    }

    public int getMaxRequestSizeInBytes() {
        // Equals 51,200 bytes.
        return 50 * 1024;
    }
}
