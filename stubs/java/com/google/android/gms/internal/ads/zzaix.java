// Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project.
package com.google.android.gms.internal.ads;

/** Small parcel value carrying one string. */
public class zzaix extends StringParcel {
    public static final Creator<zzaix> CREATOR = creator(zzaix::new, zzaix[]::new);

    public zzaix(String a) {
        super(a);
    }
}
