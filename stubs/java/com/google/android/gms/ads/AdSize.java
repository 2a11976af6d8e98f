// Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project.
package com.google.android.gms.ads;

/** Ad size in dp. */
public final class AdSize {
    /** Fixed 300x250 rectangle. */
    public static final AdSize c = new AdSize(300, 250);

    final int widthDp;
    final int heightDp;

    public AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
