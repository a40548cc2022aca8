/*
 * Stand-in for Google Mobile Ads (play-services-ads). The served version needs play-services
 * internals of another release; ads are not rebuilt: no ad is ever served.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

/**
 * A banner view. No ad is ever served: each loadAd reports "no fill" (3) to the listener set at
 * the time of the callback, on the main looper; the view stays empty. destroy drops a pending
 * callback.
 */
public final class PublisherAdView extends FrameLayout {

    private static final int ERROR_CODE_NO_FILL = 3;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Runnable mReportNoFill = new Runnable() {
        @Override
        public void run() {
            AdListener listener = mAdListener;
            if (listener != null) {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        }
    };

    private AdListener mAdListener;
    private AdSize[] mAdSizes;
    private String mAdUnitId;

    public PublisherAdView(Context context) {
        super(context);
    }

    public void setAdSizes(AdSize... adSizes) {
        mAdSizes = adSizes;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * The real view throws IllegalStateException when the ad sizes or ad unit ID are unset; this
     * one posts the failure regardless of them and of the request.
     */
    public void loadAd(PublisherAdRequest request) {
        mMainHandler.post(mReportNoFill);
    }

    /**
     * Empty here, while the real view pauses and resumes its ad.
     */
    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        mMainHandler.removeCallbacks(mReportNoFill);
    }
}
