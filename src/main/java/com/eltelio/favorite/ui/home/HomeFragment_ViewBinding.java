/*
 * Binds a HomeFragment's refresh layout, list and image view from an inflated view tree, and sends
 * taps on the image view to the fragment's click method. The constructor fills the fragment's
 * fields and sets the listener; unbind must then be called once to null those fields and detach
 * the listener.
 */
package com.eltelio.favorite.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltelio.favorite.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View helpView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_home_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_home_recyclerview, "field 'recyclerView'", RecyclerView.class);
        // The image view is looked up once and serves both as the fragment's field and as the
        // click source.
        view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'click'");
        target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
        helpView = view;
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
        HomeFragment target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.imageView = null;

        helpView.setOnClickListener(null);
        helpView = null;
    }
}
