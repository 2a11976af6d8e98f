// Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project.
package com.google.android.gms.ads;

/** Ad callbacks; every one is a no-op unless overridden. */
public abstract class AdListener {
    /** Loaded. */
    public void onAdLoaded() {
    }

    /** Failed to load, with an error code. */
    public void onAdFailedToLoad(int errorCode) {
    }

    /** Closed. */
    public void onAdClosed() {
    }

    /** Extra hook the app overrides; the stand-in never fires it. */
    public void e() {
    }
}
