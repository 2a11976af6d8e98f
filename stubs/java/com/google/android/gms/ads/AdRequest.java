// Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project.
package com.google.android.gms.ads;

/** An ad request; carries nothing in the stand-in. */
public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public Builder() {
        }

        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
