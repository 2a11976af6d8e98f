/*
 * Builds an AdMob AdView sized from the slot's size code and the screen width, adds it to the
 * container right away, loads it, and makes the container visible once an ad arrives.
 */
package com.eltelio.favorite.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerAd {
    public static void showBannerAd(Context context, String adUnitId, int size, ViewGroup container) {
        AdView adView = new AdView(context);
        adView.setAdUnitId(adUnitId);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int adWidth = metrics.widthPixels;
        float density = metrics.density;
        // Width in dp is widthPixels / density, for example 1080 px at density 3.0 gives 360 dp.
        // Code 1 is full width by 250, code 2 is 12 dp narrower by 250, code 3 is a fixed AdSize
        // constant, and any other code is full width by 60.
        if (size == 1) {
            int adHeight = 250;
            adView.setAdSize(new AdSize((int) (adWidth / density), adHeight));
        } else if (size == 2) {
            int adHeight = 250;
            adView.setAdSize(new AdSize((int) (adWidth / density) - 12, adHeight));
        } else if (size == 3) {
            adView.setAdSize(AdSize.c);
        } else {
            int adHeight = 60;
            adView.setAdSize(new AdSize((int) (adWidth / density), adHeight));
        }

        container.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void e() {
                super.e();
            }

            @Override
            public void onAdLoaded() {
                log("AdmobBannerAd", "onAdLoaded----->");
                // Visibility is set only on a successful load, so a container that started hidden
                // stays hidden after a failed load.
                container.setVisibility(View.VISIBLE);
            }
        });

        adView.loadAd(new AdRequest.Builder().build());
    }

    private static void log(String tag, Object msg) {
    }
}
