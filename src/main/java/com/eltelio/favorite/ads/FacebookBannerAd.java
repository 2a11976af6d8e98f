package com.eltelio.favorite.ads;

import android.content.Context;
import android.view.ViewGroup;

public class FacebookBannerAd {
    /**
     * Facebook banners are shown in the native ad layout, the one Facebook view the app has.
     */
    public static void showAd(Context context, String adUnitId, ViewGroup containerView) {
        FacebookNativeAd.showNativeAd(context, adUnitId, containerView);
    }
}
