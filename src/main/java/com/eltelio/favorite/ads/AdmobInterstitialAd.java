/*
 * Loads one AdMob interstitial per call and reports it through AdmobInterstitialListener. A loaded
 * ad goes to onAdLoaded and a close to onAdClosed, while load failures are only logged and never
 * reach the listener.
 */
package com.eltelio.favorite.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInterstitialAd {
    public static void showInterstitialAd(Context context, String adUnitId,AdmobInterstitialListener listener) {
        InterstitialAd mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(adUnitId);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                log("AdmobInterstitial","onAdLoaded----->");
                // Passes the ad object itself, which AdManager stores in AdCache to show later.
                listener.onAdLoaded(mInterstitialAd);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                log("AdmobInterstitial","onAdFailedToLoad----->"+errorCode);
            }

            @Override
            public void onAdClosed() {
                log("AdmobInterstitial","onAdClosed----->");
                listener.onAdClosed();
            }
        });
    }

    /**
     * Both methods have empty defaults, so callers override only what they need; AdManager
     * overrides only onAdLoaded.
     */
    public interface AdmobInterstitialListener{
        default void onAdLoaded(InterstitialAd interstitialAd){}
        default void onAdClosed(){}
    }

    /**
     * Logging does nothing; every message is built and then discarded.
     */
    private static void log(String tag, Object msg) {
    }
}
