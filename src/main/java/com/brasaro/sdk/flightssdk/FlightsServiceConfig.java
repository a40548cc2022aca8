/*
 * Holds the endpoint URLs, keys, channel names and user identity lookup that FlightsClient reads
 * when it builds its services. Every value except the prices channel name can be changed through
 * setters. FlightsClient copies the URL, key, channel and ID values at construction, so they must
 * be set before the client is created. setInternalBaseUrl overwrites all three internal base URLs,
 * so calling it after one of the specific base URL setters discards that setter's value.
 */
package com.brasaro.sdk.flightssdk;

import com.brasaro.sdk.common.config.BaseServiceConfig;

public class FlightsServiceConfig extends BaseServiceConfig {

    /**
     * Mixpanel ID
     */
    private String mMixpanelID = null;

    //////////////////////////////////////
    // PricesServiceConfig
    private final String mPricesChannelName;

    private String mPricingServiceSecretKey = "YOUR_PRICING_SERVICE_SECRET_KEY";

    // The agent image base url
    private String mAgentImageUrlBaseV3 = "http://www.flights-vendor.example/images/websites/bar/";

    // The carrier image base url
    private String mCarrierImageUrlBaseV3 = "http://logos.flights-vendor-cdn.example/images/airlines/apps-favicon-dark/";

    //////////////////////////////////////
    // BaggageFeeServiceConfig
    private String mBaggageFeeEndpoint = "http://baggage-fees.pre-prod.flights-vendor-internal.example/baggage-details";

    //////////////////////////////////////
    // InternalBaseUrl's
    // AutoSuggest Service
    private String mAutoSuggestInternalBaseUrl = "http://www.test.flights-vendor-internal.example";

    // FPS Service
    private String mFpsInternalBaseUrl = "http://www.test.flights-vendor-internal.example";

    // Browse Service
    private String mBrowseInternalBaseUrl = "http://www.test.flights-vendor-internal.example";

    // The browse channel
    private String mBrowseChannel = "test";

    /**
     * Sets the prices channel name to "unknown" and assigns no user id callback here.
     */
    @Deprecated
    public FlightsServiceConfig() {
        mPricesChannelName = "unknown";
    }

    @Deprecated
    public FlightsServiceConfig(String pricesChannelName) {
        mPricesChannelName = pricesChannelName;
    }

    /**
     * The callback is consulted on every getUserId and isUserLoggedIn call. If it is null,
     * getUserId returns null and isUserLoggedIn returns false.
     */
    public FlightsServiceConfig(String pricesChannelName, UserIdCallback userIdCallback) {
        mPricesChannelName = pricesChannelName;
        mUserIdCallback = userIdCallback;
    }

    public String getBrowseChannel() {
        return mBrowseChannel;
    }

    public void setBrowseChannel(String browseChannel) {
        mBrowseChannel = browseChannel;
    }

    /**
     * The channel name is fixed by the constructor and has no setter.
     */
    public String getPricesChannelName() {
        return mPricesChannelName;
    }

    public String getPricingServiceSecretKey() {
        return mPricingServiceSecretKey;
    }

    public void setPricingServiceSecretKey(String mPricingServiceSecretKey) {
        this.mPricingServiceSecretKey = mPricingServiceSecretKey;
    }

    public String getAgentImageUrlBaseV3() {
        return mAgentImageUrlBaseV3;
    }

    public void setAgentImageUrlBaseV3(String agentImageUrlBaseV3) {
        this.mAgentImageUrlBaseV3 = agentImageUrlBaseV3;
    }

    public String getCarrierImageUrlBaseV3() {
        return mCarrierImageUrlBaseV3;
    }

    public void setCarrierImageUrlBaseV3(String carrierImageUrlBaseV3) {
        this.mCarrierImageUrlBaseV3 = carrierImageUrlBaseV3;
    }

    /**
     * This is null unless set, and it is passed to the prices service when FlightsClient is built.
     */
    public String getMixpanelID() {
        return mMixpanelID;
    }

    public void setMixpanelID(String mixpanelID) {
        mMixpanelID = mixpanelID;
    }

    @Override
    public String getUserId() {
        return mUserIdCallback != null ? mUserIdCallback.getUserId() : null;
    }

    @Override
    public boolean isUserLoggedIn() {
        return mUserIdCallback != null ? mUserIdCallback.isLoggedIn() : false;
    }

    public String getBaggageFeeEndpoint() {
        return mBaggageFeeEndpoint;
    }

    public void setBaggageFeeEndpoint(String baggageFeeEndpoint) {
        this.mBaggageFeeEndpoint = baggageFeeEndpoint;
    }

    /**
     * Replaces only the three internal base URLs; the baggage fee endpoint and the image base URLs
     * keep their current values.
     */
    @Override
    public void setInternalBaseUrl(String baseUrl) {
         mAutoSuggestInternalBaseUrl = baseUrl;
         mFpsInternalBaseUrl = baseUrl;
         mBrowseInternalBaseUrl = baseUrl;
    }

    public String getAutoSuggestInternalBaseUrl() {
        return mAutoSuggestInternalBaseUrl;
    }

    public void setAutoSuggestInternalBaseUrl(String baseUrl) {
        mAutoSuggestInternalBaseUrl = baseUrl;
    }

    public String getFpsInternalBaseUrl() {
        return mFpsInternalBaseUrl;
    }

    public void setFpsInternalBaseUrl(String fpsInternalBaseUrl) {
        mFpsInternalBaseUrl = fpsInternalBaseUrl;
    }

    public String getBrowseInternalBaseUrl() {
        return mBrowseInternalBaseUrl;
    }

    public void setBrowseInternalBaseUrl(String browseInternalBaseUrl) {
        mBrowseInternalBaseUrl = browseInternalBaseUrl;
    }
}
