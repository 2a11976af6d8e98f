/*
 * Lists the sites stored with LitePal, sorted by Site's compare. The user can add a site through a
 * footer field that the presenter checks, edit or delete one from a popup menu, and move the
 * selected one up a place. The adapter shows the sites list directly, so every change writes to
 * the database and then refreshList reloads that same list in place. checkedPosition and
 * currentPosition track which row has its up button shown. The changed flag is returned as the
 * activity result when leaving by home or back.
 */
package com.eltelio.favorite.ui.websitelist;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltelio.favorite.R;
import com.eltelio.favorite.ads.AdManager;
import com.eltelio.favorite.base.BaseActivity;
import com.eltelio.favorite.base.BasePresenter;
import com.eltelio.favorite.bean.Site;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class WebSiteListActivity extends BaseActivity
        implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, WebSiteListView {

    @BindView(R.id.website_list_toolbar)
    Toolbar toolbar;
    @BindView(R.id.website_list_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.website_list_ad)
    RelativeLayout adView;

    private WebSiteAdapter adapter;
    private EditText footerEditText;
    private ProgressDialog progressDialog;

    /**
     * The adapter holds this same list instance, so it is cleared and refilled rather than
     * replaced.
     */
    private List<Site> sites = new ArrayList<>();
    /**
     * Set to true by every refreshList and returned under "change" by finishWithResult.
     */
    private boolean changed = false;
    // 当前页面选中的Position，默认为0，即未选中
    private int checkedPosition = 0;
    // 需要更新位置的页面
    private int currentPosition = 0;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public WebSiteListPresenter newPresenter() {
        return new WebSiteListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_website_list;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.site_list);
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void initViews() {
        // The ad shows unless the caller passes "ad" as false; a missing extra counts as true.
        if (getIntent().getBooleanExtra("ad", true)) {
            AdManager.showPendingAd();
        }

        List<Site> webSiteList = LitePal.findAll(Site.class);
        // Collections.sort here requires Site to also be a Comparator, so a throwaway instance
        // supplies the order.
        Collections.sort(webSiteList, new Site());
        sites.addAll(webSiteList);

        adapter = new WebSiteAdapter(this, sites);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);

        View headerView = getLayoutInflater().inflate(R.layout.item_website_header, null);
        adapter.addHeaderView(headerView);

        View footerView = getLayoutInflater().inflate(R.layout.item_website_footer, null);
        footerEditText = footerView.findViewById(R.id.item_website_foot_edit_text);
        // The field is prefilled, so the empty check in onClick fires only if the user clears it.
        footerEditText.setText("http://");
        footerView.findViewById(R.id.item_website_foot_add_btn).setOnClickListener(this);
        adapter.addFooterView(footerView);

        AdManager.showSlotOne(this, adView);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.item_website_foot_add_btn) {
            if (TextUtils.isEmpty(footerEditText.getText().toString())) {
                Toast.makeText(this, getString(R.string.site_not_null), Toast.LENGTH_SHORT).show();
            } else {
                // This dialog is closed by onAddSuccess or onAddFailed once the presenter answers.
                progressDialog = new ProgressDialog(WebSiteListActivity.this);
                progressDialog.setMessage(getString(R.string.check_site));
                progressDialog.show();
                ((WebSiteListPresenter) getPresenter()).checkUrl(footerEditText.getText().toString());
            }
        }
    }

    /**
     * A tap on a row other than currentPosition first clears that row's flag. For any position but
     * 0, the flag then moves from checkedPosition to the tapped row. For example, after moving row
     * 3 up, both positions are 2, and tapping row 4 clears row 2 and flags row 4. Position 0 never
     * gets the up button, so moveUp always has a row above it.
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (currentPosition != position) {
            sites.get(currentPosition).setShowBtn(false);
            baseQuickAdapter.notifyDataSetChanged();
        }

        if (position == 0) {
            return;
        }

        sites.get(checkedPosition).setShowBtn(false);
        checkedPosition = position;
        sites.get(position).setShowBtn(true);
        baseQuickAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        switch (view.getId()) {
            case R.id.item_website_btn:
                showItemMenu(view, position);
                break;
            case R.id.item_website_up:
                moveUp(position);
                break;
        }
    }

    /**
     * Swaps the stored position values of this site and the one above, saves both, then reloads.
     * If it moved to row 0, nothing stays selected, because 0 means no selection. Otherwise the
     * row at position - 1, which is this site after the reload, stays selected so it can be moved
     * again.
     */
    private void moveUp(int position) {
        Site currentSite = sites.get(position);
        Site previousSite = sites.get(position - 1);
        long temp = currentSite.getPosition();
        currentSite.setPosition(previousSite.getPosition());
        previousSite.setPosition(temp);
        previousSite.save();
        currentSite.setShowBtn(false);
        currentSite.save();
        if (position == 1) {
            refreshList(0);
        } else {
            refreshList(position - 1);
        }
    }

    /**
     * Reloads all sites from the database and marks the list as changed. A currentPosition of 0
     * means no row is highlighted after the reload. The checked row follows it.
     */
    private void refreshList(int currentPosition) {
        // Both trackers point at the same row so the next onItemClick clears the right flag.
        this.currentPosition = currentPosition;
        checkedPosition = currentPosition;
        changed = true;
        sites.clear();
        List<Site> webSites = LitePal.findAll(Site.class);
        Collections.sort(webSites, new Site());
        if (currentPosition != 0) {
            // The index refers to the freshly sorted list, which is why the flag is set on the
            // reloaded objects before they go into sites.
            webSites.get(currentPosition).setShowBtn(true);
        }
        sites.addAll(webSites);
        adapter.notifyDataSetChanged();
    }

    /**
     * Edit opens a dialog prefilled with the URL. Unchanged text only shows a toast; new text is
     * saved and the list reloads. Delete removes the database row and reloads. Both reload with 0,
     * which clears the selection.
     */
    private void showItemMenu(View view, int position) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.website_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener((item) -> {
            switch (item.getItemId()) {
                case R.id.edit:
                    EditText editText = new EditText(this);
                    editText.setText(sites.get(position).getUrl());
                    AlertDialog dialog = new AlertDialog.Builder(view.getContext())
                            .setTitle(getString(R.string.modify_site))
                            .setView(editText)
                            .setPositiveButton(getString(R.string.ok), (dialogInterface, which) -> {
                                Site site = sites.get(position);
                                if (site.getUrl().equals(editText.getText().toString())) {
                                    Toast.makeText(view.getContext(), getString(R.string.modify_not),
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    site.setUrl(editText.getText().toString());
                                    site.save();
                                    refreshList(0);
                                    Toast.makeText(view.getContext(), getString(R.string.modify_success),
                                            Toast.LENGTH_SHORT).show();
                                }
                            })
                            .setNegativeButton(getString(android.R.string.cancel), null)
                            .create();
                    dialog.show();
                    break;
                case R.id.delete:
                    sites.get(position).delete();
                    refreshList(0);
                    break;
            }
            return true;
        });
        popupMenu.show();
    }

    @Override
    public void onAddSuccess(String url, String icon) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (footerEditText != null) {
            footerEditText.setText("http://");
        }
        Site webSite = new Site();
        webSite.setUrl(url);
        webSite.setIcon(icon);
        webSite.save();
        // 先保存以获得id，再用id作为排序位置
        webSite.setPosition(webSite.getId());
        webSite.save();
        refreshList(0);
    }

    @Override
    public void onAddFailed(int code) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // -1 comes from the presenter when no server URL is stored or the request fails. Any other
        // code is the server's own and is shown in the toast.
        if (code == -1) {
            Toast.makeText(this, getString(R.string.site_illegal), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.site_unavailable) + " code=" + code, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button ends the activity, but true is returned for every item.
        if (item.getItemId() == android.R.id.home) {
            finishWithResult();
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets the result and finishes, then still passes the key to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The caller receives result code 22 with the "change" boolean, which tells it whether any
     * site was added, edited, deleted or moved.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("change", changed);
        setResult(22, intent);
        finish();
    }
}
