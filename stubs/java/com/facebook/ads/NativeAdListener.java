// Stand-in for the Facebook ads SDK, written for this project.
package com.facebook.ads;

/** Callbacks of a native ad. */
public interface NativeAdListener {
    /** Load failed. */
    void onError(Ad ad, AdError error);

    /** Loaded. */
    void onAdLoaded(Ad ad);

    /** Clicked. */
    void onAdClicked(Ad ad);

    /** Impression logged. */
    void onLoggingImpression(Ad ad);

    /** Media downloaded. */
    void onMediaDownloaded(Ad ad);
}
