/*
 * Presenter for the app list screen. It declares no request tags and returns an empty array.
 */
package com.eltelio.favorite.ui.applist;

import com.eltelio.favorite.base.BasePresenter;

public class AppListPresenter extends BasePresenter<AppListView>{

    @Override
    public String[] getRequestTags() {
        return new String[0];
    }
}
