/*
 * Stand-in for Google Mobile Ads (play-services-ads). The served version needs play-services
 * internals of another release; ads are not rebuilt: no ad is ever served.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

/**
 * Loads native custom template ads. No ad is ever served: each loadAd reports "no fill" (3)
 * to the AdListener on the main looper, and the template listeners are never called.
 */
public class AdLoader {

    private static final int ERROR_CODE_NO_FILL = 3;

    private final AdListener mAdListener;

    private AdLoader(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(PublisherAdRequest request) {
        final AdListener listener = mAdListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class Builder {

        private AdListener mAdListener;

        /**
         * Both arguments are ignored here, while the real builder uses the context and ad unit ID
         * for its requests.
         */
        public Builder(Context context, String adUnitId) {
        }

        /**
         * The template ID and both listeners are dropped here; the real builder registers them for
         * the template.
         */
        public Builder forCustomTemplateAd(String templateId, NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener onCustomTemplateAdLoadedListener, NativeCustomTemplateAd.OnCustomClickListener onCustomClickListener) {
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            mAdListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(mAdListener);
        }
    }
}
