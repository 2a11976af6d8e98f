// Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

/** Small parcel value carrying one string. */
public class zzaix implements Parcelable {
    public static final Creator<zzaix> CREATOR = new Creator<zzaix>() {
        @Override
        public zzaix createFromParcel(Parcel in) {
            return new zzaix(in.readString());
        }

        @Override
        public zzaix[] newArray(int size) {
            return new zzaix[size];
        }
    };

    public final String a;

    public zzaix(String a) {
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
