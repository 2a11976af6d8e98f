/*
 * Drives MainActivity's home tab against StandInServer: the paged wallpaper feed, the site and app
 * shortcut grids, the add dialog and edit links, picture download and wallpaper setting. setUp
 * starts the server and empties AdCache, so ads queued by another test cannot shift the feed. open
 * builds MainActivity and waits for the first feed page. The helpers create Site and App rows, tap
 * grid slots and feed row buttons, and report either the prompt dialog's text or the list activity
 * started for a result. They advance the main looper around each tap so dialogs and intents are
 * recorded.
 */
package com.eltelio.favorite.ui.home;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.app.WallpaperManager.FLAG_LOCK;
import static android.app.WallpaperManager.FLAG_SYSTEM;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltelio.favorite.R;
import com.eltelio.favorite.StandInServer;
import com.eltelio.favorite.Wallpapers;
import com.eltelio.favorite.ads.AdCache;
import com.eltelio.favorite.bean.App;
import com.eltelio.favorite.bean.Site;
import com.eltelio.favorite.ui.MainActivity;
import com.eltelio.favorite.ui.applist.AppListActivity;
import com.eltelio.favorite.ui.websitelist.WebSiteListActivity;
import com.eltelio.favorite.util.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeFragmentTest {
    /**
     * Feed picture urls take the form IMG + n + ".png", with n counted from 1, so row i shows
     * picture i + 1, as urlAt checks for rows 0 and 20.
     */
    private static final String IMG = "http://api.service.example/img/";
    /**
     * Tap results in the "request:ShortClass" form built by name: sites open WebSiteListActivity
     * with request 2 and apps open AppListActivity with request 1.
     */
    private static final String SITES = "2:.ui.websitelist.WebSiteListActivity";
    private static final String APPS = "1:.ui.applist.AppListActivity";
    private MainActivity activity;
    private HomeFragment home;
    private RecyclerView feed;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        StandInServer.loadIndex();
        AdCache cache = AdCache.getInstance();
        // Polls until the queue is empty, then clears the loaded and shown ads as well.
        while (cache.pollAd() != null) {
        }
        cache.setLoadedAd(null);
        cache.setShownAd(null);
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private void open() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        feed = activity.findViewById(R.id.fragment_home_recyclerview);
        // Page 0 is in once the adapter holds 21 items. The row helpers treat adapter position 0
        // as a header and read row i at position i + 1.
        StandInServer.waitFor(() -> feed.getAdapter().getItemCount() == 21);
    }

    private static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static Site site(String url) {
        Site site = new Site();
        site.setUrl(url);
        site.save();
        // The position is copied from the id, which only the first save assigns, so a second save
        // is needed. Creation order is therefore position order until a test changes one.
        site.setPosition(site.getId());
        site.save();
        return site;
    }

    private static App app(String pkg, String name) {
        App app = new App(pkg);
        app.setAppName(name);
        app.save();
        app.setPosition(app.getId());
        app.save();
        return app;
    }

    /**
     * Result data for the list activities; the home grids reload only when change is true.
     */
    private static Intent change(boolean change) {
        return new Intent().putExtra("change", change);
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    }

    /** Taps a grid slot: the prompt's text, or "request:Activity" when it opened a list. */
    private String tap(int grid, int slot) {
        idle();
        ((RecyclerView) activity.findViewById(grid)).findViewHolderForAdapterPosition(slot).itemView.performClick();
        idle();
        // A prompt counts only while it is showing. Otherwise the tap is taken to have started a
        // list activity, and started throws if nothing was started.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return started();
        }
        return ((TextView) dialog.findViewById(R.id.dialog_web_site_hint)).getText().toString();
    }

    private String started() {
        return name(shadowOf(activity).getNextStartedActivityForResult());
    }

    private static String name(IntentForResult r) {
        // Masking keeps the low 16 bits, where the support library keeps a fragment's own request
        // code. For example, a site-list start yields "2:.ui.websitelist.WebSiteListActivity".
        return (r.requestCode & 0xffff) + ":" + r.intent.getComponent().getShortClassName();
    }

    private static void click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    private View row(int index, int button) {
        // Scrolling first makes sure the view holder for row index exists before its button is
        // clicked.
        feed.scrollToPosition(index + 1);
        idle();
        View view = feed.findViewHolderForAdapterPosition(index + 1).itemView.findViewById(button);
        view.performClick();
        idle();
        return view;
    }

    private String urlAt(int index) {
        row(index, R.id.item_quotes_detail);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(".ui.wallpaper.WallpaperActivity", intent.getComponent().getShortClassName());
        return intent.getStringExtra("url");
    }

    private void scrollToEnd() {
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        idle();
    }

    // Wallpaper feed and rule offset = page * 20: login, page 0, refresh replaces, pages 1 and 2, empty page ends.
    @Test
    public void feedLogsInPagesRefreshesAndEnds() throws Exception {
        // Copy-on-write lists because the log handler can run on network threads while the test
        // thread reads the lists.
        List<String> sent = new CopyOnWriteArrayList<>();
        List<String> pages = new CopyOnWriteArrayList<>();
        Handler recorder = new Handler() {
            @Override
            public void publish(LogRecord record) {
                String m = record.getMessage();
                // Request bodies start with name= (login) or offset= (feed pages). Successful list
                // responses start with the code 0 data prefix and are counted in pages.
                if (m.startsWith("name=") || m.startsWith("offset=")) {
                    sent.add(m);
                } else if (m.startsWith("{\"code\":0,\"data\":[")) {
                    pages.add(m);
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger.getLogger("OkGo").addHandler(recorder);
        try {
            open();
            // A non-empty token shows that the login request ran before the feed loaded.
            assertFalse(AppPreferences.getInstance().getToken().isEmpty());
            assertEquals(IMG + "1.png", urlAt(0));
            scrollToEnd();
            // Scrolling to the end triggers load more, and page 1 at offset 20 raises the count to
            // 31.
            StandInServer.waitFor(() -> feed.getAdapter().getItemCount() == 31);
            assertEquals(IMG + "21.png", urlAt(20));

            feed.scrollToPosition(0);
            SwipeRefreshLayout refresh = activity.findViewById(R.id.fragment_home_refresh_layout);
            // SwipeRefreshLayout keeps its listener in the private mListener field, and calling
            // that listener directly stands for a pull to refresh.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            refresh.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
            StandInServer.waitFor(() -> !refresh.isRefreshing());
            // Refresh replaces the rows instead of appending: the count falls back from 31 to 21,
            // and row 0 shows picture 1 again.
            assertEquals(21, feed.getAdapter().getItemCount());
            assertEquals(IMG + "1.png", urlAt(0));

            scrollToEnd();
            StandInServer.waitFor(() -> feed.getAdapter().getItemCount() == 31);
            scrollToEnd();
            // Five list responses mean page 2 at offset 40 has answered. The sleeps and idles let
            // its empty result reach the adapter, and the last scroll checks that no further page
            // is requested or added.
            StandInServer.waitFor(() -> pages.size() >= 5);
            Thread.sleep(200);
            idle();
            scrollToEnd();
            Thread.sleep(200);
            idle();
            assertEquals(31, feed.getAdapter().getItemCount());
            String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Expected order: login with the device ANDROID_ID as both name and password, then
            // pages 0 and 1, then a refresh to page 0, then pages 1 and 2. Offset is page * 20, so
            // page 2 sends offset 40.
            assertEquals(List.of("name=" + id + "&password=" + id, "offset=0&limit=20", "offset=20&limit=20",
                    "offset=0&limit=20", "offset=20&limit=20", "offset=40&limit=20"), sent);
        } finally {
            Logger.getLogger("OkGo").removeHandler(recorder);
        }
    }

    // Site shortcuts and the five-slot rule: padding opens the list, a site asks then ACTION_VIEW; over five, first five by position.
    @Test
    public void siteSlotsPadOpenListAndOpenUrl() throws Exception {
        site("https://a.example/");
        site("https://b.example/");
        open();
        RecyclerView grid = activity.findViewById(R.id.header_home_navigation_site);
        assertEquals(5, grid.getAdapter().getItemCount());
        // With two sites, slots 2 to 4 are empty, and each one opens the site list.
        for (int slot = 2; slot < 5; slot++) {
            assertEquals(SITES, tap(R.id.header_home_navigation_site, slot));
        }
        // Slot 1 holds the second site by position, b.
        assertEquals("Open \nhttps://b.example/", tap(R.id.header_home_navigation_site, 1));
        click(R.id.dialog_web_site_ok);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://b.example/", view.getDataString());
        // Confirming the prompt also dismisses it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Site last = null;
        for (int i = 3; i <= 7; i++) {
            last = site("https://" + i + ".example/");
        }
        // Site 7 moves to position 0, ahead of a and b, whose positions equal their ids.
        last.setPosition(0);
        last.save();
        // Result 22 with change=true makes the home grid reload its sites. The grid still shows
        // five slots although seven sites exist.
        shadowOf(activity).receiveResult(new Intent(activity, WebSiteListActivity.class), 22, change(true));
        assertEquals(5, grid.getAdapter().getItemCount());
        // Ascending position gives 7 at 0, then a, b, 3 and 4. Sites 5 and 6 fall past the fifth
        // slot.
        String[] expected = {"7", "a", "b", "3", "4"};
        for (int slot = 0; slot < 5; slot++) {
            assertEquals("Open \nhttps://" + expected[slot] + ".example/", tap(R.id.header_home_navigation_site, slot));
            click(R.id.dialog_web_site_cancel);
        }
    }

    // App shortcuts: empty slots open the app list, an app asks, then its launch intent starts.
    @Test
    public void appSlotsOpenListAndLaunchApp() throws Exception {
        String pkg = "com.example.notes";
        ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // The package is installed with an icon and a MAIN/LAUNCHER activity so that a launch
        // intent resolves for it. com.example.gone is never installed.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        pm.setApplicationIcon(pkg, new ColorDrawable(Color.GRAY));
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
        app(pkg, "Notes");
        App gone = app("com.example.gone", "Gone");
        open();
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.header_home_navigation_app)).getAdapter().getItemCount());
        // The two apps fill slots 0 and 1, so slots 3 and 4 open the app list.
        assertEquals(APPS, tap(R.id.header_home_navigation_app, 3));
        assertEquals(APPS, tap(R.id.header_home_navigation_app, 4));
        assertEquals("Open Notes", tap(R.id.header_home_navigation_app, 0));
        click(R.id.dialog_web_site_ok);
        assertEquals(launcher, shadowOf(activity).getNextStartedActivity().getComponent());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // An app that is gone, moved into Notes' slot: its icon is cleared and its "ok" starts nothing.
        RecyclerView grid = activity.findViewById(R.id.header_home_navigation_app);
        // Waiting for the Notes icon first means the null check below shows the icon was cleared,
        // not merely not loaded yet.
        StandInServer.waitFor(() -> ((ImageView) grid.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_app_add)).getDrawable() != null);
        gone.setPosition(0);
        gone.save();
        // Result 11 with change=true reloads the app grid, which now has Gone at position 0.
        shadowOf(activity).receiveResult(new Intent(activity, AppListActivity.class), 11, change(true));
        idle();
        assertNull(((ImageView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_app_add)).getDrawable());
        assertEquals("Open Gone", tap(R.id.header_home_navigation_app, 0));
        // Drops earlier started intents so that the null check sees only what the ok button of the
        // gone app starts.
        shadowOf(activity).clearNextStartedActivities();
        click(R.id.dialog_web_site_ok);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // Add dialog and edit links open the lists; change=true reloads that grid, change=false doesn't.
    @Test
    public void addDialogAndEditLinksOpenListsAndChangeReloads() throws Exception {
        open();
        activity.findViewById(R.id.header_home_add_btn).performClick();
        click(R.id.dialog_add_site);
        assertEquals(SITES, started());
        // Choosing an entry closes the add dialog before the list opens.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.header_home_add_btn).performClick();
        click(R.id.dialog_add_app);
        assertEquals(APPS, started());
        activity.findViewById(R.id.header_home_navigation_site_edit).performClick();
        // The edit links start the same list activities; their intents are kept so that results
        // can be delivered back to them below.
        IntentForResult sites = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SITES, name(sites));
        activity.findViewById(R.id.header_home_navigation_app_edit).performClick();
        IntentForResult apps = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(APPS, name(apps));

        site("https://a.example/");
        app("com.example.notes", "Notes");
        // change=false must leave the grids as first loaded, so slot 0 still opens the list
        // although a site and an app now exist.
        shadowOf(activity).receiveResult(sites.intent, 22, change(false));
        shadowOf(activity).receiveResult(apps.intent, 11, change(false));
        assertEquals(SITES, tap(R.id.header_home_navigation_site, 0));
        assertEquals(APPS, tap(R.id.header_home_navigation_app, 0));
        // change=true reloads both grids, and slot 0 now prompts for the new entries.
        shadowOf(activity).receiveResult(sites.intent, 22, change(true));
        shadowOf(activity).receiveResult(apps.intent, 11, change(true));
        assertEquals("Open \nhttps://a.example/", tap(R.id.header_home_navigation_site, 0));
        click(R.id.dialog_web_site_cancel);
        assertEquals("Open Notes", tap(R.id.header_home_navigation_app, 0));
    }

    // Detail opens the viewer with the url; save asks the storage permission, downloads, shows the file; a failed download says so.
    @Test
    public void detailSaveAndFailedDownload() throws Exception {
        open();
        // A row rebound to another picture and back before the first load ends keeps its own picture.
        BaseViewHolder holder = (BaseViewHolder) feed.findViewHolderForAdapterPosition(1);
        ImageView image = holder.getView(R.id.item_quotes_image);
        StandInServer.waitFor(() -> image.getDrawable() != null);
        // The bitmap instance is kept so that assertSame can tell it was not replaced by the
        // 25.png load.
        Object picture = ((BitmapDrawable) image.getDrawable()).getBitmap();
        ((QuotesAdapter) feed.getAdapter()).bindQuote(holder, IMG + "25.png");
        ((QuotesAdapter) feed.getAdapter()).bindQuote(holder, IMG + "1.png");
        // Twenty rounds of a 100 ms sleep and a looper idle give the 25.png request time to finish
        // before the check.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            idle();
        }
        assertSame(picture, ((BitmapDrawable) image.getDrawable()).getBitmap());
        assertEquals(IMG + "1.png", urlAt(0));
        row(0, R.id.item_quotes_save);
        // Without storage permission, save first opens the permission request activity instead of
        // downloading.
        assertEquals("com.yanzhenjie.permission.PermissionActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        grantStorage();
        row(0, R.id.item_quotes_save);
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(progress instanceof ProgressDialog);
        StandInServer.waitFor(() -> !progress.isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        String text = message.getText().toString();
        assertTrue(text, text.startsWith("Download succeeded"));
        // The success message ends with ": " and the saved path, which must exist as a file.
        assertTrue(new File(text.substring(text.indexOf(": ") + 2)).isFile());

        ((HomePresenter) home.getPresenter()).downloadFile(IMG + "none.png", 0);
        // Waits until the latest dialog is a new one, because the success dialog's message view
        // stays latest until then.
        StandInServer.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != message);
        TextView failure = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Download failed", failure.getText().toString());
    }

    // Set wallpaper: cancelling the choice closes the progress; desktop, lock screen and both set those wallpapers.
    @Test
    @Config(shadows = Wallpapers.class)
    public void setWallpaperChoices() throws Exception {
        // Wallpapers.SET is static, so it is cleared before this test runs.
        Wallpapers.SET.clear();
        grantStorage();
        open();
        row(0, R.id.item_quotes_set_wallpaper);
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(progress.isShowing());
        // Cancelling the target choice dialog must also close the progress dialog behind it.
        ShadowDialog.getLatestDialog().cancel();
        idle();
        assertFalse(progress.isShowing());

        // Button order for the loop, matched against the flags expected below: negative sets the
        // desktop, positive the lock screen and neutral both.
        int[] buttons = {Dialog.BUTTON_NEGATIVE, Dialog.BUTTON_POSITIVE, Dialog.BUTTON_NEUTRAL};
        for (int i = 0; i < 3; i++) {
            row(i, R.id.item_quotes_set_wallpaper);
            AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shown.isShowing());
            ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(buttons[i]).performClick();
            // count is an effectively final copy for the lambda, and waiting for size i + 1 ties
            // each recorded entry to its button.
            int count = i + 1;
            StandInServer.waitFor(() -> Wallpapers.SET.size() == count && !shown.isShowing());
        }
        // Each recorded entry starts with the flags that were set; FLAG_SYSTEM | FLAG_LOCK is the
        // case that covers both screens.
        assertEquals(List.of(FLAG_SYSTEM + ":320", FLAG_LOCK + ":320", (FLAG_SYSTEM | FLAG_LOCK) + ":320"), Wallpapers.SET);

        // After a set, a later choice closed without a target still closes its progress.
        row(0, R.id.item_quotes_set_wallpaper);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        ShadowDialog.getLatestDialog().cancel();
        idle();
        assertFalse(again.isShowing());
    }
}
