/*
 * Lets the user pick installed apps into a chosen list of at most five, stored as App records
 * through LitePal, then reorder them or remove them. Chosen apps show in a RecyclerView placed in
 * the header of the main list. The main list shows the installed apps not yet chosen. The
 * installed-app scan runs on a plain thread, and its result returns to the UI thread through
 * ApplistHandler, which also dismisses the progress dialog. Every edit goes through
 * refreshSelected, which sets changed. Leaving through the toolbar home button or the back key
 * returns result code 11 with that flag.
 */
package com.eltelio.favorite.ui.applist;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltelio.favorite.R;
import com.eltelio.favorite.ads.AdManager;
import com.eltelio.favorite.base.BaseActivity;
import com.eltelio.favorite.bean.App;
import com.eltelio.favorite.util.AppLister;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class AppListActivity extends BaseActivity<AppListPresenter, AppListView> implements AppListView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.app_list_toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_list_recycler_view)
    RecyclerView recyclerViewNormal;
    @BindView(R.id.app_list_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.app_list_ad)
    RelativeLayout adView;

    private AppNormalAdapter normalAdapter;
    private AppSelectedAdapter selectedAdapter;
    private ProgressDialog progressDialog;
    private ApplistHandler handler;
    /**
     * Both lists are the ones the adapters were built with, so they are cleared and refilled in
     * place, never replaced.
     */
    private List<App> selectedApps = new ArrayList<>();
    private List<App> normalApps = new ArrayList<>();
    /**
     * Set by any add, delete or move. Reported to the caller as the "change" extra.
     */
    private boolean changed = false;
    /**
     * currentPosition is the row whose up button a tap last turned on. index is the row
     * refreshSelected last marked after a move.
     */
    private int currentPosition = 0;
    private int index = 0;

    @Override
    public AppListPresenter createPresenter() {
        return new AppListPresenter();
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.app_list);
    }

    @Override
    public void initViews() {
        // The extra defaults to true, so showPendingAd runs unless the caller passes false.
        if (getIntent().getBooleanExtra("ad", true)) {
            AdManager.showPendingAd();
        }


        handler = new ApplistHandler(this);
        refreshLayout.setOnRefreshListener(this);
        normalAdapter = new AppNormalAdapter(this, normalApps);
        selectedAdapter = new AppSelectedAdapter(this, selectedApps);


        recyclerViewNormal.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) recyclerViewNormal.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerViewNormal.setAdapter(normalAdapter);

        // The chosen list lives inside the main list's header, so both scroll together.
        View headerView = getLayoutInflater().inflate(R.layout.item_applist_header, null);
        normalAdapter.addHeaderView(headerView);
        RecyclerView selectedRecyclerView = headerView.findViewById(R.id.item_app_list_header_recycler);
        selectedRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) selectedRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        selectedRecyclerView.setAdapter(selectedAdapter);

        selectedAdapter.setOnItemChildClickListener(this);
        selectedAdapter.setOnItemClickListener(this);
        normalAdapter.setOnItemChildClickListener((adapter, view, position) -> addToSelected(adapter, view, position));

        // The dialog cannot be cancelled. It stays up until the handler receives the scan result.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.detection_application));
        progressDialog.show();

        // Called after both adapters exist, because loadSelectedApps notifies selectedAdapter.
        loadSelectedApps();

        AdManager.showSlotTwo(this, adView);
    }

    private void addToSelected(BaseQuickAdapter adapter, View view, int position) {
        // Five is the cap. At five, the tap only shows a toast.
        if (selectedApps.size() == 5) {
            Toast.makeText(this, getString(R.string.most_size), Toast.LENGTH_SHORT).show();
        } else {
            App app = normalApps.get(position);
            // The first save gives the record its id. position is then set from that id and saved
            // again, so a newly added app gets a position value taken from its own id.
            app.save();
            app.setPosition(app.getId());
            app.save();

            // A full reload also reruns the installed-app scan, so the added app drops out of the
            // main list.
            refreshSelected(-1);
        }

    }

    private void loadSelectedApps() {
        List<App> apps = LitePal.findAll(App.class);
        // App doubles as the comparator that sets the order of the chosen list.
        Collections.sort(apps, new App());
        selectedApps.clear();
        selectedApps.addAll(apps);
        selectedAdapter.notifyDataSetChanged();

        // The thread gets a copy, so it never reads selectedApps while the UI thread changes it.
        List<App> chosenApps = new ArrayList<>(selectedApps);
        new Thread(() -> loadInstalledApps(chosenApps)).start();

    }

    private void loadInstalledApps(List<App> chosenApps) {
        List<App> apps = AppLister.getInstalledApps(this);
        if (chosenApps.size() > 0) {
            // Removal of chosen apps depends on App's equality.
            apps.removeAll(chosenApps);
        }
        Message message = new Message();
        // what = 1 is the only message code the handler acts on.
        message.what = 1;
        message.obj = apps;
        handler.sendMessage(message);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh only stops the spinner. It reloads nothing.
        refreshLayout.setRefreshing(false);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clears the row marked by the last move when a different row is tapped. For example,
        // after moving row 3 up, index is 2. A tap on row 4 hides row 2's button and the button at
        // currentPosition, then shows row 4's button and sets currentPosition to 4.
        if (index != position) {
            selectedApps.get(index).setShowBtn(false);
            adapter.notifyDataSetChanged();
        }
        // Row 0 never gets an up button because it cannot move higher.
        if (position != 0) {
            selectedApps.get(currentPosition).setShowBtn(false);
            currentPosition = position;
            selectedApps.get(position).setShowBtn(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.item_app_selected_delete:
                // Deleting the record and fully reloading returns the app to the main list.
                selectedApps.get(position).delete();
                refreshSelected(-1);
                break;
            case R.id.item_app_selected_up:
                // This class only turns the up button on for rows after 0, so position - 1 is a
                // valid row.
                App currentApp = selectedApps.get(position);
                App previousApp = selectedApps.get(position - 1);
                // Moves the app up by swapping position values with the row above. For example, if
                // rows 2 and 3 hold positions 20 and 30, the app at row 3 takes 20 and the one at
                // row 2 takes 30, and both are saved.
                long temp = currentApp.getPosition();
                currentApp.setPosition(previousApp.getPosition());
                previousApp.setPosition(temp);
                previousApp.save();

                currentApp.setShowBtn(false);
                currentApp.save();
                // The moved app's new row is passed on so it keeps its up button. Row 0 gets none.
                if (position == 1) {
                    refreshSelected(0);
                } else {
                    refreshSelected(position - 1);
                }
                break;
        }

    }

    /**
     * -1 means a full reload, including the installed-app scan, after which no row is marked. Any
     * other value reloads only the chosen apps and shows the up button on that row, except on row 0.
     */
    private void refreshSelected(int index) {
        // Every edit path passes through here, which is what marks the visit as changed.
        changed = true;
        if (index == -1) {
            this.index = 0;
            currentPosition = 0;
            loadSelectedApps();
        } else {
            this.index = index;
            // The list is cleared in place because selectedAdapter holds this same list.
            selectedApps.clear();
            List<App> apps = LitePal.findAll(App.class);
            Collections.sort(apps, new App());
            if (index != 0) {
                // The mark is set on the freshly loaded objects, so marks from earlier loads are
                // dropped.
                apps.get(index).setShowBtn(true);
            }
            selectedApps.addAll(apps);
            selectedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finishWithResult();
        }
        // Every menu item is reported as handled, whether or not it is home.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The result is set before the default back handling runs.
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("change", changed);
        // Result code 11 with "change" tells the caller whether the chosen apps were edited during
        // this visit.
        setResult(11, intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_list;
    }

    /**
     * Created in initViews on the UI thread, so handleMessage runs there and can touch views. The
     * WeakReference keeps a pending message from holding the activity alive.
     */
    private static class ApplistHandler extends Handler {
        WeakReference<AppListActivity> activityRef;

        private ApplistHandler(AppListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            try {
                // If the activity has been collected, get returns null. The exception that follows
                // is caught and printed.
                AppListActivity activity = activityRef.get();
                if (msg.what == 1) {
                    List<App> apps = (List<App>) msg.obj;
                    activity.normalApps.clear();
                    activity.normalApps.addAll(apps);
                    activity.normalAdapter.notifyDataSetChanged();
                    activity.progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
