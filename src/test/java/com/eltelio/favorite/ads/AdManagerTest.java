/*
 * Exercises AdManager's slots against the AdCache singleton: banner and slot-6 ads land in the
 * containers given, interstitial slots queue or load ads into the cache, and nothing loads when
 * the stored index turns ads off.
 */
package com.eltelio.favorite.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.eltelio.favorite.StandInServer;
import com.eltelio.favorite.bean.Index;
import com.eltelio.favorite.util.AppPreferences;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AdCache cache = AdCache.getInstance();

    /**
     * AdCache outlives each test, so leftover queued, loaded or shown ads would change the counts
     * asserted below.
     */
    @Before
    public void drainCache() {
        while (cache.pollAd() != null) ;
        cache.setLoadedAd(null);
        cache.setShownAd(null);
    }

    private static void idle() {
        // Ad callbacks arrive as posts on the main looper, and the assertions hold only after
        // those run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Banner and slot-6 ads fill their containers; slot 13 is queued (at most two) and shown by the next show call.
    @Test
    public void slotsFillContainersAndQueueInterstitials() throws Exception {
        StandInServer.start();
        // Stores an index fetched from the server, which switches the slots on.
        StandInServer.loadIndex();
        RelativeLayout banner = new RelativeLayout(context);
        RelativeLayout slotSix = new RelativeLayout(context);
        // Starts hidden, so the visibility check shows that a filled banner is made visible.
        banner.setVisibility(View.GONE);
        AdManager.showSlotOne(context, banner);
        AdManager.showSlotSix(context, slotSix);
        AdManager.preloadSlotThirteen(context);
        idle();
        assertEquals(1, banner.getChildCount());
        // The AdView is the banner's one child, and it holds the ad content itself.
        assertEquals(1, ((AdView) banner.getChildAt(0)).getChildCount());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, slotSix.getChildCount());
        assertEquals(1, cache.size());

        AdManager.preloadSlotThirteen(context);
        idle();
        // A third preload leaves the queue at 2.
        AdManager.preloadSlotThirteen(context);
        idle();
        assertEquals(2, cache.size());
        AdManager.showQueuedAd();
        assertEquals(1, cache.size());
        // The queued ad is taken at once; the replacement it asks for is only queued after the
        // looper runs.
        AdManager.closeAndShowSlotThirteen(context);
        assertEquals(0, cache.size());
        idle();
        assertEquals(1, cache.size());
    }

    // With no index, or show_ad 0, no slot adds a view or queues an ad.
    @Test
    public void noIndexOrShowAdZeroShowsNothing() {
        // Each case reuses one container for both slots, so any view either slot added would show
        // in the child count.
        for (Index index : new Index[] {null, new Index()}) {
            AppPreferences.getInstance().setIndex(index);
            RelativeLayout box = new RelativeLayout(context);
            AdManager.showSlotTwo(context, box);
            AdManager.showSlotSix(context, box);
            AdManager.preloadSlotThirteen(context);
            AdManager.preloadSlotTwelve(context);
            idle();
            assertEquals(0, box.getChildCount());
            assertEquals(0, cache.size());
            assertNull(cache.getLoadedAd());
        }
    }

    // AdCache hands ads back in insertion order, then null.
    @Test
    public void cachePollsInInsertionOrder() {
        // Plain objects are enough, since the cache takes any object as an ad.
        Object first = new Object();
        Object second = new Object();
        cache.addAd(first);
        cache.addAd(second);
        assertSame(first, cache.pollAd());
        assertSame(second, cache.pollAd());
        assertNull(cache.pollAd());
    }
}
