// Stand-in for the Facebook ads SDK, written for this project.
package com.facebook.ads;

import android.content.Context;

/** SDK initialisation entry points; the stand-in has nothing to set up. */
public final class f {
    private f() {
    }

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
