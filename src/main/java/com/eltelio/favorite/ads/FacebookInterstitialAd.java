/*
 * Loads one Facebook Audience Network interstitial per call and forwards two events to
 * FacebookInterstitialListener: onAdLoaded with the ad object, and onAdClosed when the ad is
 * dismissed. Errors, clicks, impressions and display are only logged.
 */
package com.eltelio.favorite.ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitialAd {
    public static void showInterstitialAd(Context context,String adUnitId,FacebookInterstitialListener listener){
        InterstitialAd interstitialAd = new InterstitialAd(context,adUnitId);
        // The listener is attached before loadAd is called, so it is in place for every load
        // callback.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                log("FacebookInterstitialAd","onAdFailedToLoad----->"+adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                log("FacebookInterstitialAd","onAdLoaded----->");
                // Passes the captured InterstitialAd rather than the callback's Ad argument, so
                // the caller gets the concrete type whose show() AdManager calls.
                listener.onAdLoaded(interstitialAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                log("FacebookInterstitialAd","onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                log("FacebookInterstitialAd","onLoggingImpression");
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                log("FacebookInterstitialAd","onInterstitialDisplayed");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                log("FacebookInterstitialAd","onAdClosed----->");
                listener.onAdClosed();
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Empty defaults let AdManager override only onAdLoaded.
     */
    public interface FacebookInterstitialListener{
        default void onAdLoaded(InterstitialAd interstitialAd){}
        default void onAdClosed(){}
    }

    private static void log(String tag, Object msg) {
    }
}
