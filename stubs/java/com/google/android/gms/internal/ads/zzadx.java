// Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project.
package com.google.android.gms.internal.ads;

/** Small parcel value carrying one string. */
public class zzadx extends StringParcel {
    public static final Creator<zzadx> CREATOR = creator(zzadx::new, zzadx[]::new);

    public zzadx(String a) {
        super(a);
    }
}
