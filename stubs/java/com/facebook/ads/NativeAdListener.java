// Stand-in for the Facebook ads SDK, written for this project.
package com.facebook.ads;

/** Callbacks of a native ad. */
public interface NativeAdListener {
    /** Load failed. */
    void a(Ad ad, AdError error);

    /** Loaded. */
    void a(Ad ad);

    /** Clicked. */
    void b(Ad ad);

    /** Impression logged. */
    void c(Ad ad);

    /** Media downloaded. */
    void d(Ad ad);
}
