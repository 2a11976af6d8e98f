/*
 * Checks the Mine tab of MainActivity: it shows the stored avatar and nickname, tapping either one
 * opens the editor for request 1, and only result 11 makes it reload. openMine and assertShows are
 * public and static so the editor's test can reuse them after a save. Avatars are compared by
 * drawing both the shown drawable and the expected resource into small bitmaps and comparing their
 * centre pixels, so the check does not depend on drawable identity.
 */
package com.eltelio.favorite.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.bumptech.glide.Glide;
import com.eltelio.favorite.R;
import com.eltelio.favorite.StandInServer;
import com.eltelio.favorite.ui.MainActivity;
import com.eltelio.favorite.ui.edit.EditNicknameAvatarActivity;
import com.eltelio.favorite.util.AppPreferences;
import com.eltelio.favorite.util.Defaults;

import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineFragmentTest {

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    // Stored (default) profile shown; avatar/nickname open the editor (request 1); only result 11 refreshes.
    @Test
    public void showsStoredProfileAndRefreshesOnSavedEdit() throws Exception {
        StandInServer.start();
        StandInServer.loadIndex();
        // Reset so that the two taps below are not dropped by ButterKnife's click debouncer.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        MainActivity main = openMine();
        // With no stored profile, avatar index 0 and the default_nickname string are shown.
        assertShows(main, 0, main.getString(R.string.default_nickname));

        AppPreferences.getInstance().setAvatar(3);
        AppPreferences.getInstance().setNickname("Zed");
        // The preferences now hold avatar 3 and Zed, but a cancelled result must leave the old
        // profile on screen.
        shadowOf(main).receiveResult(openEditor(main, R.id.mine_avatar), Activity.RESULT_CANCELED, null);
        idle();
        assertShows(main, 0, main.getString(R.string.default_nickname));
        // Result 11 makes the fragment reread the preferences, so the new values appear.
        shadowOf(main).receiveResult(openEditor(main, R.id.mine_nickname), 11, new Intent());
        assertShows(main, 3, "Zed");
    }

    private static Intent openEditor(MainActivity main, int tapped) {
        main.findViewById(tapped).performClick();
        idle();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(EditNicknameAvatarActivity.class.getName(), started.intent.getComponent().getClassName());
        // The low 16 bits hold the fragment's own request code; the support library uses the
        // higher bits for the fragment.
        assertEquals(1, started.requestCode & 0xffff);
        return started.intent;
    }

    public static MainActivity openMine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.main_bottom_navigation_bar)).selectTab(2);
        idle();
        return main;
    }

    public static void assertShows(MainActivity main, int avatarIndex, String name) throws Exception {
        ImageView avatar = main.findViewById(R.id.mine_avatar);
        int expected = color(main.getDrawable(Defaults.AVATAR_RES[avatarIndex]));
        // Polls until a drawable exists and its centre colour matches, so both a missing drawable
        // and the wrong avatar keep the wait going.
        StandInServer.waitFor(() -> avatar.getDrawable() != null && color(avatar.getDrawable()) == expected);
        assertEquals(name, ((TextView) main.findViewById(R.id.mine_nickname)).getText().toString());
    }

    private static int color(Drawable drawable) {
        // The drawable is scaled into an 8 by 8 bitmap and pixel (4, 4) is sampled, so two avatars
        // differ only if their centre colours differ.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 8, 8);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(4, 4);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
