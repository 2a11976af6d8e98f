/*
 * Runs the home screen: a vertical list of quote image URLs under three header views, one of which
 * holds five-column grids of saved apps and websites. Apps and sites are read from LitePal, sorted
 * and padded to five slots; a blank slot opens the matching picker for a result, and a filled slot
 * confirms, then launches the app or URL. Quotes load page by page through HomePresenter, which
 * reports back through the HomeView callbacks showQuotes, showError and showFile. Saving an image
 * or setting it as wallpaper first asks for storage permission, shows a progress dialog, and has
 * the presenter download the file with a type code that showFile later acts on.
 */
package com.eltelio.favorite.ui.home;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltelio.favorite.R;
import com.eltelio.favorite.ads.AdManager;
import com.eltelio.favorite.base.BaseFragment;
import com.eltelio.favorite.base.BasePresenter;
import com.eltelio.favorite.bean.App;
import com.eltelio.favorite.bean.Site;
import com.eltelio.favorite.ui.applist.AppListActivity;
import com.eltelio.favorite.ui.wallpaper.WallpaperActivity;
import com.eltelio.favorite.ui.websitelist.WebSiteListActivity;
import com.eltelio.favorite.util.WallpaperUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, HomeView {
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.fragment_home_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_home_refresh_layout)
    SwipeRefreshLayout refreshLayout;

    private QuotesAdapter quotesAdapter;
    private HomeAppAdapter appAdapter;
    private HomeSiteAdapter siteAdapter;
    /**
     * Only one progress dialog is kept: showProgress replaces it, and showError, showFile and the
     * wallpaper dialog's dismiss listener close it.
     */
    private ProgressDialog progressDialog;
    private RecyclerView siteRecycler;
    private RecyclerView appRecycler;

    /**
     * apps and sites hold exactly five entries after loadApps and loadSites; quotes is the list
     * QuotesAdapter shows, so changes appear after notifyDataSetChanged.
     */
    private List<App> apps = new ArrayList<>();
    private List<Site> sites = new ArrayList<>();
    private List<String> quotes = new ArrayList<>();
    /**
     * Page of quotes last requested; 0 means the next showQuotes replaces the list rather than
     * appending to it.
     */
    private int page = 0;
    /**
     * Set false when the wallpaper scope dialog opens and true when an option is chosen, so the
     * dismiss listener can tell a choice from a cancel.
     */
    boolean wallpaperSet = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @OnClick(R.id.imageView)
    public void click(View view) {
        AdManager.closeAndShowSlotThirteen(getContext());
    }

    public HomePresenter newPresenter() {
        return new HomePresenter();
    }

    /**
     * Wires the adapters and headers, then fills the app and site grids from storage. appAdapter
     * and siteAdapter must exist before loadApps and loadSites, which call setNewData on them.
     */
    @Override
    protected void initData() {
        ((HomePresenter) getPresenter()).loginUser();
        refreshLayout.setOnRefreshListener(this);
        appAdapter = new HomeAppAdapter(getContext());
        appAdapter.setOnItemClickListener(this::onAppItemClick);
        siteAdapter = new HomeSiteAdapter(getContext());
        siteAdapter.setOnItemClickListener(this::onSiteItemClick);
        quotesAdapter = new QuotesAdapter(getContext(), quotes);

        // Headers stack in the order added: the add button, the app and site navigation grids,
        // then the recommend heading, all above the quotes.
        View head1 = getLayoutInflater().inflate(R.layout.header_home_add, null);
        head1.findViewById(R.id.header_home_add_btn).setOnClickListener(this);
        quotesAdapter.addHeaderView(head1);

        View head2 = getLayoutInflater().inflate(R.layout.header_home_navigation, null);
        head2.findViewById(R.id.header_home_navigation_site_edit).setOnClickListener(this);
        head2.findViewById(R.id.header_home_navigation_app_edit).setOnClickListener(this);
        siteRecycler = head2.findViewById(R.id.header_home_navigation_site);
        appRecycler = head2.findViewById(R.id.header_home_navigation_app);
        quotesAdapter.addHeaderView(head2);

        View head3 = getLayoutInflater().inflate(R.layout.header_home_recommend, null);
        quotesAdapter.addHeaderView(head3);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(quotesAdapter);
        // Five columns, matching the five slots loadApps and loadSites produce.
        appRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
        appRecycler.setAdapter(appAdapter);
        siteRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
        siteRecycler.setAdapter(siteAdapter);

        // Load-more fires when the user is within two items of the end, calling loadNextPage.
        quotesAdapter.setPreLoadNumber(2);
        quotesAdapter.setOnLoadMoreListener(this::loadNextPage, recyclerView);
        // Taps on a quote row itself do nothing; only its child buttons act, through
        // onQuoteItemClick.
        quotesAdapter.setOnItemClickListener(HomeFragment::ignoreItemClick);
        quotesAdapter.setOnItemChildClickListener(this::onQuoteItemClick);

        loadApps();
        loadSites();

        AdManager.preloadSlotThirteen(getContext());

        //广告
        Glide.with(getContext())
                .asGif()
                .load(R.mipmap.ic_ad)
                .into(imageView);

    }

    /**
     * An app with an empty name is a blank slot and opens AppListActivity with request code 1.
     * Even positions (0, 2, 4) also show an ad first and pass ad=true; odd positions pass
     * ad=false. A filled slot shows the jump dialog 200 ms later, with an ad before it on even
     * positions.
     */
    private void onAppItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (TextUtils.isEmpty(apps.get(position).getAppName())) {
            if ((position % 2) == 0) {
                AdManager.showSlotThirteen(getContext());
                startActivityForResult(new Intent(getContext(), AppListActivity.class)
                        .putExtra("ad", true), 1);
            } else {
                startActivityForResult(new Intent(getContext(), AppListActivity.class)
                        .putExtra("ad", false), 1);
            }
        } else {
            if ((position % 2) == 0) {
                AdManager.recycleAndShowSlotThirteen(getContext());
            }

            new Handler().postDelayed(() -> jumpToApp(position), 200);
        }
    }

    /**
     * Confirmation dialog naming the app; it cannot be closed by back or outside taps, only by its
     * two buttons.
     */
    private void jumpToApp(int position) {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_web_site, null);
        TextView hint = dialogView.findViewById(R.id.dialog_web_site_hint);
        hint.setText(getString(R.string.will_jump) + apps.get(position).getAppName());
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(dialogView)
                .setCancelable(false)
                .create();
        dialogView.findViewById(R.id.dialog_web_site_cancel).setOnClickListener((v) -> dismissAppDialog(dialog, v));
        dialogView.findViewById(R.id.dialog_web_site_ok).setOnClickListener((v) -> launchApp(position, dialog, v));
        dialog.show();
    }

    private static void dismissAppDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    private void launchApp(int position, AlertDialog dialog, View v) {
        // A package that is gone, or has no launcher activity, has no launch intent.
        Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(apps.get(position).getPackageName());
        if (intent != null) {
            startActivity(intent);
        }
        // The dialog closes whether or not a launch intent was found.
        dialog.dismiss();
    }

    /**
     * Same scheme as onAppItemClick: an empty URL opens WebSiteListActivity with request code 2,
     * with an ad and ad=true on even positions; otherwise the URL dialog opens after 200 ms. url
     * is read now, so the delayed dialog uses the value at tap time.
     */
    private void onSiteItemClick(BaseQuickAdapter adapter, View view, int position) {
        String url = sites.get(position).getUrl();
        if (TextUtils.isEmpty(url)) {
            if ((position % 2) == 0) {
                AdManager.showSlotThirteen(getContext());
                startActivityForResult(new Intent(getContext(), WebSiteListActivity.class)
                        .putExtra("ad", true), 2);
            } else {
                startActivityForResult(new Intent(getContext(), WebSiteListActivity.class)
                        .putExtra("ad", false), 2);
            }
        } else {
            if ((position % 2) == 0) {
                AdManager.recycleAndShowSlotThirteen(getContext());
            }

            new Handler().postDelayed(() -> showSiteDialog(url), 200);
        }
    }

    private void showSiteDialog(String url) {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_web_site, null);
        TextView hint = dialogView.findViewById(R.id.dialog_web_site_hint);
        hint.setText(getString(R.string.will_jump) + "\n" + url);
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(dialogView)
                .setCancelable(false)
                .create();
        dialogView.findViewById(R.id.dialog_web_site_cancel).setOnClickListener((v) -> dismissSiteDialog(dialog, v));
        dialogView.findViewById(R.id.dialog_web_site_ok).setOnClickListener((v) -> openUrl(url, dialog, v));
        dialog.show();
    }

    private static void dismissSiteDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * The URL goes to whatever activity handles ACTION_VIEW for it.
     */
    private void openUrl(String url, AlertDialog dialog, View v) {
        Uri webPage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webPage);
        startActivity(intent);
        dialog.dismiss();
    }

    /**
     * Advances page before the request, so showQuotes sees a nonzero page and appends. Example:
     * after a refresh page is 0, and the first load-more asks for page 1.
     */
    private void loadNextPage() {
        page++;
        ((HomePresenter) getPresenter()).loadPictures(page);
    }

    private static void ignoreItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * The detail button opens the image in WallpaperActivity; any other child (save or
     * set-wallpaper) triggers an ad, then the permission request 200 ms later.
     */
    private void onQuoteItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.item_quotes_detail) {
            AdManager.preloadSlotSeventeen(getContext());
            startActivity(new Intent(getContext(), WallpaperActivity.class).putExtra("url", quotes.get(position)));
        } else {
            AdManager.recycleAndShowSlotThirteen(getContext());
            new Handler().postDelayed(() -> requestWallpaperPermission(view, position), 200);
        }
    }

    /**
     * Both save and set-wallpaper need storage access; the outcome goes to
     * onWallpaperPermissionGranted or onWallpaperPermissionDenied.
     */
    private void requestWallpaperPermission(View view, int position) {
        AndPermission.with(getContext())
                .runtime() // 申请权限。
                .permission(Permission.Group.STORAGE) // 设置权限，参数为String []。
                .onGranted(data -> onWallpaperPermissionGranted(view, position, data)) // 成功的回调。
                .onDenied(data -> onWallpaperPermissionDenied(data))
                .start();

    }

    /**
     * The tapped button's id picks the action: save downloads at once with type 0, while
     * set-wallpaper shows the scope dialog, whose choice starts the download. Other ids do
     * nothing.
     */
    private void onWallpaperPermissionGranted(View view, int position, List permissions) {
        if (view.getId() == R.id.item_quotes_save) {
            showProgress(0);
            ((HomePresenter) getPresenter()).downloadFile(quotes.get(position), 0);

        } else if (view.getId() == R.id.item_quotes_set_wallpaper) {
            showProgress(1);
            showWallpaperDialog(quotes.get(position));
        }
    }

    private void onWallpaperPermissionDenied(List permissions) {
        Toast.makeText(getContext(), getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
    }

    /**
     * Fills apps with exactly five entries: the first five saved apps after sorting, padded with
     * blank App objects. Example: two saved apps give those two plus three blanks, and none gives
     * five blanks. A new App instance serves as the comparator.
     */
    private void loadApps() {
        apps.clear();
        List<App> savedApps = LitePal.findAll(App.class);
        Collections.sort(savedApps, new App());
        if (savedApps.size() > 0) {
            if (savedApps.size() >= 5) {
                apps.addAll(savedApps.subList(0, 5));
            } else {
                apps.addAll(savedApps);
                for (int i = 0; i < 5 - savedApps.size(); i++) {
                    apps.add(new App());
                }
            }
        } else {
            for (int i = 0; i < 5; i++) {
                apps.add(new App());
            }
        }
        appAdapter.setNewData(apps);
    }

    /**
     * Same five-slot rule as loadApps, applied to sites.
     */
    private void loadSites() {
        sites.clear();
        List<Site> savedSites = LitePal.findAll(Site.class);

        Collections.sort(savedSites, new Site());
        if (savedSites.size() > 0) {
            if (savedSites.size() >= 5) {
                sites.addAll(savedSites.subList(0, 5));
            } else {
                sites.addAll(savedSites);
                for (int i = 0; i < 5 - savedSites.size(); i++) {
                    sites.add(new Site());
                }
            }
        } else {
            for (int i = 0; i < 5; i++) {
                sites.add(new Site());
            }
        }
        siteAdapter.setNewData(sites);
    }

    /**
     * Closes and drops any earlier dialog so only one is on screen. Type 0 shows the downloading
     * message; any other value shows the setting-wallpaper message.
     */
    private void showProgress(int type) {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }

        progressDialog = new ProgressDialog(getContext());
        if (type == 0) {
            progressDialog.setMessage(getString(R.string.downloading));
        } else {
            progressDialog.setMessage(getString(R.string.set_wallpapering));
        }
        progressDialog.show();
    }

    //设置壁纸
    private void showWallpaperDialog(String url) {
        wallpaperSet = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.prompt));
        builder.setMessage(getString(R.string.choose_wallpaper_range));
        // The lock-screen and both-screens options need Android N (API 24) or later, where
        // WallpaperManager can target each screen; older versions offer only the desktop option.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setPositiveButton(getString(R.string.set_wallpaper_lock_screen), (dialogInterface, which) -> setLockScreenWallpaper(url, dialogInterface, which));
            builder.setNeutralButton(getString(R.string.set_wallpaper_all), (dialogInterface, which) -> setBothWallpaper(url, dialogInterface, which));
        }
        builder.setNegativeButton(getString(R.string.set_wallpaper_desktop), (dialogInterface, which) -> setDesktopWallpaper(url, dialogInterface, which));
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(this::onWallpaperDialogDismissed);
        dialog.show();
    }

    /**
     * Each option requests the download with its type code (1 lock screen, 2 both, 3 desktop),
     * which showFile uses to apply the image, and marks the choice as made before the dialog
     * dismisses.
     */
    private void setLockScreenWallpaper(String url, DialogInterface dialogInterface, int which) {
        ((HomePresenter) getPresenter()).downloadFile(url, 1);
        wallpaperSet = true;
    }

    private void setBothWallpaper(String url, DialogInterface dialogInterface, int which) {
        ((HomePresenter) getPresenter()).downloadFile(url, 2);
        wallpaperSet = true;
    }

    private void setDesktopWallpaper(String url, DialogInterface dialogInterface, int which) {
        ((HomePresenter) getPresenter()).downloadFile(url, 3);
        wallpaperSet = true;
    }

    /**
     * Cancelled without a choice: the progress dialog from showProgress(1) would otherwise stay
     * up, since no download will report back.
     */
    private void onWallpaperDialogDismissed(DialogInterface dialogInterface) {
        if (!wallpaperSet) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Pull-to-refresh restarts from page 0, so the result replaces the list.
     */
    @Override
    public void onRefresh() {
        page = 0;
        ((HomePresenter) getPresenter()).loadPictures(page);
    }

    /**
     * Page 0 clears the list and stops the refresh spinner; later pages end the load-more state.
     * An empty batch marks the end so load-more stops firing. Example: if page 3 returns no items,
     * loadMoreComplete then loadMoreEnd run.
     */
    @Override
    public void showQuotes(List<String> datas) {
        if (page == 0) {
            quotes.clear();
            refreshLayout.setRefreshing(false);
        } else {
            quotesAdapter.loadMoreComplete();
        }
        if (datas.size() == 0) {
            quotesAdapter.loadMoreEnd();
        }
        quotes.addAll(datas);
        quotesAdapter.notifyDataSetChanged();
    }

    /**
     * Called when a download fails; closes the progress dialog and shows a failure alert.
     */
    @Override
    public void showError() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.download_failed))
                .setNeutralButton(getString(R.string.ok), null)
                .create();
        dialog.show();
    }

    /**
     * type is the code passed to downloadFile: 1, 2 and 3 decode the file and apply it as
     * lock-screen, both-screens or desktop wallpaper; 0 or any other value only reports where the
     * file was saved.
     */
    @Override
    public void showFile(File file, int type) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (type == 1) {
            WallpaperUtils.setLockScreenWallpaper(getContext(), BitmapFactory.decodeFile(file.getPath()));
        } else if (type == 2) {
            WallpaperUtils.setWallpaperBoth(getContext(), BitmapFactory.decodeFile(file.getPath()));
        } else if (type == 3) {
            WallpaperUtils.setWallpaper(getContext(), BitmapFactory.decodeFile(file.getPath()));
        } else {
            AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setTitle(getString(R.string.prompt))
                    .setMessage(getString(R.string.download_success) + "\n\n"
                            + getString(R.string.file_location) + file.getPath())
                    .setPositiveButton(getString(R.string.ok), null)
                    .create();
            dialog.show();
        }
    }

    /**
     * Handles the three header buttons. The add button opens a dialog holding an ad and choices to
     * add a site or an app; the edit buttons go straight to the list screens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_home_add_btn:
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_add, null);
                RelativeLayout adLayout = dialogView.findViewById(R.id.dialog_add_ad);
                AdManager.showSlotSeven(getContext(), adLayout);
                AlertDialog dialog = new AlertDialog.Builder(getContext())
                        .setView(dialogView)
                        .create();
                dialog.show();
                // Each listener closes the dialog after starting its activity.
                dialogView.findViewById(R.id.dialog_add_site).setOnClickListener((button) -> onAddSiteClicked(dialog, button));
                dialogView.findViewById(R.id.dialog_add_app).setOnClickListener((button) -> onAddAppClicked(dialog, button));
                break;
            case R.id.header_home_navigation_site_edit:
                AdManager.showSlotThirteen(getContext());
                startActivityForResult(new Intent(getContext(), WebSiteListActivity.class), 2);
                break;
            case R.id.header_home_navigation_app_edit:
                AdManager.showSlotThirteen(getContext());
                startActivityForResult(new Intent(getContext(), AppListActivity.class), 1);
                break;
        }
    }

    private void onAddSiteClicked(AlertDialog dialog, View button) {
        AdManager.showSlotThirteen(getContext());
        startActivityForResult(new Intent(getContext(), WebSiteListActivity.class), 2);
        dialog.dismiss();
    }

    private void onAddAppClicked(AlertDialog dialog, View button) {
        AdManager.showSlotThirteen(getContext());
        startActivityForResult(new Intent(getContext(), AppListActivity.class), 1);
        dialog.dismiss();
    }

    /**
     * Request 1 is the app list and 2 the site list. A grid reloads only when the result code is
     * 11 or 22 respectively and the change extra is true; other results leave it as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == 11) {
                boolean change = data.getBooleanExtra("change", false);
                if (change) {
                    loadApps();
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == 22) {
                boolean change = data.getBooleanExtra("change", false);
                if (change) {
                    loadSites();
                }
            }
        }
    }
}
