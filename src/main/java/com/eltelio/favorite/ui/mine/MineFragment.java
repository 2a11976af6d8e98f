/*
 * Shows the user's avatar, nickname and a native ad, and opens EditNicknameAvatarActivity when
 * either the avatar or the nickname is tapped. initData loads both values from AppPreferences.
 * onActivityResult loads them again when the edit screen returns result code 11 for request 1.
 */
package com.eltelio.favorite.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.eltelio.favorite.R;
import com.eltelio.favorite.ads.AdManager;
import com.eltelio.favorite.base.BaseFragment;
import com.eltelio.favorite.util.AppPreferences;
import com.eltelio.favorite.util.Defaults;
import com.eltelio.favorite.ui.edit.EditNicknameAvatarActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment extends BaseFragment<MinePresenter, MineView> implements MineView {
    @BindView(R.id.mine_avatar)
    CircleImageView avatar;

    @BindView(R.id.mine_nickname)
    TextView nickname;

    @BindView(R.id.mine_ad_native)
    RelativeLayout adNative;

    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @OnClick({R.id.mine_avatar, R.id.mine_nickname})
    public void click(View view){
        AdManager.preloadSlotSixteen(getContext());
        Intent intent = new Intent(getContext(), EditNicknameAvatarActivity.class);
        // Request code 1 is the code onActivityResult checks for.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void initData() {
        // The stored avatar value indexes Defaults.AVATAR_RES, so it must lie within that array's
        // bounds or this throws.
        Glide.with(this)
                .load(Defaults.AVATAR_RES[AppPreferences.getInstance().getAvatar()])
                .into(avatar);
        nickname.setText(AppPreferences.getInstance().getNickname(getContext()));

        AdManager.showSlotSix(getContext(),adNative);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 11 on request 1 refreshes the avatar and nickname; any other result, a
        // cancel included, leaves them as they are.
        if (resultCode==11&&requestCode==1){
            Glide.with(this)
                    .load(Defaults.AVATAR_RES[AppPreferences.getInstance().getAvatar()])
                    .into(avatar);
            nickname.setText(AppPreferences.getInstance().getNickname(getContext()));
        }
    }
}
