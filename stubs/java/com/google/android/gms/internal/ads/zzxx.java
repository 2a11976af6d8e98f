// Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

/** Small parcel value carrying one string. */
public class zzxx implements Parcelable {
    public static final Creator<zzxx> CREATOR = new Creator<zzxx>() {
        @Override
        public zzxx createFromParcel(Parcel in) {
            return new zzxx(in.readString());
        }

        @Override
        public zzxx[] newArray(int size) {
            return new zzxx[size];
        }
    };

    public final String a;

    public zzxx(String a) {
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
