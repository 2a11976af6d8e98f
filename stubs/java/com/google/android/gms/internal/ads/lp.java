// Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

/** Proxy for a listener that lives behind a binder. */
public class lp implements ln {
    private final IBinder binder;

    public lp(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
