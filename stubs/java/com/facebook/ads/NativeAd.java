// Stand-in for the Facebook ads SDK, written for this project.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

/** Native ad with fixed placeholder texts; loadAd() always reports "loaded" on the main thread. */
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
    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Loads; the listener is read when the report runs. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    /** Unregisters the views; nothing is registered in the stand-in. */
    public void unregisterView() {
    }

    /** Whether there is a call to action. */
    public boolean hasCallToAction() {
        return true;
    }

    /** Title. */
    public String getAdvertiserName() {
        return "Ad title";
    }

    /** Body. */
    public String getAdBodyText() {
        return "Ad body";
    }

    /** Call-to-action text. */
    public String getAdCallToAction() {
        return "Open";
    }

    /** Social context. */
    public String getAdSocialContext() {
        return "Ad";
    }

    /** Sponsored label. */
    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /** Registers the ad's views; the media and icon views already draw their own blocks. */
    public void registerViewForInteraction(View adView, MediaView media, AdIconView icon, List<View> clickables) {
    }
}
