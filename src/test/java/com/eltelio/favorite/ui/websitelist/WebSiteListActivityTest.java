/*
 * Robolectric tests of the site list screen and of Site's equality and ordering. The main test
 * seeds three Site rows in LitePal with positions out of order, then opens the activity on a tall
 * screen so every row is an attached child. It goes through add (empty, failing, succeeding),
 * edit, delete and move-up, then leaves by the back key and by the toolbar. After each change,
 * stored() reloads rows sorted by position and shown() reads the row text, and the two lists must
 * match. The second test uses Site directly as a Comparator and checks its equals.
 */
package com.eltelio.favorite.ui.websitelist;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.*;
import android.widget.*;

import com.bumptech.glide.Glide;
import com.eltelio.favorite.R;
import com.eltelio.favorite.StandInServer;
import com.eltelio.favorite.bean.Site;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class WebSiteListActivityTest {

    @After
    public void tearDown() {
        // Releases Glide's process-wide instance so icon loads do not carry over between tests.
        Glide.tearDown();
    }

    // Order, add (empty, failed check, success), edit, delete, up, toolbar back with change.
    @Test
    public void siteListAddsEditsDeletesMovesAndReturnsChange() throws Exception {
        StandInServer.start();
        StandInServer.loadIndex();
        // Saved in c, a, b order with positions 9, 2, 5, so the list order can only come from
        // position.
        site("http://c.example.com", 9).save();
        site("http://a.example.com", 2).save();
        site("http://b.example.com", 5).save();
        WebSiteListActivity activity = Robolectric.buildActivity(WebSiteListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebSiteListActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.website_list_recycler_view);
        assertEquals(asList("http://a.example.com", "http://b.example.com", "http://c.example.com"), shown(list));

        EditText field = activity.findViewById(R.id.item_website_foot_edit_text);
        View add = activity.findViewById(R.id.item_website_foot_add_btn);
        // An empty field gives the site_not_null toast at once, without waiting on a request.
        field.setText("");
        add.performClick();
        assertEquals(activity.getString(R.string.site_not_null), ShadowToast.getTextOfLatestToast());
        field.setText("nohost");
        add.performClick();
        // "nohost" does reach the server, and its failure code is shown in the toast.
        StandInServer.waitFor(() -> "Site unavailable code=4".equals(ShadowToast.getTextOfLatestToast()));
        // A mixed-case https URL with a path is stored as the lowercased host under http, and the
        // icon URL is built from that host.
        field.setText("https://Blog.Example.com/path");
        add.performClick();
        StandInServer.waitFor(() -> shown(list).size() == 4);
        // The seeded rows take ids 1 to 3, so the new row gets id 4 and position 4, which sorts
        // between positions 2 and 5 at index 1.
        Site added = stored().get(1);
        assertEquals("http://blog.example.com", added.getUrl());
        assertEquals("http://api.service.example/icon/blog.example.com.png", added.getIcon());
        assertEquals(added.getId(), added.getPosition());
        assertEquals(urls(stored()), shown(list));
        // After a successful add, the field is reset to the bare scheme.
        assertEquals("http://", field.getText().toString());

        // Confirming the edit dialog without typing anything gives the modify_not toast.
        edit(list, null);
        assertEquals(activity.getString(R.string.modify_not), ShadowToast.getTextOfLatestToast());
        edit(list, "http://a.example.net");
        assertEquals("http://a.example.net", stored().get(0).getUrl());
        // Adapter position 4 is data row 3, the row with position 9, which is the one the menu
        // below deletes.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        idle();
        menu(list, 3, 1);
        assertEquals(asList("http://a.example.net", "http://blog.example.com", "http://b.example.com"), urls(stored()));
        assertEquals(urls(stored()), shown(list));

        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        // After the row click, the up button on data row 2 is visible; pressing it swaps that row
        // with the one above, so b.example.com moves above blog.example.com.
        View up = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_website_up);
        assertEquals(View.VISIBLE, up.getVisibility());
        up.performClick();
        assertEquals(asList("http://a.example.net", "http://b.example.com", "http://blog.example.com"), urls(stored()));
        assertEquals(urls(stored()), shown(list));

        // The list changed, so leaving gives result code 22 with change=true.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(22, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("change", false));
        // The result is cleared so the toolbar path has to set it again by itself.
        activity.setResult(0, null);
        Toolbar toolbar = activity.findViewById(R.id.website_list_toolbar);
        // The toolbar's navigation button is the first ImageButton found inside it.
        find(toolbar, ImageButton.class).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(22, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("change", false));
    }

    // Site equality (other url contains this one, one way) and order by position.
    @Test
    public void siteEqualityIsOneWayContainsAndOrderIsByPosition() {
        // equals holds when the other URL contains this one, but not the reverse, and is false for
        // any object that is not a Site.
        assertTrue(site("http://a.com", 0).equals(site("http://a.com/news", 0)));
        assertFalse(site("http://a.com/news", 0).equals(site("http://a.com", 0)));
        assertFalse(site("http://a.com", 0).equals("http://a.com"));
        List<Site> sites = asList(site("u7", 7), site("u1", 1), site("u4", 4));
        Collections.sort(sites, new Site());
        assertEquals(asList("u1", "u4", "u7"), urls(sites));
        // Equal positions compare as 0 whatever the URLs are.
        assertEquals(0, new Site().compare(site("u3", 3), site("v3", 3)));
    }

    /**
     * Builds a Site in memory; it is only written to LitePal when save() is called.
     */
    private static Site site(String url, long position) {
        Site site = new Site();
        site.setUrl(url);
        site.setPosition(position);
        return site;
    }

    /**
     * Returns the stored rows in position order, the order the screen is expected to show.
     */
    private static List<Site> stored() {
        List<Site> sites = LitePal.findAll(Site.class);
        Collections.sort(sites, new Site());
        return sites;
    }

    private static List<String> urls(List<Site> sites) {
        List<String> urls = new ArrayList<>();
        sites.forEach(site -> urls.add(site.getUrl()));
        return urls;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Idles first so pending layout runs. Only attached children are read, and rows without a URL
     * view, such as the header and footer, are skipped.
     */
    private static List<String> shown(RecyclerView list) {
        idle();
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView url = list.getChildAt(i).findViewById(R.id.item_website_url);
            if (url != null) {
                urls.add(url.getText().toString());
            }
        }
        return urls;
    }

    private static void menu(RecyclerView list, int position, int item) {
        // The position is a data index; the +1 steps over the header row at adapter position 0.
        list.findViewHolderForAdapterPosition(position + 1).itemView.findViewById(R.id.item_website_btn).performClick();
        idle();
        // The row's menu opens in its own window, so the newest window view is searched for its
        // ListView.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        find(windows.get(windows.size() - 1), ListView.class).performItemClick(null, item, item);
        idle();
    }

    private static void edit(RecyclerView list, String url) {
        // Menu item 0 on data row 0 opens the edit dialog; when url is null, it is confirmed
        // unchanged.
        menu(list, 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (url != null) {
            find(dialog.getWindow().getDecorView(), EditText.class).setText(url);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Depth-first search that checks the view itself, then each child in order, and returns the
     * first match or null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
