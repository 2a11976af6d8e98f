/*
 * Assigns the activity's toolbar, recycler view and ad container from the root view, failing at
 * once if any id is missing or has the wrong type. unbind clears these fields. It works once,
 * because target is nulled on the first call and a second call throws. No click handlers are bound
 * here; the activity sets up its own listeners.
 */
package com.eltelio.favorite.ui.websitelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltelio.favorite.R;

public class WebSiteListActivity_ViewBinding implements Unbinder {
    private WebSiteListActivity target;

    @UiThread
    public WebSiteListActivity_ViewBinding(WebSiteListActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.website_list_toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.website_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.website_list_ad, "field 'adView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebSiteListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.adView = null;
    }
}
