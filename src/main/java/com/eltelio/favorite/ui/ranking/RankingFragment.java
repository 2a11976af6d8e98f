/*
 * Shows paged rankings. The first three entries of the first page go into three circular header
 * images, and the rest go into a list fed through RankingAdapter, with pull-to-refresh and
 * load-more. Refresh resets page to 0 and load-more increments it; both ask RankingPresenter,
 * which answers through showRankings. There, page decides whether the data is replaced or
 * appended. Tapping a header image or a row opens, after 200 ms, a dialog offering to copy that
 * ranking's name to the clipboard, and some taps also trigger an ad.
 */
package com.eltelio.favorite.ui.ranking;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltelio.favorite.R;
import com.eltelio.favorite.ads.AdManager;
import com.eltelio.favorite.base.BaseFragment;
import com.eltelio.favorite.bean.Ranking;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The Ranking Fragment show rankings list
 */
public class RankingFragment extends BaseFragment implements View.OnClickListener, RankingView {

    @BindView(R.id.ranking_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.ranking_recycler_view)
    RecyclerView recyclerView;
    /**
     * Zero-based page index sent to the presenter. Page 0 means a fresh load, which showRankings
     * treats as replacing all data.
     */
    private int page = 0;
    /**
     * Entries shown in the header, filled only from a page-0 response.
     */
    private List<Ranking> topRankings = new ArrayList<>();
    /**
     * Passed to the adapter as its data. It is only cleared and appended in place, never
     * reassigned.
     */
    private List<Ranking> rankings = new ArrayList<>();
    /**
     * The three header views, in the same order as topRankings, so view i shows entry i.
     */
    private List<CircleImageView> headerImages = new ArrayList<>();
    private RankingAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragemnt_ranking;
    }

    @Override
    public RankingPresenter createPresenter() {
        return new RankingPresenter();
    }

    @Override
    protected void initData() {
        ((RankingPresenter) getPresenter()).loadRankings(page);
        adapter = new RankingAdapter(getContext(), rankings);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Each of the three header images uses this fragment as its click listener, and onClick
        // tells them apart by id.
        View header = getLayoutInflater().inflate(R.layout.header_ranking, null);
        CircleImageView image1 = header.findViewById(R.id.header_ranking_image_1);
        image1.setOnClickListener(this);
        headerImages.add(image1);
        CircleImageView image2 = header.findViewById(R.id.header_ranking_image_2);
        image2.setOnClickListener(this);
        headerImages.add(image2);
        CircleImageView image3 = header.findViewById(R.id.header_ranking_image_3);
        image3.setOnClickListener(this);
        headerImages.add(image3);
        adapter.addHeaderView(header);
        // Pull-to-refresh restarts from page 0, while reaching the list end fetches the next page.
        refreshLayout.setOnRefreshListener(this::refreshRankings);
        adapter.setOnLoadMoreListener(this::loadNextPage, recyclerView);
        adapter.setOnItemClickListener(this::onItemClick);
        AdManager.closeAndShowSlotFourteen(getContext());
    }

    private void refreshRankings() {
        // Resetting to 0 makes the next showRankings rebuild the header and replace the list.
        page = 0;
        ((RankingPresenter) getPresenter()).loadRankings(page);
    }

    private void loadNextPage() {
        // With the presenter's page size of 20, page 2 requests offset 40.
        page++;
        ((RankingPresenter) getPresenter()).loadRankings(page);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the tapped row's name, and passes position on for the every-third-tap ad check.
        showCopyDialogDelayed(rankings.get(position).name, position);
    }

    @Override
    public void showRankings(List<Ranking> rankings) {
        // Page 0 moves the top three into the header, replaces the list with the rest and stops
        // the refresh spinner. Later pages only end the load-more state before appending.
        if (page == 0) {
            topRankings.clear();
            this.rankings.clear();
            // The top three are copied before the local list is narrowed. For example, a 20-entry
            // first page gives 3 header entries and 17 rows.
            topRankings.addAll(rankings.subList(0, 3));
            showHeaderImages();
            rankings = rankings.subList(3, rankings.size());
            refreshLayout.setRefreshing(false);
        } else {
            adapter.loadMoreComplete();
        }
        // An empty batch turns off load-more. On page 0 this happens when the response holds
        // exactly three entries.
        if (rankings.size() == 0) {
            adapter.loadMoreEnd();
        }
        this.rankings.addAll(rankings);
        // Redraws all rows after the shared list has changed.
        adapter.notifyDataSetChanged();
    }

    private void showHeaderImages() {
        try {
            // Nothing is loaded while no top entries are held, and any exception in the loop is
            // only printed.
            if (topRankings.size() > 0) {
                for (int i = 0; i < headerImages.size(); i++) {
                    Glide.with(getContext())
                            .load(topRankings.get(i).img)
                            .into(headerImages.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCopyDialogDelayed(String content, int position) {
        // Positions 0, 3, 6 and so on trigger the ad. The header images pass 0, 1 and 2, so only
        // the first of them does.
        if (position % 3 == 0) {
            AdManager.recycleAndShowSlotFourteen(getContext());
        }
        // The Handler is created on the calling thread, so the dialog is shown there 200 ms later.
        new Handler().postDelayed(() -> showCopyDialog(content), 200);
    }

    @Override
    public void onClick(View v) {
        // Maps each header image id to its topRankings index, which also serves as the position
        // for the ad check.
        switch (v.getId()) {
            case R.id.header_ranking_image_1:
                showCopyDialogDelayed(topRankings.get(0).name, 0);
                break;
            case R.id.header_ranking_image_2:
                showCopyDialogDelayed(topRankings.get(1).name, 1);
                break;
            case R.id.header_ranking_image_3:
                showCopyDialogDelayed(topRankings.get(2).name, 2);
                break;
        }
    }

    private void showCopyDialog(String content) {
        View view = getLayoutInflater().inflate(R.layout.dialog_web_site, null);
        TextView msg = view.findViewById(R.id.dialog_web_site_hint);
        msg.setText(getString(R.string.copy_to_clipboard) + ":\n" + content);
        // Not cancelable, so the dialog closes only through its cancel or ok button.
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(view)
                .setCancelable(false)
                .create();
        view.findViewById(R.id.dialog_web_site_cancel).setOnClickListener(v -> dismissDialog(dialog, v));
        view.findViewById(R.id.dialog_web_site_ok).setOnClickListener(v -> copyToClipboard(content, dialog, v));
        dialog.show();
    }

    private static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    private void copyToClipboard(String content, AlertDialog dialog, View v) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // A plain-text clip labelled with the package name. The toast then repeats the copied
        // text.
        ClipData clip = ClipData.newPlainText("com.eltelio.favorite", content);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getContext(), content + " " + getString(R.string.has_copy_to_clipboard), Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
