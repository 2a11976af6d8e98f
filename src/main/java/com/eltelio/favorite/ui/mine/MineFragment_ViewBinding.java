/*
 * Binds MineFragment's avatar, nickname and ad container from an inflated view tree, and sends
 * taps on the avatar and nickname to the fragment's single click method. The constructor fills the
 * fields and sets both listeners. unbind may run only once; it nulls the fields and removes both
 * listeners.
 */
package com.eltelio.favorite.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltelio.favorite.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    /**
     * Both clickable views are kept so unbind can take their listeners off again.
     */
    private View avatarView;
    private View nicknameView;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.mine_avatar, "field 'avatar' and method 'click'");
        target.avatar = Utils.castView(view, R.id.mine_avatar, "field 'avatar'", CircleImageView.class);
        avatarView = view;
        // The tapped view is forwarded to click, which MineFragment treats the same way for the
        // avatar and the nickname.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_nickname, "field 'nickname' and method 'click'");
        target.nickname = Utils.castView(view, R.id.mine_nickname, "field 'nickname'", TextView.class);
        nicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The ad container has no click handler, so only its field is set.
        target.adNative = Utils.findRequiredViewAsType(source, R.id.mine_ad_native, "field 'adNative'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatar = null;
        target.nickname = null;
        target.adNative = null;

        avatarView.setOnClickListener(null);
        avatarView = null;
        nicknameView.setOnClickListener(null);
        nicknameView = null;
    }
}
