/*
 * Singleton store for ad objects shared by AdManager. It has two single slots, loadedAd and
 * shownAd, each replaced by every set, plus a first-in-first-out queue. Ad-load callbacks fill the
 * queue, and pollAd takes ads out one at a time.
 */
package com.eltelio.favorite.ads;

import java.util.ArrayList;
import java.util.List;

public class AdCache {
    private Object loadedAd;
    private Object shownAd;
    private List<Object> adQueue = new ArrayList<>();

    /**
     * The holder class is initialised only on the first getInstance call, so the single instance
     * is created lazily and, under JVM class-init rules, only once.
     */
    private static class AdCacheHolder {
        private static final AdCache instance = new AdCache();
    }

    public static AdCache getInstance() {
        return AdCacheHolder.instance;
    }

    private AdCache() {
    }

    public Object getLoadedAd() {
        return loadedAd;
    }

    public Object getShownAd() {
        return shownAd;
    }

    public void setLoadedAd(Object loadedAd) {
        this.loadedAd = loadedAd;
    }

    public void setShownAd(Object shownAd) {
        this.shownAd = shownAd;
    }

    public void addAd(Object ad) {
        adQueue.add(ad);
    }

    /**
     * Takes from the head, so ads leave in the order addAd queued them. An empty queue returns
     * null, which AdManager.showAd ignores.
     */
    public Object pollAd() {
        if (adQueue.size() > 0) {
            Object ad = adQueue.get(0);
            adQueue.remove(0);
            return ad;
        }
        return null;
    }

    public int size() {
        return adQueue.size();
    }
}
