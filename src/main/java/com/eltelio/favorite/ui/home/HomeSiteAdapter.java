/*
 * Shows each Site in an item_home_site row by loading its icon with Glide into item_site_image.
 */
package com.eltelio.favorite.ui.home;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltelio.favorite.R;
import com.eltelio.favorite.bean.Site;

public class HomeSiteAdapter extends BaseQuickAdapter<Site, BaseViewHolder> {
    public Context context;
    public HomeSiteAdapter(Context context){
        super(R.layout.item_home_site);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Site item) {
        bindSite(helper, item);
    }

    protected void bindSite(BaseViewHolder helper, Site site){
        // A site with a null icon gets the bundled ic_dialog_site image instead, so every bind
        // starts a load into the row's image view.
        if (site.getIcon() == null){
            Glide.with(context).load(R.mipmap.ic_dialog_site).into((ImageView) helper.getView(R.id.item_site_image));
        }else {
            Glide.with(context).load(site.getIcon()).into((ImageView) helper.getView(R.id.item_site_image));
        }
    }
}
