/*
 * Draws each App in the home screen's app grid as an icon. An entry with an empty package name is
 * a blank slot and gets the generic app image. Otherwise the icon of the installed package is
 * fetched from the PackageManager and loaded through Glide.
 */
package com.eltelio.favorite.ui.home;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltelio.favorite.R;
import com.eltelio.favorite.bean.App;

public class HomeAppAdapter extends BaseQuickAdapter<App, BaseViewHolder> {
    private Context context;

    /**
     * No list is passed here; HomeFragment supplies the data later through setNewData.
     */
    public HomeAppAdapter(Context context) {
        super(R.layout.item_home_app);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, App item) {
        bindApp(helper, item);
    }

    protected void bindApp(BaseViewHolder helper, App item) {
        if (TextUtils.isEmpty(item.getPackageName())) {
            Glide.with(context)
                    .load(R.mipmap.ic_dialog_app)
                    .into((ImageView) helper.getView(R.id.item_app_add));
        } else {
            // getApplicationIcon throws if the package is not installed. The exception is
            // logged, and the slot's image is cleared.
            try {
                Glide.with(context)
                        .load(context.getPackageManager().getApplicationIcon(item.getPackageName()))
                        .into((ImageView) helper.getView(R.id.item_app_add));
            } catch (Exception e) {
                Glide.with(context).clear((ImageView) helper.getView(R.id.item_app_add));
                e.printStackTrace();
            }
        }
    }
}
