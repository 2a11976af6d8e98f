// Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

/** Binder interface passed to the mediation adapter. */
public interface rr extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.internal.ads.rr";

    /** Null for null, the local object if the binder has one, else a proxy over the binder. */
    static rr a(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof rr) {
            return (rr) local;
        }
        return () -> binder;
    }
}
