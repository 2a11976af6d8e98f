/*
 * Shows one wallpaper image, taken from the "url" intent extra, in a zoomable view and lets the
 * user save it or set it as wallpaper. Both buttons go through click, which shows an ad and then,
 * after a short delay, asks for storage permission. Once permission is granted, save downloads
 * with type 0 and set-wallpaper opens a chooser for lock screen (1), both (2) or desktop (3). The
 * presenter calls onDownloadSuccess with the same type, or showDownloadFailed. progressDialog is
 * shared by both paths, and wallpaperSet decides whether closing the chooser also closes it.
 */
package com.eltelio.favorite.ui.wallpaper;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.eltelio.favorite.R;
import com.eltelio.favorite.ads.AdManager;
import com.eltelio.favorite.base.BaseActivity;
import com.eltelio.favorite.base.BasePresenter;
import com.eltelio.favorite.util.WallpaperUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.File;

public class WallpaperActivity extends BaseActivity implements WallpaperView {

    @BindView(R.id.wallpaper_relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.wallpaper_linear_layout)
    LinearLayout linearLayout;
    @BindView(R.id.wallpaper_toolbar)
    Toolbar toolbar;
    @BindView(R.id.wallpaper_photo_view)
    PhotoView photoView;
    @BindView(R.id.wallpaper_progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.wallpaper_ad)
    RelativeLayout adView;

    /**
     * Read from the intent in initViews and used by every later download; it is null until
     * initViews runs.
     */
    private String imageUrl;
    /**
     * Reset to false when the chooser opens and set to true once any option starts a download.
     * onDialogDismiss reads it so that picking an option leaves the progress dialog up until the
     * download reports back.
     */
    private boolean wallpaperSet = false;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Bound to both the save and set-wallpaper buttons. The ad call runs first, and the permission
     * request is posted 200 ms later on the handler of the current (UI) thread's looper.
     */
    @OnClick({R.id.wallpaper_save, R.id.wallpaper_set_wallpaper})
    public void click(View view) {
        AdManager.closeAndShowSlotSeventeen(this);
        new Handler().postDelayed(() -> requestPermissionAndSave(view), 200);
    }

    /**
     * The clicked view's id picks the action only after storage permission is granted. On denial
     * only a toast is shown and nothing is downloaded.
     */
    private void requestPermissionAndSave(View view) {
        AndPermission.with(WallpaperActivity.this).runtime().permission(Permission.Group.STORAGE).onGranted(permissions -> {
            switch (view.getId()) {
                case R.id.wallpaper_save:
                    showProgress(0);
                    ((WallpaperPresenter) getPresenter()).downloadWallpaper(imageUrl, 0);
                    break;
                case R.id.wallpaper_set_wallpaper:
                    // The progress dialog opens before the chooser and stays behind it. If the
                    // chooser closes without a choice, onDialogDismiss removes it.
                    showProgress(1);
                    showSetWallpaperDialog(imageUrl);
                    break;
            }
        }).onDenied(permissions -> {
            Toast.makeText(WallpaperActivity.this, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
        }).start();
    }

    public WallpaperPresenter newPresenter() {
        return new WallpaperPresenter();
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallpaper;
    }

    @Override
    public void initViews() {
        AdManager.showNextQueuedAd();

        // Top padding equals the status bar height, or 0 if the system dimension is not found, so
        // the top bar's content sits below the status bar.
        relativeLayout.setPadding(0, getStatusBarHeight(), 0, 0);
        imageUrl = getIntent().getStringExtra("url");
        // A SimpleTarget receives the drawable, so it is set on the PhotoView by hand. The spinner
        // is hidden only inside onResourceReady, that is, only when the load succeeds.
        Glide.with(this).load(imageUrl).into(new SimpleTarget<Drawable>() {

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                photoView.setImageDrawable(resource);
                progressBar.setVisibility(View.GONE);
            }
        });

        // Each tap flips both overlay bars together. INVISIBLE rather than GONE keeps their space,
        // so the image layout does not move.
        photoView.setOnClickListener((view) -> {
            if (relativeLayout.getVisibility() == View.VISIBLE) {
                relativeLayout.setVisibility(View.INVISIBLE);
                linearLayout.setVisibility(View.INVISIBLE);
            } else {
                relativeLayout.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.VISIBLE);
            }
        });

