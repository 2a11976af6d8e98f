package com.eltelio.favorite.ads;

public class AdSlot {
    public AdSlot(int adType, int displayType, int size, String adUnitId) {
        this.adType = adType;
        this.displayType = displayType;
        this.size = size;
        this.adUnitId = adUnitId;
    }

    /**
     * In AdManager, 1 routes to the Facebook classes and 2 to the AdMob ones.
     */
    public int adType;

    /**
     * <p>
     * 1 native
     * 2 banner
     * 3 interstitial
     */
    public int displayType;

    /**
     * <p>
     * only for display type is banner
     * 1 full the screen
     * 2 align the margin
     * 3 fixed AdSize constant
     */
    public int size;
    public String adUnitId;
}
