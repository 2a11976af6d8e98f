/*
 * Runs the app's start path under Robolectric. The splash activity fetches the index from the API
 * server that StandInServer starts, then opens the next activity, and the test walks the Home,
 * Ranking and Mine tabs of MainActivity. It mostly reports what it sees and fails only on a
 * timeout or when no next activity was started.
 */
package com.eltelio.favorite;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.eltelio.favorite.ui.MainActivity;
import com.eltelio.favorite.ui.splash.SplashActivity;
import com.eltelio.favorite.util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start on this machine: the launcher activity under Robolectric against the stand-in
 * API server. Prints what each screen shows and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print("Splash", splash.getWindow().getDecorView());
        // The splash stores the index once its request returns; waitFor keeps running the main
        // looper until then.
        StandInServer.waitFor(() -> AppPreferences.getInstance().getIndex() != null);
        // Moves the paused looper clock 11 seconds ahead so the splash's delayed posts run before
        // the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // Null if the splash started nothing, which makes the next line throw
        // NullPointerException.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash opened: " + next.getComponent().getClassName());

        // Built from the splash's own intent, so MainActivity gets the same extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View decor = main.getWindow().getDecorView();
        RecyclerView feed = main.findViewById(R.id.fragment_home_recyclerview);
        // The feed adapter holds one item besides the pictures, as the count printed below shows,
        // so a count above 1 means pictures have arrived.
        StandInServer.waitFor(() -> feed.getAdapter().getItemCount() > 1);
        // Gives work on other threads real time to finish; the waitFor with a true condition then
        // idles the looper once to deliver the results.
        Thread.sleep(2000);
        StandInServer.waitFor(() -> true);
        print("Main (Home)", decor);
        System.out.println("Feed pictures: " + (feed.getAdapter().getItemCount() - 1));
        // Written before the tab switches, so the PNG shows Home.
        writePng(decor, "target/main-screen.png");
        System.out.println("Wrote target/main-screen.png");
        BottomNavigationBar tabs = main.findViewById(R.id.main_bottom_navigation_bar);
        tabs.selectTab(1);
        // Polls until the Ranking fragment has inflated its list.
        StandInServer.waitFor(() -> main.findViewById(R.id.ranking_recycler_view) != null);
        Thread.sleep(1000);
        StandInServer.waitFor(() -> true);
        print("Main (Ranking)", decor);
        tabs.selectTab(2);
        StandInServer.waitFor(() -> main.findViewById(R.id.mine_nickname) != null);
        print("Main (Mine)", decor);
    }

    private static void print(String screen, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + screen + " ==");
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }

    /**
     * Walks depth-first in child order, so texts come out in layout order. A view that is not
     * VISIBLE hides its whole subtree, and empty texts are skipped.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void writePng(View view, String path) throws Exception {
        // Uses the laid-out size, so a zero width or height makes createBitmap throw; PNG is
        // lossless, so the quality of 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
