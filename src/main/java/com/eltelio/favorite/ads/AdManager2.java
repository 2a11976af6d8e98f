/*
 * Keeps one process-wide registry of ad slots keyed by integer index and starts the ad SDKs.
 * Callers get the shared instance from getInstance, call initAds once with a Context to start the
 * SDKs and fill the map, and then look slots up with getAdUnit. A lookup made before initAds
 * returns null, because the map starts empty.
 */
package com.eltelio.favorite.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;

public class AdManager2 {


    /**
     * Only initAds fills this map, with keys 1 to 17. getAdUnit reads it directly, so any other
     * key yields null.
     */
    private HashMap<Integer, AdSlot> adUnits = new HashMap<>();

    /**
     * The holder class is initialized on the first getInstance call, and that is when the single
     * instance is built.
     */
    private static class SingletonHolder {
        private static final AdManager2 INSTANCE = new AdManager2();
    }

    /**
     * The constructor is private, so getInstance is the only way to reach an instance.
     */
    private AdManager2(){}

    public static AdManager2 getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void initAds(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);

            // The application id is read from the manifest meta-data and passed to
            // MobileAds.initialize.
            String appId = appInfo.metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
            //初始化admob sdk
            com.google.android.gms.ads.MobileAds.initialize(context, appId);
            //初始化FacebookAD sdk
            com.facebook.ads.f.a(context);
            com.facebook.ads.f.b(context);

        } catch (PackageManager.NameNotFoundException e) {
            // A missing package only prints the trace; execution goes on and the slot map below is
            // still filled.
            e.printStackTrace();
        }
        adUnits.put(1, new AdSlot(2, 2, 0,
                "YOUR_AD_UNIT_ID_1"));
        adUnits.put(2, new AdSlot(2, 2, 0,
                "YOUR_AD_UNIT_ID_2"));
        adUnits.put(3, new AdSlot(2, 2, 0,
                "YOUR_AD_UNIT_ID_3"));
        adUnits.put(4, new AdSlot(2, 2, 0,
                "YOUR_AD_UNIT_ID_4"));
        adUnits.put(5, new AdSlot(2, 2, 0,
                "YOUR_AD_UNIT_ID_5"));

        adUnits.put(6, new AdSlot(2, 2, 1,
                "YOUR_AD_UNIT_ID_6"));
        adUnits.put(7, new AdSlot(2, 2, 3,
                "YOUR_AD_UNIT_ID_7"));
        adUnits.put(8, new AdSlot(2, 2, 1,
                "YOUR_AD_UNIT_ID_8"));
        adUnits.put(9, new AdSlot(2, 2, 2,
                "YOUR_AD_UNIT_ID_9"));
        adUnits.put(10, new AdSlot(2, 2, 2,
                "YOUR_AD_UNIT_ID_10"));

        adUnits.put(11, new AdSlot(2, 3, 0,
                "YOUR_AD_UNIT_ID_11"));
        adUnits.put(12, new AdSlot(2, 3, 0,
                "YOUR_AD_UNIT_ID_12"));
        adUnits.put(13, new AdSlot(2, 3, 0,
                "YOUR_AD_UNIT_ID_13"));
        adUnits.put(14, new AdSlot(2, 3, 0,
                "YOUR_AD_UNIT_ID_14"));
        adUnits.put(15, new AdSlot(2, 3, 0,
                "YOUR_AD_UNIT_ID_15"));
        adUnits.put(16, new AdSlot(2, 3, 0,
                "YOUR_AD_UNIT_ID_16"));
        adUnits.put(17, new AdSlot(2, 3, 0,
                "YOUR_AD_UNIT_ID_17"));
    }

    public AdSlot getAdUnit(int index){
        return adUnits.get(index);
    }

}
