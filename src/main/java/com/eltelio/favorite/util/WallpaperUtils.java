/*
 * Sets a bitmap as the home-screen wallpaper, the lock-screen wallpaper or both through
 * WallpaperManager. The three public calls differ only in the flag they pass to one shared setter.
 */
package com.eltelio.favorite.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import java.io.IOException;

public class WallpaperUtils {
    public static void setWallpaper(Context context, Bitmap bitmap) {
        setBitmap(context, bitmap, WallpaperManager.FLAG_SYSTEM);
    }

    public static void setLockScreenWallpaper(Context context, Bitmap bitmap) {
        setBitmap(context, bitmap, WallpaperManager.FLAG_LOCK);
    }

    public static void setWallpaperBoth(Context context, Bitmap bitmap) {
        setBitmap(context, bitmap, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
    }

    /**
     * Before Android N the flags are not supported, and the bitmap becomes the desktop wallpaper.
     */
    private static void setBitmap(Context context, Bitmap bitmap, int which) {
        WallpaperManager manager = WallpaperManager.getInstance(context);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // A null crop uses the whole bitmap, true allows it to be backed up, and which
                // picks home, lock or both.
                manager.setBitmap(bitmap, null, true, which);
            } else {
                manager.setBitmap(bitmap);
            }
        } catch (IOException e) {
            // Failures are only printed, so callers get no sign that the wallpaper was not set.
            e.printStackTrace();
        }
    }
}
