/*
 * Checks the nickname and avatar editor against stored preferences. setUp starts StandInServer,
 * stores avatar 2 and the nickname Ann, then builds the activity and looks up its avatar grid and
 * name field. One test taps another avatar, renames and saves, then reads the saved values back
 * through a new Mine tab. The other test clears the name and checks that nothing is stored. The
 * helpers read each grid cell's border width to find the marked avatar, and advance the main
 * looper so posted work runs.
 */
package com.eltelio.favorite.ui.edit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.eltelio.favorite.R;
import com.eltelio.favorite.StandInServer;
import com.eltelio.favorite.ui.mine.MineFragmentTest;
import com.eltelio.favorite.util.AppPreferences;

import de.hdodenhof.circleimageview.CircleImageView;

import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1000dp")
public class EditNicknameAvatarActivityTest {
    private EditNicknameAvatarActivity editor;
    private RecyclerView grid;
    private EditText name;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        StandInServer.loadIndex();
        // ButterKnife's debouncing listener drops clicks while its static enabled flag is false.
        // Setting the flag to true keeps a value left over from an earlier click from swallowing
        // this test's taps.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // The preferences are written before the activity is built, so its first bind shows avatar
        // 2 and Ann.
        AppPreferences.getInstance().setAvatar(2);
        AppPreferences.getInstance().setNickname("Ann");
        editor = Robolectric.buildActivity(EditNicknameAvatarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditNicknameAvatarActivity.class)).setup().get();
        grid = editor.findViewById(R.id.edit_userinfo_recyclerview);
        name = editor.findViewById(R.id.edit_userinfo_edittext);
        idle();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    // Stored avatar marked, a tap marks another, save stores both, returns 11; Mine in a new MainActivity shows them.
    @Test
    public void marksStoredAvatarAndSavesChoice() throws Exception {
        assertEquals("Ann", name.getText().toString());
        assertMarked(2);
        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        idle();
        assertMarked(4);
        name.setText("Bo");
        editor.findViewById(R.id.edit_userinfo_save).performClick();
        assertEquals(11, shadowOf(editor).getResultCode());
        assertTrue(editor.isFinishing());
        // openMine builds a new MainActivity, so this passes only if avatar 4 and Bo were stored,
        // not merely shown in the editor.
        MineFragmentTest.assertShows(MineFragmentTest.openMine(), 4, "Bo");
    }

    // An empty nickname gives the nickname_null toast and stores neither value.
    @Test
    public void emptyNicknameStoresNothing() {
        grid.findViewHolderForAdapterPosition(5).itemView.performClick();
        name.setText("");
        editor.findViewById(R.id.edit_userinfo_save).performClick();
        idle();
        assertEquals(editor.getString(R.string.nickname_null), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        // Avatar 5 was tapped, but the stored avatar must still be 2 because the save was refused.
        assertEquals(2, AppPreferences.getInstance().getAvatar());
        assertEquals("Ann", AppPreferences.getInstance().getNickname(editor));
    }

    private void assertMarked(int index) {
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            CircleImageView cell = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.head_item_image);
            // A marked cell has border width 8 and every other cell has 0. For index 4, cell 4
            // must read 8 and all other cells 0.
            assertEquals(i == index ? 8 : 0, cell.getBorderWidth());
        }
    }

    private static void idle() {
        // Runs the main-looper tasks that fall due within the next 300 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
