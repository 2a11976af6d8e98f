// Stand-in for the Facebook ads SDK, written for this project.
package com.facebook.ads;

/** Interstitial listener with one extra callback, fired after the dismissed callback. */
public interface InterstitialAdExtendedListener extends InterstitialAdListener {
    void onInterstitialActivityDestroyed();
}
