package com.eltelio.favorite;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.eltelio.favorite.bean.Index;
import com.eltelio.favorite.ui.splash.SplashPresenter;
import com.eltelio.favorite.util.AppPreferences;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in API server from stubs/server once for the test JVM (it stops with it), and
 * waits for the app's background work while running the main looper.
 */
public final class StandInServer {
    public static final int PORT = Integer.getInteger("api.port", 8089);

    private StandInServer() {
    }

    /**
     * Also gives this test's device an Android id, as a real device has.
     */
    public static synchronized void start() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f1c2e7a9b3d4c60");
        if (listening()) {
            return;
        }
        new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/ApiServer.java",
                String.valueOf(PORT), String.valueOf(ProcessHandle.current().pid()))
                .redirectErrorStream(true)
                .redirectOutput(new File("target/api-server.log"))
                .start();
        for (int i = 0; i < 600 && !listening(); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean listening() {
        try (Socket ignored = new Socket("127.0.0.1", PORT)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Fetches the index through the app's own SplashPresenter and stores it, as the splash does.
     */
    public static Index loadIndex() throws InterruptedException {
        Index[] loaded = new Index[1];
        SplashPresenter presenter = new SplashPresenter();
        presenter.setView(index -> loaded[0] = index);
        presenter.loadIndex();
        waitFor(() -> loaded[0] != null);
        AppPreferences.getInstance().setIndex(loaded[0]);
        return loaded[0];
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting");
    }
}
