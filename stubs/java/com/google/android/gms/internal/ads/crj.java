// Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project.
package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** Parcel helpers. */
public final class crj {
    private crj() {
    }

    /** Reads a flag (0 = null) and then the object through its creator. */
    public static <T extends Parcelable> T a(Parcel in, Parcelable.Creator<T> creator) {
        return in.readInt() == 0 ? null : creator.createFromParcel(in);
    }

    /** Reads a boolean written as an int. */
    public static boolean a(Parcel in) {
        return in.readInt() != 0;
    }

    /** Writes the interface's binder, or null. */
    public static void a(Parcel out, IInterface value) {
        out.writeStrongBinder(value == null ? null : value.asBinder());
    }

    /** Writes a boolean as an int 0/1. */
    public static void a(Parcel out, boolean value) {
        out.writeInt(value ? 1 : 0);
    }

    /** Writes a flag (0 = null) and then the object. */
    public static void b(Parcel out, Parcelable value) {
        if (value == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            value.writeToParcel(out, 0);
        }
    }
}
