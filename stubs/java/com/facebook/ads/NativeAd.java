// Stand-in for the Facebook ads SDK, written for this project.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

/** Native ad with fixed placeholder texts; h() always reports "loaded" on the main thread. */
public class NativeAd implements Ad {
    private final String placementId;
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    /** Sets the listener. */
    public void a(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Loads; the listener is read when the report runs. */
    public void h() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a(this);
            }
        });
    }

    /** Unregisters the views; nothing is registered in the stand-in. */
    public void s() {
    }

    /** Whether there is a call to action. */
    public boolean j() {
        return true;
    }

    /** Title. */
    public String l() {
        return "Ad title";
    }

    /** Body. */
    public String m() {
        return "Ad body";
    }

    /** Call-to-action text. */
    public String n() {
        return "Open";
    }

    /** Social context. */
    public String o() {
        return "Ad";
    }

    /** Sponsored label. */
    public String p() {
        return "Sponsored";
    }

    /** Registers the ad's views; the media and icon views already draw their own blocks. */
    public void a(View adView, MediaView media, AdIconView icon, List<View> clickables) {
    }
}
