/*
 * Holds the remote config library's settings: the configuration host, the file and HTTP cache
 * flags, the maximum config age in hours and a storage directory. They can be created through
 * Builder, which defaults to 24 hours with both caches off, or through the public constructor,
 * which leaves the storage directory null. equals and hashCode use the same four fields and leave
 * out the HTTP cache flag, so two settings that differ only in that flag are equal.
 */
package net.brasaro.remoteconfig;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class LibSettings {

    private final String mRemoteConfigurationHost;
    private final boolean mFileCacheEnabled;
    /**
     * Age in hours after which CachingRemoteConfigManager treats a stamped config as stale.
     */
    private final int mMaxAgeHours;
    private final boolean mHttpCacheEnabled;
    /**
     * The public constructor does not assign it, so it stays null on that path.
     */
    private String mStorageDirectory;


    private LibSettings(Builder builder) {
        mRemoteConfigurationHost = builder.remoteHost;
        mFileCacheEnabled = builder.fileCacheEnabled;
        mMaxAgeHours = builder.maxAgeHours;
        mStorageDirectory = builder.storageDirectory;
        mHttpCacheEnabled = builder.httpCacheEnabled;
    }

    public LibSettings(String remoteRemoteConfigurationHost, boolean fileCacheEnabled, boolean httpCacheEnabled, int maxAgeHours) {

        mRemoteConfigurationHost = remoteRemoteConfigurationHost;
        mFileCacheEnabled = fileCacheEnabled;
        mHttpCacheEnabled = httpCacheEnabled;
        mMaxAgeHours = maxAgeHours;
    }

    /**
     * The value is in hours; isConfigFresh adds it with Calendar.HOUR.
     */
    public int getMaxAge() {
        return mMaxAgeHours;
    }

    public boolean isFileCacheEnabled() {
        return mFileCacheEnabled;
    }

    public boolean isHttpCacheEnabled() {
        return mHttpCacheEnabled;
    }

    public String getHost() {
        return mRemoteConfigurationHost;
    }

    public String getStorageDirectory() {
        return mStorageDirectory;
    }

    /**
     * Returns the same field as isFileCacheEnabled; CachingRemoteConfigManager calls this one.
     */
    public boolean getFileCacheEnabled() {
        return mFileCacheEnabled;
    }

    public boolean getHttpCacheEnabled() {
        return mHttpCacheEnabled;
    }

    @Override
    public boolean equals(Object object) {
        boolean result;
        if (object instanceof LibSettings) {
            LibSettings that = (LibSettings) object;
            EqualsBuilder builder = new EqualsBuilder();
            builder.append(this.mRemoteConfigurationHost, that.mRemoteConfigurationHost);
            builder.append(this.mFileCacheEnabled, that.mFileCacheEnabled);
            builder.append(this.mMaxAgeHours, that.mMaxAgeHours);
            builder.append(this.mStorageDirectory, that.mStorageDirectory);
            result = builder.isEquals();
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(mRemoteConfigurationHost);
        builder.append(mFileCacheEnabled);
        builder.append(mMaxAgeHours);
        builder.append(mStorageDirectory);
        return builder.toHashCode();
    }


    public static class Builder {

        private final String remoteHost;
        /**
         * These defaults apply when the matching with-method is not called; storageDirectory stays
         * null unless it is set.
         */
        private int maxAgeHours = 24;
        private boolean fileCacheEnabled =false;
        private boolean httpCacheEnabled = false;
        private String storageDirectory;


        public Builder(String remoteHost) {
            this.remoteHost = remoteHost;
        }

        public Builder withFileCacheEnabled(boolean fileCacheEnabled) {
            this.fileCacheEnabled = fileCacheEnabled;
            return this;
        }

        public Builder withHttpCacheEnabled(boolean httpCacheEnabled) {
            this.httpCacheEnabled = httpCacheEnabled;
            return this;
        }

        public Builder withMaxAgeHours(int maxAgeHours) {
            this.maxAgeHours = maxAgeHours;
            return this;
        }

        public Builder withStorageDirectory(String storageDirectory) {
            this.storageDirectory = storageDirectory;
            return this;
        }

        public LibSettings build() {
            // Each build copies the builder's current values, so later with-calls do not change
            // settings that were already built.
            return new LibSettings(this);
        }
    }
}
