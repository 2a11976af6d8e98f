// Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

/** Small parcel value carrying one string. */
public class zzadx implements Parcelable {
    public static final Creator<zzadx> CREATOR = new Creator<zzadx>() {
        @Override
        public zzadx createFromParcel(Parcel in) {
            return new zzadx(in.readString());
        }

        @Override
        public zzadx[] newArray(int size) {
            return new zzadx[size];
        }
    };

    public final String a;

    public zzadx(String a) {
        this.a = a;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(a);
    }
}
