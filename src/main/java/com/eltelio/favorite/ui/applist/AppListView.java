/*
 * View contract for the app list screen. It adds nothing beyond BaseView.
 */
package com.eltelio.favorite.ui.applist;

import com.eltelio.favorite.base.BaseView;

public interface AppListView extends BaseView{
}
