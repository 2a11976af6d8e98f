/*
 * Binds each chosen App to a row with an icon, a name, and up and delete buttons. The icon comes
 * from the package manager and is loaded through Glide. Both buttons are registered as child
 * clicks, so taps reach the listener the activity sets. The up button shows only when the app's
 * isShowBtn flag is true.
 */
package com.eltelio.favorite.ui.applist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltelio.favorite.R;
import com.eltelio.favorite.bean.App;

import java.util.List;

public class AppSelectedAdapter extends BaseQuickAdapter<App,BaseViewHolder> {
    /**
     * The context supplies the package manager for icons and the Glide request scope.
     */
    private Context context;

    public AppSelectedAdapter(Context context,List<App> apps){
        super(R.layout.item_app_selected,apps);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, App app) {
        bindView(viewHolder,app);
    }

    protected void bindView(BaseViewHolder viewHolder, App app) {
        ImageView imageView = viewHolder.getView(R.id.item_app_selected_image);
        try {
            // If the package has been uninstalled this throws, and the catch clears the icon; the
            // rest of the row is bound either way.
            Drawable drawable = context.getPackageManager().getApplicationIcon(app.getPackageName());
            Glide.with(context).load(drawable).into(imageView);
        } catch (Exception e) {
            Glide.with(context).clear(imageView);
            e.printStackTrace();
        }
        // An empty name is written as an empty string so a recycled row does not keep the old
        // name.
        if(!TextUtils.isEmpty(app.getAppName())){
            viewHolder.setText(R.id.item_app_selected_name, app.getAppName());
        }else {
            viewHolder.setText(R.id.item_app_selected_name, "");
        }
        // Registering these ids routes their taps to the adapter's item-child-click listener, with
        // the row position.
        viewHolder.addOnClickListener(R.id.item_app_selected_up);
        viewHolder.addOnClickListener(R.id.item_app_selected_delete);
        // Both branches are needed because rows are recycled. Setting GONE rather than INVISIBLE
        // also frees the button's space.
        if(app.isShowBtn()){
            viewHolder.getView(R.id.item_app_selected_up).setVisibility(View.VISIBLE);
        }else {
            viewHolder.getView(R.id.item_app_selected_up).setVisibility(View.GONE);
        }
    }
}
