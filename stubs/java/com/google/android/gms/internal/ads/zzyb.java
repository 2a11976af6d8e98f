// Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project.
package com.google.android.gms.internal.ads;

/** Small parcel value carrying one string. */
public class zzyb extends StringParcel {
    public static final Creator<zzyb> CREATOR = creator(zzyb::new, zzyb[]::new);

    public zzyb(String a) {
        super(a);
    }
}
