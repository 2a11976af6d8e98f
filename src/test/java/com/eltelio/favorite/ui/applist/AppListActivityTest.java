/*
 * Drives AppListActivity against six installed test packages and a LitePal table of chosen apps.
 * The chosen list sits above the installed list, and the two exchange rows on add and delete, with
 * a cap of five chosen apps, an up button on the tapped row and a result for the caller on back. A
 * second test pins the App equality and ordering the list code uses.
 */
package com.eltelio.favorite.ui.applist;

import static com.eltelio.favorite.StandInServer.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.*;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltelio.favorite.R;
import com.eltelio.favorite.bean.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.*;
import java.util.function.Supplier;

/**
 * The tall screen keeps every row attached, since names reads only the RecyclerView's current
 * children.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AppListActivityTest {

    @After
    public void tearDown() {
        // Gives the next test a fresh Glide instance.
        Glide.tearDown();
    }

    // Chosen above installed (chosen left out), add, sixth refused, delete, up, back with change.
    @Test
    public void appListAddsDeletesMovesAndReturnsChange() throws Exception {
        // Installs six launcher packages, labelled A1 to A6.
        for (int i = 1; i <= 6; i++) {
            install("org.test.a" + i);
        }
        // Saved out of order, A3 at position 2 before A1 at 1, so the chosen list must come out
        // sorted by position, not by save order.
        app("org.test.a3", 2).save();
        app("org.test.a1", 1).save();
        AppListActivity activity = Robolectric.buildActivity(AppListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppListActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.app_list_recycler_view);
        RecyclerView chosen = activity.findViewById(R.id.item_app_list_header_recycler);
        Supplier<List<String>> normal = () -> names(list, R.id.item_app_normal_name);
        Supplier<List<String>> selected = () -> names(chosen, R.id.item_app_selected_name);
        // The installed list fills in the background; A2 appearing means it is done.
        waitFor(() -> normal.get().contains("A2"));
        assertEquals(asList("A1", "A3"), selected.get());
        assertTrue(normal.get().containsAll(asList("A2", "A4", "A5", "A6")));
        // Chosen apps are left out of the installed list.
        assertFalse(normal.get().contains("A1") || normal.get().contains("A3"));

        for (String name : asList("A2", "A4", "A5")) {
            button(list, R.id.item_app_normal_name, name, R.id.item_app_normal_add_btn).performClick();
            // Each add moves the row out of the installed list, and waiting lets the move finish
            // before the next lookup by name.
            waitFor(() -> !normal.get().contains(name));
        }
        // Added apps go to the end of the chosen list.
        assertEquals(asList("A1", "A3", "A2", "A4", "A5"), selected.get());
        // With five chosen, a sixth add is refused with the most_size toast.
        button(list, R.id.item_app_normal_name, "A6", R.id.item_app_normal_add_btn).performClick();
        assertEquals(activity.getString(R.string.most_size), ShadowToast.getTextOfLatestToast());

        // Deleting a chosen app puts it back in the installed list.
        button(chosen, R.id.item_app_selected_name, "A3", R.id.item_app_selected_delete).performClick();
        waitFor(() -> normal.get().contains("A3"));
        assertEquals(asList("A1", "A2", "A4", "A5"), selected.get());

        // Row 2 of A1, A2, A4, A5 is A4; tapping it shows its up button.
        chosen.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        View up = button(chosen, R.id.item_app_selected_name, "A4", R.id.item_app_selected_up);
        assertEquals(View.VISIBLE, up.getVisibility());
        // Up swaps A4 with the row above it, A2, both on screen and in the table.
        up.performClick();
        idle();
        assertEquals(asList("A1", "A4", "A2", "A5"), selected.get());
        List<App> stored = LitePal.findAll(App.class);
        // A new App serves as the comparator, ordering by position.
        Collections.sort(stored, new App());
        assertEquals(asList("A1", "A4", "A2", "A5"), appNames(stored));
        // Third in order, A2 holds position 4, so positions are not renumbered densely after the
        // move; a dense count would give 2 or 3.
        assertEquals(4, stored.get(2).getPosition());

        // A lower row tapped, a delete that shrinks the list, another tap; deleting the last one empties the list.
        chosen.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        // The row tapped above, row 3, was A5, so this deletes the tapped row from a list of four.
        button(chosen, R.id.item_app_selected_name, "A5", R.id.item_app_selected_delete).performClick();
        waitFor(() -> normal.get().contains("A5"));
        // Row 1 is now A4, and its up button must show again after the list shrank.
        chosen.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals(View.VISIBLE, button(chosen, R.id.item_app_selected_name, "A4", R.id.item_app_selected_up).getVisibility());
        for (String name : asList("A1", "A4", "A2")) {
            button(chosen, R.id.item_app_selected_name, name, R.id.item_app_selected_delete).performClick();
            waitFor(() -> normal.get().contains(name));
        }
        // Deleting every chosen app leaves the chosen list empty.
        assertEquals(asList(), selected.get());

        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // A key other than back does not finish the activity.
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        // Result code 11 with change set to true tells the caller the chosen list was edited.
        assertEquals(11, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("change", false));
    }

    // App equality (other package name contains this one, one way) as removeAll uses it, and order by position.
    @Test
    public void appEqualityIsOneWayContainsAndOrderIsByPosition() {
        // equals holds when the argument's package name contains this one's, so com.x equals
        // com.x.y but not the reverse.
        assertTrue(new App("com.x").equals(new App("com.x.y")));
        assertFalse(new App("com.x.y").equals(new App("com.x")));
        List<App> installed = new ArrayList<>(asList(app("org.b", 0), app("org.c", 0)));
        // ArrayList.removeAll calls each installed app's equals with the listed app as argument,
        // so org.b is removed and org.c kept.
        installed.removeAll(asList(app("org.b", 0)));
        assertEquals(asList("org.c"), appNames(installed));
        List<App> apps = asList(app("p7", 7), app("p1", 1), app("p4", 4));
        Collections.sort(apps, new App());
        assertEquals(asList("p1", "p4", "p7"), appNames(apps));
        // Equal positions compare as 0 whatever the package names are.
        assertEquals(0, new App().compare(app("p2", 2), app("q2", 2)));
    }

    /**
     * Registers a package with a label, a gray icon and an activity answering MAIN with the
     * launcher category, which is what AppLister's query finds; the label A1 to A6 comes from the
     * package name.
     */
    private static void install(String packageName) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = packageName.replace("org.test.a", "A");
        pm.installPackage(info);
        pm.setApplicationIcon(packageName, new ColorDrawable(Color.GRAY));
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    /**
     * Builds an App with the same A-style name install gives; it is stored only when save is
     * called.
     */
    private static App app(String packageName, long position) {
        App app = new App(packageName);
        app.setAppName(packageName.replace("org.test.a", "A"));
        app.setPosition(position);
        return app;
    }

    private static List<String> appNames(List<App> apps) {
        List<String> names = new ArrayList<>();
        apps.forEach(app -> names.add(app.getAppName()));
        return names;
    }

    private static void idle() {
        // Advances the looper clock by 300 ms so delayed posts run as well as queued ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Idles first, so the rows reflect the last click. A row without the name view gives an empty
     * string, so each index still matches its child position.
     */
    private static List<String> names(RecyclerView list, int nameId) {
        idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(nameId);
            names.add(name == null ? "" : name.getText().toString());
        }
        return names;
    }

    private static View button(RecyclerView list, int nameId, String name, int buttonId) {
        // A name not on screen gives index -1; getChildAt then returns null, and the call throws
        // NullPointerException.
        return list.getChildAt(names(list, nameId).indexOf(name)).findViewById(buttonId);
    }
}
