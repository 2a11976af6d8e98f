/*
 * Requests ads for numbered slots and shows ads held in AdCache. showAdBySlot looks up a slot's
 * AdSlot through AdManager2, then branches on adType and displayType. Native and banner ads are
 * rendered straight into a container. Interstitials are only loaded, and their load callback
 * appends them to the AdCache queue. loadAdByUnit picks the network from the unit id string and
 * stores the loaded interstitial in one of AdCache's two slots, chosen by mode. The public methods
 * wrap these: interstitials must be loaded first, then shown later by polling the queue or by
 * reading a slot, which clears it.
 */
package com.eltelio.favorite.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.eltelio.favorite.util.AppPreferences;

import java.util.List;
import java.util.Random;

public class AdManager {
    private static void showAdBySlot(Context context, int ad_unit, ViewGroup containerView) {
        // Gate shared by both loaders: with no index in AppPreferences, or with its showAd flag at
        // 0, no ad is requested.
        if (AppPreferences.getInstance().getIndex() == null || AppPreferences.getInstance().getIndex().showAd == 0)
            return;

        AdSlot slot = AdManager2.getInstance().getAdUnit(ad_unit);
        // adType 1 uses the Facebook helpers: displayType 1 adds a native ad to the container, 2
        // does nothing, and 3 loads an interstitial for the queue.
        if (slot.adType == 1) {
            if (slot.displayType == 1) {
                FacebookNativeAd.showNativeAd(context,slot.adUnitId,containerView);
            } else if (slot.displayType == 2) {
                // banners are not shown for this ad type
            } else if (slot.displayType == 3) {
                // Queue cap: a new interstitial is requested only while fewer than two ads are
                // waiting. Loads still in flight are not counted, so several quick calls can each
                // start one.
                if (AdCache.getInstance().size()>1) return;
                FacebookInterstitialAd.showInterstitialAd(context, slot.adUnitId, new FacebookInterstitialAd.FacebookInterstitialListener() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The ad is only queued here. It appears when a later pollAd result is
                        // passed to showAd.
                        AdCache.getInstance().addAd(interstitialAd);
                    }
                });
            }
        } else if (slot.adType == 2) {
            // adType 2: displayType 1 goes to FacebookBannerAd, 2 to the AdMob BannerAd with
            // slot.size, and 3 queues an AdMob interstitial under the same cap as above.
            if (slot.displayType == 1) {
                FacebookBannerAd.showAd(context,slot.adUnitId,containerView);
            } else if (slot.displayType == 2) {
                BannerAd.showBannerAd(context, slot.adUnitId, slot.size, containerView);
            }else if (slot.displayType == 3) {
                if (AdCache.getInstance().size()>1) return;
                AdmobInterstitialAd.showInterstitialAd(context, slot.adUnitId, new AdmobInterstitialAd.AdmobInterstitialListener() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.InterstitialAd mInterstitialAd) {
                        AdCache.getInstance().addAd(mInterstitialAd);
                    }
                });
            }
        }
    }

    /**
     * mode 0 stores the loaded ad in AdCache's shownAd slot and any other value stores it in
     * loadedAd. Each slot holds one ad, so a second load before showing replaces the first.
     */
    private static void loadAdByUnit(Context context,String adUnit,int mode){
        if (AppPreferences.getInstance().getIndex() == null || AppPreferences.getInstance().getIndex().showAd == 0)
            return;
        // A unit id containing an underscore is sent to FacebookInterstitialAd, and any other id
        // to AdmobInterstitialAd. For example, "123_456" goes to Facebook and "123456" to AdMob.
        if(adUnit.contains("_")){
            FacebookInterstitialAd.showInterstitialAd(context, adUnit, new FacebookInterstitialAd.FacebookInterstitialListener() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    if(mode==0) {
                        AdCache.getInstance().setShownAd(interstitialAd);
                    }else {
                        AdCache.getInstance().setLoadedAd(interstitialAd);
                    }
                }
            });
        }else {
            AdmobInterstitialAd.showInterstitialAd(context, adUnit, new AdmobInterstitialAd.AdmobInterstitialListener() {
                @Override
                public void onAdLoaded(com.google.android.gms.ads.InterstitialAd mInterstitialAd) {
                    if(mode==0) {
                        AdCache.getInstance().setShownAd(mInterstitialAd);
                    }else {
                        AdCache.getInstance().setLoadedAd(mInterstitialAd);
                    }
                }
            });
        }
    }

    public static void showRandomSlot(Context context, ViewGroup containerView) {
        // nextInt(5) gives 0 to 4, so adding 1 picks slot 1 to 5 with equal odds.
        int random = new Random().nextInt(5) + 1;
        showAdBySlot(context, random, containerView);
    }

    public static void showSlotOne(Context context, ViewGroup containerView) {
        showAdBySlot(context, 1, containerView);
    }

    public static void showSlotTwo(Context context, ViewGroup containerView) {
        showAdBySlot(context, 2, containerView);
    }

    public static void showSlotThree(Context context, ViewGroup containerView) {
        showAdBySlot(context, 3, containerView);
    }

    public static void showSlotSix(Context context, ViewGroup containerView) {
        showAdBySlot(context, 6, containerView);
    }

    public static void showRandomSlotNineOrTen(Context context, ViewGroup containerView) {
        // nextInt(2) gives 0 or 1, so the slot is 9 or 10.
        int random = new Random().nextInt(2) + 9;
        showAdBySlot(context, random, containerView);
    }

    public static void showSlotSeven(Context context, ViewGroup containerView) {
        showAdBySlot(context, 7, containerView);
    }

    public static void showSlotEight(Context context, ViewGroup containerView) {
        showAdBySlot(context, 8, containerView);
    }

    /**
     * Anything that is not a Facebook InterstitialAd is cast to the AdMob InterstitialAd, so only
     * these two types may be queued. A null from an empty queue is skipped.
     */
    private static void showAd(Object ad) {
        if(ad!=null){
            if(ad instanceof InterstitialAd){
                ((InterstitialAd) ad).show();
            }else {
                ((com.google.android.gms.ads.InterstitialAd)ad).show();
            }
        }
    }

    /**
     * 预加载banner
     */
    public static void loadBannerAd(Context context) {
        // Uses a random unit from the index's banner list when the index exists and the list is
        // non-empty, otherwise slot 11's unit. Both paths load an interstitial with mode 0, so the
        // result lands in AdCache's shownAd slot.
        if (AppPreferences.getInstance().getIndex() != null && AppPreferences.getInstance().getIndex().banner.size() > 0) {
            List<String> banner = AppPreferences.getInstance().getIndex().banner;
            // nextInt(size) gives 0 to size-1. With three units it picks index 0, 1 or 2.
            loadAdByUnit(context,banner.get(new Random().nextInt(banner.size())),0);
        }else {
            //加载默认banner
            loadAdByUnit(context,AdManager2.getInstance().getAdUnit(11).adUnitId,0);
        }
    }

    /**
     * 显示已经加载的banner
     */
    public static void showShownAd(InterstitialAdListener fbListener, AdListener adListener) {
        // Shows the ad in the shownAd slot, if any. The listener that matches the ad's type is
        // attached only when that listener is non-null. If nothing has loaded yet, nothing
        // happens.
        Object shownAd = AdCache.getInstance().getShownAd();
        if(shownAd!=null){
            if(shownAd instanceof com.google.android.gms.ads.InterstitialAd){
                com.google.android.gms.ads.InterstitialAd mInterstitialAd = (com.google.android.gms.ads.InterstitialAd) shownAd;
                if(adListener!=null)mInterstitialAd.setAdListener(adListener);
                mInterstitialAd.show();
            }else {
                InterstitialAd interstitialAd = (InterstitialAd) shownAd;
                if(fbListener!=null)interstitialAd.setAdListener(fbListener);
                interstitialAd.show();
            }
            // Clearing the slot means each loaded ad is shown at most once; a repeat call without
            // a new load does nothing.
            AdCache.getInstance().setShownAd(null);
        }
    }

    /**
     * 预加载插屏
     */
    public static void preloadSlotTwelve(Context context) {
        String adUnitId = AdManager2.getInstance().getAdUnit(12).adUnitId;
        // Mode 1 puts slot 12's ad in the loadedAd slot, which showLoadedAd reads.
        loadAdByUnit(context,adUnitId,1);
    }

    /**
     * 显示预加载的广告
     */
    public static void showLoadedAd(InterstitialAdListener fbListener, AdListener adListener) {
        // Same flow as showShownAd, but reads and clears the loadedAd slot.
        Object loadedAd = AdCache.getInstance().getLoadedAd();
        if(loadedAd!=null){
            if(loadedAd instanceof com.google.android.gms.ads.InterstitialAd){
                com.google.android.gms.ads.InterstitialAd mInterstitialAd = (com.google.android.gms.ads.InterstitialAd) loadedAd;
                if(adListener!=null)mInterstitialAd.setAdListener(adListener);
                mInterstitialAd.show();
            }else {
                InterstitialAd interstitialAd = (InterstitialAd) loadedAd;
                if(fbListener!=null)interstitialAd.setAdListener(fbListener);
                interstitialAd.show();
            }
            AdCache.getInstance().setLoadedAd(null);
        }
    }

    public static void preloadSlotThirteen(Context context){
        // No container is passed, so this only queues an ad when slot 13 is an interstitial slot.
        showAdBySlot(context,13,null);
    }

    public static void closeAndShowSlotThirteen(Context context){
        // Polling before requesting lowers the queue size first, so the cap in showAdBySlot lets a
        // replacement for slot 13 load for the next call.
        showAd(AdCache.getInstance().pollAd());
        showAdBySlot(context,13,null);
    }

    public static void closeAndShowSlotFourteen(Context context){
        showAd(AdCache.getInstance().pollAd());
        showAdBySlot(context,14,null);
    }

    public static void preloadSlotSixteen(Context context) {
        showAdBySlot(context,16,null);
    }

    public static void showQueuedAd(){
        // Shows the oldest queued ad without requesting a replacement. showNextQueuedAd and
        // showPendingAd do the same.
        showAd(AdCache.getInstance().pollAd());
    }

    public static void preloadSlotSeventeen(Context context) {
        showAdBySlot(context,17,null);
    }

    public static void showNextQueuedAd(){
        showAd(AdCache.getInstance().pollAd());
    }

    public static void closeAndShowSlotSeventeen(Context context){
        showAd(AdCache.getInstance().pollAd());
        showAdBySlot(context,17,null);
    }

    public static void showSlotThirteen(Context context){
        showAdBySlot(context,13,null);
    }

    public static void showPendingAd(){
        showAd(AdCache.getInstance().pollAd());
    }

    public static void recycleAndShowSlotThirteen(Context context){
        // Same steps as closeAndShowSlotThirteen: show the oldest queued ad, then refill from slot
        // 13.
        showAd(AdCache.getInstance().pollAd());
        showAdBySlot(context,13,null);
    }

    public static void recycleAndShowSlotFourteen(Context context){
        showAd(AdCache.getInstance().pollAd());
        showAdBySlot(context,14,null);
    }
}
