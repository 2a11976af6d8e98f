// Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

/** Binder interface returned by the mediation adapter. */
public interface lz extends IInterface {
}
