/*
 * Lets the user edit a stored nickname and choose an avatar from a fixed set of images, then saves
 * both to AppPreferences and closes. onCreate fills the nickname field and builds one AvatarItem
 * per entry of avatarRes, giving the stored index a border. Taps on the three-column grid move
 * that border and update selectedIndex. The save button writes selectedIndex and the field's text,
 * then finishes with result code 11. Creation also calls AdManager for a queued ad and for a
 * banner in adView.
 */
package com.eltelio.favorite.ui.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltelio.favorite.R;
import com.eltelio.favorite.ads.AdManager;
import com.eltelio.favorite.util.AppPreferences;
import com.eltelio.favorite.util.Defaults;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EditNicknameAvatarActivity extends AppCompatActivity {

    @BindView(R.id.edit_userinfo_toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit_userinfo_edittext)
    EditText nicknameEdit;
    @BindView(R.id.edit_userinfo_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.edit_userinfo_banner_ad)
    ViewGroup adView;

    /**
     * Starts true and is cleared on the first successful save, so later taps on save do nothing
     * while the activity finishes; an empty nickname leaves it true so the user can retry.
     */
    private boolean saving = true;
    private ItemAdapter adapter;
    private List<AvatarItem> avatars = new ArrayList<>();
    private int[] avatarRes = Defaults.AVATAR_RES;
    /**
     * Read once when the activity is created. If the stored index is outside avatarRes, no cell is
     * highlighted until the user taps one.
     */
    private int selectedIndex = AppPreferences.getInstance().getAvatar();

    /**
     * One grid cell: the image resource to draw and its border width, 8 for the selected cell and
     * 0 otherwise.
     */
    private class AvatarItem {
        private int avatarRes;
        private int borderWidth;
    }

    public class ItemAdapter extends BaseQuickAdapter<AvatarItem, BaseViewHolder> {
        private Context context;
        /**
         * Total width the cells share; onCreate passes the screen width in pixels.
         */
        private int itemWidth;

        public ItemAdapter(Context context, List<AvatarItem> datas, int itemWidth) {
            super(R.layout.item_edit_avatar, datas);
            this.context = context;
            this.itemWidth = itemWidth;
        }

        @Override
        protected void convert(BaseViewHolder helper, AvatarItem item) {
            bindAvatar(helper, item);
        }

        protected void bindAvatar(BaseViewHolder helper, AvatarItem avatarItem) {
            LinearLayout linearLayout = helper.getView(R.id.head_item_layout);
            ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
            // Each cell takes a third of the width to match the three-column grid, e.g. 1080
            // pixels gives 360 per cell.
            params.width = itemWidth / 3;
            linearLayout.setLayoutParams(params);

            CircleImageView imageView = helper.getView(R.id.head_item_image);
            // The border is how selection shows; onAvatarItemClick changes borderWidth and then
            // redraws.
            imageView.setBorderWidth(avatarItem.borderWidth);
            Glide.with(context)
                    .load(avatarItem.avatarRes)
                    .into(imageView);
        }
    }

    @OnClick(R.id.edit_userinfo_save)
    public void click() {
        if (saving) {
            // Empty nickname: show a message and save nothing, not even the avatar.
            if (TextUtils.isEmpty(nicknameEdit.getText().toString())) {
                Toast.makeText(this, getString(R.string.nickname_null), Toast.LENGTH_SHORT).show();
            } else {

                saving = false;
                // Only the index is stored, not the resource id, so its meaning depends on the
                // order of Defaults.AVATAR_RES.
                AppPreferences.getInstance().setAvatar(selectedIndex);
                AppPreferences.getInstance().setNickname(nicknameEdit.getText().toString());
                finishWithResult();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_nickname_avatar);
        ButterKnife.bind(this);

        AdManager.showQueuedAd();

        nicknameEdit.setText(AppPreferences.getInstance().getNickname(this));

        // Example: with selectedIndex 2, item 2 gets border 8 and every other item 0.
        for (int i = 0; i < avatarRes.length; i++) {
            AvatarItem avatarItem = new AvatarItem();
            avatarItem.avatarRes = avatarRes[i];
            if (i == selectedIndex) {
                avatarItem.borderWidth = 8;
            } else {
                avatarItem.borderWidth = 0;
            }
            avatars.add(avatarItem);
        }

        adapter = new ItemAdapter(this, avatars, getResources().getDisplayMetrics().widthPixels);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onAvatarItemClick);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        AdManager.showSlotEight(this, adView);
    }

    /**
     * Clears every border before setting the tapped one so exactly one cell is marked, then
     * redraws all cells. The choice lives only in selectedIndex until save writes it.
     */
    private void onAvatarItemClick(BaseQuickAdapter avatarAdapter, View view, int position) {
        selectedIndex = position;
        for (int i = 0; i < avatars.size(); i++) {
            avatars.get(i).borderWidth = 0;
        }
        avatars.get(position).borderWidth = 8;
        avatarAdapter.notifyDataSetChanged();
    }

    //结束并返回数据
    private void finishWithResult() {
        // Sends result code 11 with an empty Intent, so a caller reading extras gets their
        // defaults.
        setResult(11, new Intent());
        finish();
    }

    /**
     * Returns true for every item; only the home (up) button finishes the activity, and it does so
     * without saving.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }
}
