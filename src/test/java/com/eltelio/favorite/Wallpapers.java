package com.eltelio.favorite;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stock ShadowWallpaperManager can't load on this SDK 35 jar; this one records each set as "which:width". */
@Implements(WallpaperManager.class)
public class Wallpapers {
    public static final List<String> SET = new CopyOnWriteArrayList<>();

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect crop, boolean backup, int which) {
        SET.add(which + ":" + bitmap.getWidth());
        return 1;
    }
}