        AdManager.showSlotThree(this, adView);
    }

    @Override
    public void showDownloadFailed() {
        // Closes whichever progress dialog is showing (save or set) before the OK-only failure
        // alert appears.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.download_failed))
                .setNeutralButton(getString(R.string.ok), null)
                .create();
        dialog.show();
    }

    @Override
    public void onDownloadSuccess(File file, int type) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (type == 1) {
            WallpaperUtils.setLockScreenWallpaper(this, BitmapFactory.decodeFile(file.getPath()));
        } else if (type == 2) {
            WallpaperUtils.setWallpaperBoth(this, BitmapFactory.decodeFile(file.getPath()));
        } else if (type == 3) {
            WallpaperUtils.setWallpaper(this, BitmapFactory.decodeFile(file.getPath()));
        } else {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.prompt))
                    .setMessage(getString(R.string.download_success) + "\n\n" + getString(R.string.file_location) + file.getPath())
                    .setPositiveButton(getString(R.string.ok), null)
                    .create();
            dialog.show();
        }
    }

    /**
     * Only one instance is kept. showProgress replaces it, and the download callbacks or the
     * chooser's dismiss close it.
     */
    private ProgressDialog progressDialog;

    /**
     * Any earlier dialog is closed and dropped first, so dialogs never stack. Type 0 shows the
     * downloading text and any other value shows the setting-wallpaper text.
     */
    private void showProgress(int type) {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(this);
        if (type == 0) {
            progressDialog.setMessage(getString(R.string.downloading));
        } else {
            progressDialog.setMessage(getString(R.string.set_wallpapering));
        }
        progressDialog.show();
    }

    /**
     * The lock-screen and both-screens buttons are added only on Android N (API 24) and later.
     * Older versions get only the desktop button.
     */
    private void showSetWallpaperDialog(String imageUrl) {
        wallpaperSet = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(WallpaperActivity.this);
        builder.setTitle(getString(R.string.prompt));
        builder.setMessage(getString(R.string.choose_wallpaper_range));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setPositiveButton(getString(R.string.set_wallpaper_lock_screen), (dialogInterface, i) -> {
                setLockScreenWallpaper(imageUrl, dialogInterface, i);
            });
            builder.setNeutralButton(getString(R.string.set_wallpaper_all), (dialogInterface, i) -> {
                setAllWallpaper(imageUrl, dialogInterface, i);
            });
        }
        builder.setNegativeButton(getString(R.string.set_wallpaper_desktop), (dialogInterface, i) -> {
            setDesktopWallpaper(imageUrl, dialogInterface, i);
        });

        AlertDialog dialog = builder.create();
        // The dismiss listener also runs after a button press, which is why onDialogDismiss checks
        // wallpaperSet rather than always closing the progress dialog.
        dialog.setOnDismissListener(dialogInterface -> onDialogDismiss(dialogInterface));
        dialog.show();
    }

    /**
     * AlertDialog runs the button callback before it dismisses, so wallpaperSet is already true
     * when onDialogDismiss runs. The same holds for the two methods below.
     */
    private void setLockScreenWallpaper(String imageUrl, DialogInterface dialogInterface, int i) {
        ((WallpaperPresenter) getPresenter()).downloadWallpaper(imageUrl, 1);
        wallpaperSet = true;
    }

    private void setAllWallpaper(String imageUrl, DialogInterface dialogInterface, int i) {
        ((WallpaperPresenter) getPresenter()).downloadWallpaper(imageUrl, 2);
        wallpaperSet = true;
    }

    private void setDesktopWallpaper(String imageUrl, DialogInterface dialogInterface, int i) {
        ((WallpaperPresenter) getPresenter()).downloadWallpaper(imageUrl, 3);
        wallpaperSet = true;
    }

    private void onDialogDismiss(DialogInterface dialogInterface) {
        if (!wallpaperSet && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * getIdentifier returns 0 when the system dimension does not exist. In that case the height
     * stays 0 and no padding is added.
     */
    private int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = getResources().getDimensionPixelSize(resourceId);
        }
        return height;
    }
}
