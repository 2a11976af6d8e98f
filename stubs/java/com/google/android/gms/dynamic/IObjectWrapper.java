// Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project.
package com.google.android.gms.dynamic;

import android.os.IBinder;
import android.os.IInterface;

/** Wrapper object passed across a binder. */
public interface IObjectWrapper extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    final class Stub {
        private Stub() {
        }

        /** Null for null, the local object if the binder has one, else a proxy over the binder. */
        public static IObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IObjectWrapper) {
                return (IObjectWrapper) local;
            }
            return () -> binder;
        }
    }
}
