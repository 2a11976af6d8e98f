// Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

/** Binder interface passed to the mediation adapter. */
public interface hh extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.internal.ads.hh";

    /** Null for null, the local object if the binder has one, else a proxy over the binder. */
    static hh a(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof hh) {
            return (hh) local;
        }
        return () -> binder;
    }
}
