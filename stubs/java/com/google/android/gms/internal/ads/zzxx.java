// Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project.
package com.google.android.gms.internal.ads;

/** Small parcel value carrying one string. */
public class zzxx extends StringParcel {
    public static final Creator<zzxx> CREATOR = creator(zzxx::new, zzxx[]::new);

    public zzxx(String a) {
        super(a);
    }
}
