/*
 * Robolectric tests of the splash screen's two outcomes. The first opens it through the manifest's
 * launcher intent against StandInServer, polls until the index is stored in AppPreferences, checks
 * that nothing has started yet, then advances the main looper clock past the countdown. The second
 * sends every request to a closed local port so the index request fails, destroys one splash early
 * and checks that a second one still opens MainActivity once its countdown ends.
 */
package com.eltelio.favorite.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.eltelio.favorite.R;
import com.eltelio.favorite.StandInServer;
import com.eltelio.favorite.bean.Index;
import com.eltelio.favorite.ui.MainActivity;
import com.eltelio.favorite.util.AppPreferences;
import com.http.client.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.time.Duration;

import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    // The launcher stores the index and opens MainActivity only after both index and countdown.
    @Test
    public void storesIndexThenOpensMainAfterCountdown() throws Exception {
        StandInServer.start();
        Context app = RuntimeEnvironment.getApplication();
        // Resolving the real launcher intent ties the test to the manifest entry, so a changed
        // launcher activity fails the assert below.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start and resume, which is where the index request and the
        // countdown begin.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        // The index arrives on another thread, so the test polls instead of idling the looper.
        StandInServer.waitFor(() -> AppPreferences.getInstance().getIndex() != null);
        Index index = AppPreferences.getInstance().getIndex();
        assertEquals(0, index.code);
        assertEquals(1, index.showAd);
        assertEquals(4, index.banner.size());
        // Even with the index stored, nothing has started yet: MainActivity waits for the
        // countdown as well.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("10s", ((TextView) splash.findViewById(R.id.splash_time)).getText().toString());

        // The main looper is paused under Robolectric, so the countdown only moves when its clock
        // is advanced; 11 s is one second past the 10 s shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("pos", -1));
        assertTrue(splash.isFinishing());
    }

    // When the index request fails (no server) and it ends before the countdown: MainActivity opens with pos -1;
    // a splash left early opens nothing and touches no unbound view.
    @Test
    public void failedIndexOpensMainWithItsPosAndLeftSplashStops() throws Exception {
        // Binding port 0 gets a free port, and closing the socket leaves nothing listening there.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // Every OkGo request now goes through a proxy on that closed port, so the connection is
        // refused.
        OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder()
                .proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closed))).build());
        // No looper time passes between setup and destroy, so this splash never reaches the end of
        // its countdown.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The wait still ends, so an index is stored even when the request fails.
        StandInServer.waitFor(() -> AppPreferences.getInstance().getIndex() != null);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // The default is 0 here, unlike -1 in the first test, so a missing extra would also fail
        // this check.
        assertEquals(-1, shadowOf(splash).getNextStartedActivity().getIntExtra("pos", 0));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
