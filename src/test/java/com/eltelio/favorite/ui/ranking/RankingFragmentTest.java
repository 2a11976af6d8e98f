/*
 * Checks the ranking tab. setUp reads the full ordered name list directly from the server's
 * /page/list endpoint with limit 100, then opens MainActivity on tab 1 and waits for the first
 * page. The first three names sit in the header images and the list rows start at rank 4. Tapping
 * either one asks to copy the name, and confirming puts it on the clipboard with a toast. A second
 * test pages through load more until an empty page comes back, then refreshes to page 0.
 */
package com.eltelio.favorite.ui.ranking;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.bumptech.glide.Glide;
import com.eltelio.favorite.R;
import com.eltelio.favorite.StandInServer;
import com.eltelio.favorite.ui.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RankingFragmentTest {
    private final List<String> names = new ArrayList<>();
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        String url = StandInServer.loadIndex().url + "/page/list";
        // A direct OkHttp POST outside the app gives the expected rank order to compare against:
        // rank r is names.get(r - 1).
        String body = new OkHttpClient().newCall(new Request.Builder().url(url)
                .post(new FormBody.Builder().add("limit", "100").build()).build()).execute().body().string();
        for (JsonElement e : new JsonParser().parse(body).getAsJsonObject().getAsJsonArray("data")) {
            names.add(e.getAsJsonObject().get("name").getAsString());
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.main_bottom_navigation_bar)).selectTab(1);
        idle();
        list = main.findViewById(R.id.ranking_recycler_view);
        // 18 items are a header at position 0 plus the page 0 rows left after the top three; for
        // example, 20 entries give 1 + 17.
        StandInServer.waitFor(() -> list.getAdapter().getItemCount() == 18);
        idle();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    // Top three in the header images, list from #4; entry and header taps copy the name.
    @Test
    public void showsTopThreeThenListAndCopiesNames() throws Exception {
        int[] heads = {R.id.header_ranking_image_1, R.id.header_ranking_image_2, R.id.header_ranking_image_3};
        for (int id : heads) {
            // Each header image is awaited before any click, since each one is filled in later.
            StandInServer.waitFor(() -> ((ImageView) list.findViewById(id)).getDrawable() != null);
        }
        // Adapter position 1 is the first row after the header and shows rank 4.
        assertRow(1, 4);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The row at position 1 holds rank 4, which is index 3 in names.
        copyAndCheck(names.get(3));
        for (int i = 0; i < 3; i++) {
            list.findViewById(heads[i]).performClick();
            copyAndCheck(names.get(i));
        }
    }

    // Paging: load more appends page 1 (offset 20), an empty page 2 ends loading, refresh reloads page 0.
    @Test
    public void loadsMoreUntilEmptyPageThenRefreshes() throws Exception {
        // rows counts the list rows once every name is loaded, since the first three live in the
        // header.
        int rows = names.size() - 3;
        list.scrollToPosition(17);
        // Scrolling near the end loads page 1, after which the adapter holds one header plus rows
        // items.
        StandInServer.waitFor(() -> list.getAdapter().getItemCount() == rows + 1);
        int[] changes = {0};
        // Counts full data-set changes from here on. The first one after page 1 is awaited as the
        // response to page 2.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        list.scrollToPosition(rows);
        StandInServer.waitFor(() -> changes[0] == 1);
        list.scrollToPosition(rows);
        idle();
        // Position p shows rank p + 3, so position rows shows the last name, rank names.size().
        assertRow(rows, names.size());
        Object fragment = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RankingFragment).findFirst().get();
        // After the empty page 2, page reads 2 and the count is unchanged, so nothing was
        // appended.
        assertEquals(2, (int) ReflectionHelpers.getField(fragment, "page"));
        assertEquals(rows + 1, list.getAdapter().getItemCount());

        SwipeRefreshLayout refresh = main.findViewById(R.id.ranking_refresh);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        // Refresh reloads page 0 only, so the count falls back to 18 and the spinner stops.
        StandInServer.waitFor(() -> list.getAdapter().getItemCount() == 18);
        assertFalse(refresh.isRefreshing());
        list.scrollToPosition(0);
        idle();
        assertRow(1, 4);
    }

    private void assertRow(int adapterPosition, int rank) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(adapterPosition);
        // Checks both the rank label and that the name matches the server's order for that rank.
        assertEquals(String.valueOf(rank), ((TextView) row.itemView.findViewById(R.id.item_ranking_position)).getText().toString());
        assertEquals(names.get(rank - 1), ((TextView) row.itemView.findViewById(R.id.item_ranking_name)).getText().toString());
    }

    private void copyAndCheck(String name) {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The prompt text must end with a newline followed by the name.
        assertTrue(((TextView) dialog.findViewById(R.id.dialog_web_site_hint)).getText().toString().endsWith("\n" + name));
        dialog.findViewById(R.id.dialog_web_site_ok).performClick();
        idle();
        assertEquals(name, main.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(name + " copied to clipboard", ShadowToast.getTextOfLatestToast());
        // Confirming copies the name, shows the toast and closes the prompt.
        assertFalse(dialog.isShowing());
    }

    private static void idle() {
        // Runs the main-looper tasks that fall due within the next 300 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
