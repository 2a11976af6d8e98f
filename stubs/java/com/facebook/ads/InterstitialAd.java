// Stand-in for the Facebook ads SDK, written for this project.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Interstitial that always loads: loadAd() reports "loaded" on the main thread, show() reports
 * "displayed" then "dismissed" straight away.
 */
public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    /** Sets the listener. */
    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Loads; the listener is read when the report runs, so it may be set after this call. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    /** Shows. */
    public void show() {
        InterstitialAdListener l = listener;
        if (l == null) {
            return;
        }
        l.onInterstitialDisplayed(this);
        l.onInterstitialDismissed(this);
        if (l instanceof InterstitialAdExtendedListener) {
            ((InterstitialAdExtendedListener) l).onInterstitialActivityDestroyed();
        }
    }
}
