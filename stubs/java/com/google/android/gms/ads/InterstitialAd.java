// Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Interstitial that always loads: loadAd reports "loaded" on the main thread, show() reports
 * "closed" straight away.
 */
public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit id; the stand-in serves every unit alike. */
    public void setAdUnitId(String adUnitId) {
    }

    /** Sets the listener. */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads; the listener is read when the report runs, so it may be set after this call. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    /** Shows. */
    public void show() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
