/*
 * Binds each Site to an item_website row. The row shows the URL text and the icon loaded with
 * Glide, and sets whether the move-up button and an extra layout are visible. Taps on the menu
 * button and the move-up button are passed to whatever child-click listener is set on the adapter,
 * which WebSiteListActivity supplies.
 */
package com.eltelio.favorite.ui.websitelist;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltelio.favorite.R;
import com.eltelio.favorite.bean.Site;

import java.util.List;

public class WebSiteAdapter extends BaseQuickAdapter<Site, BaseViewHolder> {

    private Context context;

    public WebSiteAdapter(Context context, List<Site> sites) {
        super(R.layout.item_website, sites);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Site site) {
        try {
            viewHolder
                    .setText(R.id.item_website_url, site.getUrl());
            Glide.with(context).load(site.getIcon()).into((ImageView) viewHolder.getView(R.id.item_website_image));

            // Registering these ids sends taps on them to OnItemChildClickListener together with
            // the row position.
            viewHolder.addOnClickListener(R.id.item_website_btn);
            viewHolder.addOnClickListener(R.id.item_website_up);
            // The up button shows only on a site whose showBtn flag is set; the list activity sets
            // that flag on the selected row.
            if (site.isShowBtn()) {
                viewHolder.getView(R.id.item_website_up).setVisibility(View.VISIBLE);
            } else {
                viewHolder.getView(R.id.item_website_up).setVisibility(View.GONE);
            }
            // Adapter position counts header rows, so with one header this is the sixth site.
            // Every other row hides the layout, and the else branch resets rows that are reused.
            if (viewHolder.getAdapterPosition() == 6) {
                viewHolder.getView(R.id.item_website_layout).setVisibility(View.VISIBLE);
            } else {
                viewHolder.getView(R.id.item_website_layout).setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
