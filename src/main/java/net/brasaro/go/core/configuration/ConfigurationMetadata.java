/*
 * Holds the per-id baked flag that ConfigurationManagerImpl reads before consulting an
 * interceptor.
 */
package net.brasaro.go.core.configuration;

public class ConfigurationMetadata {
    private boolean mCachedBaked;

    public boolean isCachedBaked() {
        return mCachedBaked;
    }

    public ConfigurationMetadata setCachedBaked(boolean cachedBaked) {
        mCachedBaked = cachedBaked;
        return this;
    }
}
