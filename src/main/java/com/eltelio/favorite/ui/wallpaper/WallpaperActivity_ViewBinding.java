/*
 * Connects WallpaperActivity's annotated fields and its click handler to views inside a given root
 * view, and undoes this on unbind. The constructor looks up each view by id and fails at once if
 * one is missing or has the wrong type. Both buttons get a debouncing listener that forwards to
 * click, and those button views are kept so unbind can remove the listeners. unbind works once; a
 * second call throws because target has already been cleared.
 */
package com.eltelio.favorite.ui.wallpaper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.eltelio.favorite.R;

public class WallpaperActivity_ViewBinding implements Unbinder {
    /**
     * Cleared on the first unbind and used as the guard against a second one.
     */
    private WallpaperActivity target;

    /**
     * Kept only so unbind can take the click listeners off these two views.
     */
    private View wallpaperSaveView;
    private View wallpaperSetWallpaperView;

    @UiThread
    public WallpaperActivity_ViewBinding(WallpaperActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field for the error raised when the view is missing or of
        // another type.
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.wallpaper_relative_layout, "field 'relativeLayout'", RelativeLayout.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.wallpaper_linear_layout, "field 'linearLayout'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.wallpaper_toolbar, "field 'toolbar'", Toolbar.class);
        target.photoView = Utils.findRequiredViewAsType(source, R.id.wallpaper_photo_view, "field 'photoView'", PhotoView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.wallpaper_progress_bar, "field 'progressBar'", ProgressBar.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.wallpaper_ad, "field 'adView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.wallpaper_save, "method 'click'");
        wallpaperSaveView = view;
        // A debouncing listener, so rapid repeated taps do not each start click and its delayed
        // permission request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wallpaper_set_wallpaper, "method 'click'");
        wallpaperSetWallpaperView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WallpaperActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Clearing the fields leaves the activity holding no references to the unbound views.
        target.relativeLayout = null;
        target.linearLayout = null;
        target.toolbar = null;
        target.photoView = null;
        target.progressBar = null;
        target.adView = null;

        // Removing the listeners stops the views from pointing back at the activity through the
        // anonymous classes.
        wallpaperSaveView.setOnClickListener(null);
        wallpaperSaveView = null;
        wallpaperSetWallpaperView.setOnClickListener(null);
        wallpaperSetWallpaperView = null;
    }
}
