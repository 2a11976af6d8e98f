// Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

/** Small parcel value carrying one string. */
public class zzyb implements Parcelable {
    public static final Creator<zzyb> CREATOR = new Creator<zzyb>() {
        @Override
        public zzyb createFromParcel(Parcel in) {
            return new zzyb(in.readString());
        }

        @Override
        public zzyb[] newArray(int size) {
            return new zzyb[size];
        }
    };

    public final String a;

    public zzyb(String a) {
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
