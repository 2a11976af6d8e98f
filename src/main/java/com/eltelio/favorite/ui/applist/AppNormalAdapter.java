package com.eltelio.favorite.ui.applist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltelio.favorite.R;
import com.eltelio.favorite.bean.App;

import java.util.List;

/**
 * Shows one installed app per row with its icon, its name and an add button.
 */
public class AppNormalAdapter extends BaseQuickAdapter<App,BaseViewHolder> {
    private Context context;

    public AppNormalAdapter(Context context,List<App> apps){
        super(R.layout.item_app_normal,apps);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, App app) {
        bindView(viewHolder,app);
    }

    protected void bindView(BaseViewHolder viewHolder, App app) {
        ImageView imageView = viewHolder.getView(R.id.item_app_normal_image);
        try {
            // Throws for a package that is no longer installed. The catch below then clears the
            // icon; the rest of the row is bound either way.
            Drawable drawable = context.getPackageManager().getApplicationIcon(app.getPackageName());
            Glide.with(context).load(drawable).into(imageView);
        } catch (Exception e) {
            Glide.with(context).clear(imageView);
            e.printStackTrace();
        }
        // An empty name clears the recycled text.
        if(!TextUtils.isEmpty(app.getAppName())){
            viewHolder.setText(R.id.item_app_normal_name, app.getAppName());
        }else {
            viewHolder.setText(R.id.item_app_normal_name, "");
        }
        // Clicks on the add button reach the adapter's item-child listener.
        viewHolder.addOnClickListener(R.id.item_app_normal_add_btn);
    }
}
