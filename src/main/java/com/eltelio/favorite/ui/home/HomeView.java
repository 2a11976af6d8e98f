/*
 * Callbacks HomePresenter uses to report a failed download, a downloaded file with its row
 * position, and a page of quote strings.
 */
package com.eltelio.favorite.ui.home;

import java.io.File;
import java.util.List;

import com.eltelio.favorite.base.BaseView;

public interface HomeView extends BaseView {
    void showError();
    void showFile(File file, int position);
    void showQuotes(List<String> data);
}
