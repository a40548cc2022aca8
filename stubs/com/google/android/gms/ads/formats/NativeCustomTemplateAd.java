/*
 * Stand-in for Google Mobile Ads (play-services-ads). The served version needs play-services
 * internals of another release; ads are not rebuilt: no ad is ever served.
 */
package com.google.android.gms.ads.formats;

import java.util.List;

/**
 * A native ad of a custom template, read asset by asset. None is ever delivered here.
 */
public interface NativeCustomTemplateAd {

    CharSequence getText(String assetName);

    NativeAd.Image getImage(String assetName);

    List<String> getAvailableAssetNames();

    void performClick(String assetName);

    void recordImpression();

    interface OnCustomTemplateAdLoadedListener {
        void onCustomTemplateAdLoaded(NativeCustomTemplateAd ad);
    }

    interface OnCustomClickListener {
        void onCustomClick(NativeCustomTemplateAd ad, String assetName);
    }
}
