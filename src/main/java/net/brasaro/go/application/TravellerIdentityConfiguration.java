/*
 * An immutable holder of two independent host names, set once in the constructor and returned
 * unchanged by their getters.
 */
package net.brasaro.go.application;

/**
 * Hosts of the traveller identity services, given as bare host names: the identity library puts
 * them into its own https URL templates.
 */
public class TravellerIdentityConfiguration {

    private final String mMobileHostUrl;
    private final String mHostUrl;

    /**
     * @param mobileHostUrl host of the user orchestration (search history, price alerts) service
     * @param hostUrl       host of the account (login, registration, user details) service
     */
    public TravellerIdentityConfiguration(String mobileHostUrl, String hostUrl) {
        // Nothing checks that the hosts differ, are non-empty or carry no scheme. Whatever is
        // passed goes straight into the identity library's URLs.
        mMobileHostUrl = mobileHostUrl;
        mHostUrl = hostUrl;
    }

    public String getMobileHostUrl() {
        return mMobileHostUrl;
    }

    public String getHostUrl() {
        return mHostUrl;
    }
}
