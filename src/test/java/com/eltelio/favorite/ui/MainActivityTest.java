/*
 * Drives MainActivity's tab bar and back key under Robolectric, with an index from the API server
 * so ads are on. The tap helper clicks a tab and returns the one fragment visible in the main
 * frame. The tests check that tab fragments are reused, also after recreation, and that back goes
 * through the slot-12 interstitial and the exit dialog.
 */
package com.eltelio.favorite.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.eltelio.favorite.R;
import com.eltelio.favorite.StandInServer;
import com.eltelio.favorite.ads.AdCache;
import com.eltelio.favorite.ads.AdManager2;
import com.eltelio.favorite.ui.home.HomeFragment;
import com.eltelio.favorite.ui.mine.MineFragment;
import com.eltelio.favorite.ui.ranking.RankingFragment;
import com.facebook.ads.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        // Stores the index the ad slots read, then empties the AdCache singleton so no ad from an
        // earlier test is counted.
        StandInServer.loadIndex();
        while (AdCache.getInstance().pollAd() != null) ;
        AdCache.getInstance().setLoadedAd(null);
        AdCache.getInstance().setShownAd(null);
    }

    @After
    public void tearDown() {
        // Glide keeps one process-wide instance; tearing it down gives the next test a fresh one.
        Glide.tearDown();
    }

    private static MainActivity open() {
        // Passes pos 0 as an extra; the recreation case below starts without it.
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("pos", 0)).setup().get();
    }

    private static Fragment tap(MainActivity main, int tab) {
        // A negative tab clicks nothing and only reports the fragment showing now.
        if (tab >= 0) {
            ((ViewGroup) main.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container))
                    .getChildAt(tab).performClick();
            // The fragment transaction the click starts runs only when the looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
        }
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only fragments in the main frame count, and assertNull fails if two of them are
            // visible at once.
            if (f.getId() == R.id.main_frame_layout && !f.isHidden()) {
                assertNull(visible);
                visible = f;
            }
        }
        return visible;
    }

    // The tabs show Home, Ranking, Mine; each fragment is made once, then hidden and shown.
    @Test
    public void tabsSwitchFragmentsMadeOnce() {
        MainActivity main = open();
        Fragment home = tap(main, -1);
        assertTrue(home instanceof HomeFragment);
        Fragment ranking = tap(main, 1);
        assertTrue(ranking instanceof RankingFragment);
        assertTrue(tap(main, 2) instanceof MineFragment);
        // assertSame shows the earlier instance was shown again, not rebuilt.
        assertSame(home, tap(main, 0));
        assertSame(ranking, tap(main, 1));
        assertEquals(3, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.main_frame_layout).count());

        // Recreated (say, rotated): the restored tabs are reused, Home shows, no fragment is added twice.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Makes Ranking exist before recreation, so there are two fragments to restore.
        tap(controller.get(), 1);
        controller.recreate();
        // Home shows after recreation and the count below is 2, Home and Ranking, so the restored
        // fragments were reused and not added again.
        assertTrue(tap(controller.get(), -1) instanceof HomeFragment);
        assertEquals(2, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.main_frame_layout).count());
    }

    // Back shows the preloaded Facebook slot 12, its dismissal the exit dialog, whose "ok" finishes; no ad, no dialog.
    @Test
    public void backShowsAdThenExitDialogOkFinishes() throws Exception {
        MainActivity main = open();
        // Opening the activity preloads the slot-12 interstitial into the cache's loaded ad.
        StandInServer.waitFor(() -> AdCache.getInstance().getLoadedAd() != null);
        InterstitialAd ad = (InterstitialAd) AdCache.getInstance().getLoadedAd();
        // The placement id ties the loaded ad to ad unit 12.
        assertEquals(AdManager2.getInstance().getAdUnit(12).adUnitId, ad.getPlacementId());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // With no loaded ad, back is still consumed but opens no dialog.
        AdCache.getInstance().setLoadedAd(null);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertNull(ShadowDialog.getLatestDialog());

        // Puts the ad back, so the next back press takes the ad path.
        AdCache.getInstance().setLoadedAd(ad);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Waits until a loaded ad is present again before the dialog is closed.
        StandInServer.waitFor(() -> AdCache.getInstance().getLoadedAd() != null);
        // The ok label sits on the negative button, and that button finishes the activity.
        assertEquals(main.getString(R.string.ok), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
