/*
 * Pairs a mutable OkHttp URL builder with a topic string, both stored and returned as given.
 */
package net.brasaro.grappler.android.sdk.configuration;

import com.squareup.okhttp.HttpUrl;

public class GrapplerUrlConfig {
    private final HttpUrl.Builder mBaseUrl;
    private final String mTopic;

    public GrapplerUrlConfig(HttpUrl.Builder pBaseUrl, String pTopic) {
        mBaseUrl = pBaseUrl;
        mTopic = pTopic;
    }

    /**
     * Returns the stored builder itself, so changes made through it are seen by every later
     * caller.
     */
    public HttpUrl.Builder getBaseUrl() {
        return mBaseUrl;
    }

    public String getTopic() {
        return mTopic;
    }
}
