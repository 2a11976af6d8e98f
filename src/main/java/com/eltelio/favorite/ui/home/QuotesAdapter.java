/*
 * Binds each quote string, which Glide loads as a bitmap, into a row that shows the image over a
 * blurred copy of it, and puts an ad card on odd positions. Each bind first hides the content and
 * shows a spinner. The Glide callback then reveals the content once the bitmap arrives, after
 * checking the row's tag against recycled rows. It also sizes the image and its surrounding layout
 * to the bitmap's aspect ratio.
 */
package com.eltelio.favorite.ui.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.ybq.android.spinkit.c.d;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.eltelio.favorite.R;
import com.eltelio.favorite.ads.AdManager;
import com.eltelio.favorite.util.BlurUtils;

import java.util.List;

public class QuotesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public QuotesAdapter(Context context, List<String> quotes){
        super(R.layout.item_quotes, quotes);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindQuote(helper, item);
    }

    protected void bindQuote(final BaseViewHolder helper, String quote){
        try {
            final LinearLayout layout=helper.getView(R.id.item_quotes_layout);
            final ProgressBar progress=helper.getView(R.id.item_quotes_progress);
            // A new spinner drawable is built and tinted with line_color on every bind.
            Sprite loadingDrawable = new d();
            loadingDrawable.setColor(context.getResources().getColor(R.color.line_color));
            progress.setIndeterminateDrawable(loadingDrawable);
            final ImageView image=helper.getView(R.id.item_quotes_image);
            final ImageView background=helper.getView(R.id.item_quotes_bg);
            Log.e("time-start"+helper.getAdapterPosition(), ""+System.currentTimeMillis());
            // Content starts hidden with only the spinner visible, so a recycled row shows no old
            // image while the new one loads.
            progress.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
            background.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            // The row remembers its quote, so a load left over from an earlier bind is ignored.
            image.setTag(R.id.item_quotes_image, quote);
            Glide.with(context)
                    .asBitmap()
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .load(quote)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Calling equals on quote means a tag that has been cleared to null
                            // simply fails the match and drops the result.
                            if (!quote.equals(image.getTag(R.id.item_quotes_image))) {
                                return;
                            }
                            background.setImageBitmap(BlurUtils.downscaleBlur(resource, 10));
                            ViewGroup.LayoutParams imageLayoutParams = image.getLayoutParams();
                            // Width keeps the bitmap's aspect ratio at the row's fixed height: a
                            // height of 300 with an 800 by 600 bitmap gives 300*800/600 = 400, and
                            // multiplying before the integer division keeps the fraction from
                            // being lost.
                            imageLayoutParams.width=imageLayoutParams.height*resource.getWidth() / resource.getHeight();
                            image.setLayoutParams(imageLayoutParams);
                            image.setImageBitmap(resource);
                            Log.e("time-end"+helper.getAdapterPosition(), ""+System.currentTimeMillis());
                            progress.setVisibility(View.GONE);
                            image.setVisibility(View.VISIBLE);
                            background.setVisibility(View.VISIBLE);
                            layout.setVisibility(View.VISIBLE);
                            // The outer layout takes the image's width so the two line up.
                            ViewGroup.LayoutParams layoutLayoutParams = layout.getLayoutParams();
                            layoutLayoutParams.width=imageLayoutParams.width;
                            layout.setLayoutParams(layoutLayoutParams);
                        }
                    });
            // Taps on detail, save and set-wallpaper are registered as child clicks with
            // BaseQuickAdapter rather than handled here.
            helper.addOnClickListener(R.id.item_quotes_detail)
                    .addOnClickListener(R.id.item_quotes_save)
                    .addOnClickListener(R.id.item_quotes_set_wallpaper);

            CardView cardView=helper.getView(R.id.item_quotes_card);
            RelativeLayout adContainer=helper.getView(R.id.item_quotes_ad);
            // Clearing the container first keeps a recycled row from showing the ad of its
            // previous position.
            adContainer.removeAllViews();
            cardView.setVisibility(View.GONE);
            // odd rows carry an ad card
            if (helper.getAdapterPosition()%2==1){
                // Positions 1, 3, 5 and so on reach here; an unset position of -1 gives -1 % 2 ==
                // -1 in Java and so shows no ad.
                cardView.setVisibility(View.VISIBLE);
                AdManager.showRandomSlotNineOrTen(context ,adContainer);
            }
        }catch (Exception e){
            // Any failure while binding is only printed, and the row stays in whatever state it
            // had reached.
            e.printStackTrace();
        }
    }
}
