/*
 * Immutable pair of the lowest partner price found and the ad URL to open with it, as built by
 * InlineAdChecker.
 */
package net.brasaro.flights.dayview.ads;

public class InlineAd {
    private final double mLowestPriceForInlineAd;
    private final String mDeeplinkUrl;

    public InlineAd(double lowestPriceForInlineAd, String deepLinkUrl) {
        mLowestPriceForInlineAd = lowestPriceForInlineAd;
        mDeeplinkUrl = deepLinkUrl;
    }

    public double getLowestPriceForInlineAd() {
        return mLowestPriceForInlineAd;
    }

    public String getDeeplinkUrl() {
        return mDeeplinkUrl;
    }
}
