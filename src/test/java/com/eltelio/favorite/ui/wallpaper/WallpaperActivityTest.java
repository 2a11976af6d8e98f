/*
 * Robolectric tests of the wallpaper viewer opened on one image URL from StandInServer. The first
 * waits for the PhotoView to get a drawable and checks that clicks toggle the top and bottom bars.
 * The second, with Wallpapers installed as a shadow, saves the image and reads the saved path back
 * out of the dialog message. It then drives the set-wallpaper flow twice: cancelling the range
 * choice, then confirming it and checking what Wallpapers recorded.
 */
package com.eltelio.favorite.ui.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltelio.favorite.R;
import com.eltelio.favorite.StandInServer;
import com.eltelio.favorite.Wallpapers;
import com.github.chrisbanes.photoview.PhotoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {

    @After
    public void tearDown() {
        // Glide keeps a process-wide instance; tearing it down keeps one test's loads and caches
        // out of the next.
        Glide.tearDown();
    }

    // The viewer loads the picture and a tap hides, then shows, both bars.
    @Test
    public void viewerLoadsPictureAndTapTogglesBars() throws Exception {
        StandInServer.start();
        WallpaperActivity activity = open();
        PhotoView photo = activity.findViewById(R.id.wallpaper_photo_view);
        // The picture loads asynchronously, so the test polls until the PhotoView has a drawable.
        StandInServer.waitFor(() -> photo.getDrawable() != null);
        assertEquals(View.GONE, activity.findViewById(R.id.wallpaper_progress_bar).getVisibility());
        View top = activity.findViewById(R.id.wallpaper_relative_layout);
        View bottom = activity.findViewById(R.id.wallpaper_linear_layout);
        // The first click hides both bars as INVISIBLE rather than GONE, and the second click
        // shows them again.
        for (int state : new int[]{View.INVISIBLE, View.VISIBLE}) {
            photo.performClick();
            assertEquals(state, top.getVisibility());
            assertEquals(state, bottom.getVisibility());
        }
    }

    // Save shows where the file is; set: a dismissed choice closes the progress, lock screen sets it.
    @Test
    @Config(shadows = Wallpapers.class)
    public void saveShowsFileAndSetPutsLockScreenWallpaper() throws Exception {
        // SET is a static list that lives across tests, so it is emptied before this test records
        // into it.
        Wallpapers.SET.clear();
        StandInServer.start();
        // Storage permissions are granted up front so saving is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WallpaperActivity activity = open();
        String location = activity.getString(R.string.file_location);
        activity.findViewById(R.id.wallpaper_save).performClick();
        idle();
        StandInServer.waitFor(() -> message().startsWith(activity.getString(R.string.download_success)));
        // The path is whatever follows the file_location label; for example, a message of success
        // text, then the label, then "/sd/3.png" gives File("/sd/3.png").
        File file = new File(message().substring(message().indexOf(location) + location.length()));
        // A non-empty file shows the image bytes were actually written.
        assertTrue(file.length() > 0);

        activity.findViewById(R.id.wallpaper_set_wallpaper).performClick();
        idle();
        assertEquals(activity.getString(R.string.choose_wallpaper_range), message());
        ProgressDialog progress = progress();
        assertTrue(progress.isShowing());
        // Cancelling the range choice must also close the progress dialog shown behind it.
        ShadowDialog.getLatestDialog().cancel();
        idle();
        assertFalse(progress.isShowing());

        activity.findViewById(R.id.wallpaper_set_wallpaper).performClick();
        idle();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        StandInServer.waitFor(() -> !Wallpapers.SET.isEmpty());
        // Wallpapers records one entry per set call, as the flag and a number joined by a colon;
        // choosing the positive button gives the lock-screen flag.
        assertEquals(Arrays.asList(WallpaperManager.FLAG_LOCK + ":320"), Wallpapers.SET);
        // progress() is called again because this attempt may have shown a new progress dialog.
        assertFalse(progress().isShowing());
    }

    private static WallpaperActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperActivity.class)
                .putExtra("url", "http://api.service.example/img/3.png");
        // setup() runs the whole create-to-resume lifecycle, so the image load has already started
        // when this returns.
        return Robolectric.buildActivity(WallpaperActivity.class, intent).setup().get();
    }

    private static void idle() {
        // 300 ms of main-looper time lets posted clicks, dialogs and dismissals run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Returns "" rather than null when there is no dialog or it has no standard message view, so
     * the startsWith polls never throw.
     */
    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    private static ProgressDialog progress() {
        List<Dialog> shown = new ArrayList<>(ShadowDialog.getShownDialogs());
        shown.removeIf(dialog -> !(dialog instanceof ProgressDialog));
        // The newest ProgressDialog among all shown dialogs; get(-1) throws if none was shown.
        return (ProgressDialog) shown.get(shown.size() - 1);
    }
}
