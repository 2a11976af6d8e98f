// Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project.
package com.google.android.gms.a;

import android.os.IBinder;
import android.os.IInterface;

/** Wrapper object passed across a binder. */
public interface a_2 extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.a.a_2";

    final class a_3 {
        private a_3() {
        }

        /** Null for null, the local object if the binder has one, else a proxy over the binder. */
        public static a_2 a(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof a_2) {
                return (a_2) local;
            }
            return () -> binder;
        }
    }
}
