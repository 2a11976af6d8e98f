/*
 * Butter Knife view binding for AppListActivity. The constructor looks up the toolbar, the main
 * RecyclerView, the swipe refresh layout and the ad container in the source view and assigns each
 * to its field. unbind sets those fields back to null.
 */
package com.eltelio.favorite.ui.applist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltelio.favorite.R;

public class AppListActivity_ViewBinding implements Unbinder {
  private AppListActivity target;

  @UiThread
  public AppListActivity_ViewBinding(AppListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    // Binding therefore fails at once rather than leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_list_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerViewNormal = Utils.findRequiredViewAsType(source, R.id.app_list_recycler_view, "field 'recyclerViewNormal'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.app_list_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.app_list_ad, "field 'adView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppListActivity target = this.target;
    // Unbinding twice throws. target is cleared before the fields, so the binding cannot be
    // reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerViewNormal = null;
    target.refreshLayout = null;
    target.adView = null;
  }
}
