// Stand-in for the Facebook ads SDK, written for this project.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Interstitial that always loads: a() reports "loaded" on the main thread, b() reports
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
    public void a(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Loads; the listener is read when the report runs, so it may be set after this call. */
    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a(this);
            }
        });
    }

    /** Shows. */
    public void b() {
        InterstitialAdListener l = listener;
        if (l == null) {
            return;
        }
        l.d(this);
        l.e(this);
        if (l instanceof k) {
            ((k) l).a();
        }
    }
}
