/*
 * Stand-in for Google Mobile Ads (play-services-ads). The served version needs play-services
 * internals of another release; ads are not rebuilt: no ad is ever served.
 */
package com.google.android.gms.ads.doubleclick;

import java.util.HashMap;
import java.util.Map;

/**
 * An ad request with its custom targeting key-values.
 */
public final class PublisherAdRequest {

    private final Map<String, String> mCustomTargeting;

    private PublisherAdRequest(Builder builder) {
        mCustomTargeting = new HashMap<>(builder.mCustomTargeting);
    }

    public static final class Builder {

        private final Map<String, String> mCustomTargeting = new HashMap<>();

        public Builder addCustomTargeting(String key, String value) {
            mCustomTargeting.put(key, value);
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest(this);
        }
    }
}
