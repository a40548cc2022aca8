/*
 * Carries four campaign strings from a deeplink, which are set through the constructor and read
 * back through getters.
 */
package net.brasaro.platform.flights.pojo.deeplink;

/**
 * The campaign parameters a deeplink carried, as the url parser read them (utm_campaign,
 * utm_medium, utm_source and the GA campaign parameters). Any of them may be null.
 */
public class DeeplinkAnalyticsData {
    /**
     * These fields are package-private and not final, so classes in this package can change them
     * after construction, and the getters return whatever value is current.
     */
    String mUtmCampaign;
    String mUtmMedium;
    String mUtmSource;
    String mGaCampaignParams;

    /**
     * Stores the arguments as given, nulls included.
     */
    public DeeplinkAnalyticsData(String pUtmCampaign, String pUtmMedium, String pUtmSource, String pGaCampaignParams) {
        mUtmCampaign = pUtmCampaign;
        mUtmMedium = pUtmMedium;
        mUtmSource = pUtmSource;
        mGaCampaignParams = pGaCampaignParams;
    }

    public String getUtmCampaign() {
        return mUtmCampaign;
    }

    public String getUtmMedium() {
        return mUtmMedium;
    }

    public String getUtmSource() {
        return mUtmSource;
    }

    public String getGaCampaignParams() {
        return mGaCampaignParams;
    }
}
