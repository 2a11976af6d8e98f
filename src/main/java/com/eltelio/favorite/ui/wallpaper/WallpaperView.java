/*
 * Callbacks the wallpaper presenter uses to report a failed download, or the downloaded file with
 * its type.
 */
package com.eltelio.favorite.ui.wallpaper;

import com.eltelio.favorite.base.BaseView;

import java.io.File;

public interface WallpaperView extends BaseView {

    void showDownloadFailed();

    void onDownloadSuccess(File file, int type);

}
