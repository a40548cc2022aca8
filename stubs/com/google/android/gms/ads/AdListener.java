/*
 * Stand-in for Google Mobile Ads (play-services-ads). The served version needs play-services
 * internals of another release; ads are not rebuilt: no ad is ever served.
 */
package com.google.android.gms.ads;

/**
 * Receives the outcome of an ad load. Here every load ends in onAdFailedToLoad with
 * the "no fill" code 3.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
