/*
 * Binds each Ranking to a list row. The row shows a position number, the name and a circular icon
 * that Glide loads. On rows whose adapter position is a multiple of eight, the row's ad container
 * is filled by AdManager. The fragment passes in its own list as the data, and it only edits that
 * list in place.
 */
package com.eltelio.favorite.ui.ranking;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltelio.favorite.R;
import com.eltelio.favorite.ads.AdManager;
import com.eltelio.favorite.bean.Ranking;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Adapter for ranking list
 */
public class RankingAdapter extends BaseQuickAdapter<Ranking, BaseViewHolder> {

    /**
     * Held for the adapter's lifetime and used for Glide image loads and for showing ads.
     */
    private Context context;

    /**
     * Instantiates a new ranking adapter.
     *
     * @param context the context
     */
    public RankingAdapter(Context context, List<Ranking> rankings) {
        // Each row is inflated from item_ranking.
        super(R.layout.item_ranking, rankings);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Ranking item) {
        bindRanking(helper, item);
    }

    protected void bindRanking(final BaseViewHolder baseViewHolder, Ranking ranking) {
        // The top three rankings are shown in the header, so list rows start after them
        baseViewHolder.setText(R.id.item_ranking_position, String.valueOf(baseViewHolder.getPosition() + 3))
                .setText(R.id.item_ranking_name, ranking.name);
        // The image from ranking.img replaces whatever the reused icon view showed before.
        Glide.with(context)
                .load(ranking.img)
                .into((CircleImageView) baseViewHolder.getView(R.id.item_ranking_icon));
        RelativeLayout container = baseViewHolder.getView(R.id.item_ranking_ad);
        // Rows are reused, so the ad container is emptied and hidden first. Without this, an ad
        // from an earlier binding would stay on a row that should have none.
        container.removeAllViews();
        container.setVisibility(View.GONE);
        // Every eighth row carries an ad
        if (baseViewHolder.getAdapterPosition() % 8 == 0) {
            // Adapter positions 0, 8, 16 and so on pass the check. The container is made visible
            // before AdManager fills it.
            container.setVisibility(View.VISIBLE);
            AdManager.showRandomSlot(context, container);
        }
    }
}
