/*
 * Downloads a wallpaper URL through the shared HTTP client and reports to the view. The type
 * argument is passed back unchanged in onDownloadSuccess so the view knows what to do with the
 * file. Each callback checks getView() first, so a result that arrives after the view is gone is
 * dropped.
 */
package com.eltelio.favorite.ui.wallpaper;

import com.eltelio.favorite.base.BasePresenter;
import com.eltelio.favorite.network.ResultCallback;

import java.io.File;

public class WallpaperPresenter extends BasePresenter<WallpaperView> {
    @Override
    public String[] getRequestTags() {
        return new String[0];
    }

    public void downloadWallpaper(String url, int type) {
        getHttpClient().download(url, new ResultCallback() {

            @Override
            public void onError(String error) {
                if (getView() != null) {
                    getView().showDownloadFailed();
                }
            }

            @Override
            public void onFileDownloaded(File file) {
                if (getView() != null) {
                    getView().onDownloadSuccess(file, type);
                }
            }
        });
    }
}
