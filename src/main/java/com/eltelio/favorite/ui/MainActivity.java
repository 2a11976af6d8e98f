/*
 * Hosts the three main tabs (home, ranking, mine) under a bottom navigation bar, keeping one
 * instance of each and switching between them by hiding all and then showing or adding the chosen
 * one. onCreate binds the bar, recovers fragments by tag, calls into AdManager, builds the three
 * tabs, and shows tab 0. The back key is consumed. It passes two ad listeners to
 * AdManager.showLoadedAd, and their close callbacks open an exit dialog. Confirming that dialog
 * finishes the activity.
 */
package com.eltelio.favorite.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.google.android.gms.ads.AdListener;
import com.eltelio.favorite.R;
import com.eltelio.favorite.ads.AdManager;
import com.eltelio.favorite.ui.home.HomeFragment;
import com.eltelio.favorite.ui.mine.MineFragment;
import com.eltelio.favorite.ui.ranking.RankingFragment;

public class MainActivity extends AppCompatActivity {
    @BindView(R.id.main_bottom_navigation_bar)
    BottomNavigationBar navigationBar;
    /**
     * Each tab field stays null until its tab is first shown or is recovered by tag in onCreate.
     * showFragment relies on null meaning "not yet added".
     */
    private HomeFragment homeFragment;
    private RankingFragment rankingFragment;
    private MineFragment mineFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // After a restart the fragment manager has brought the tabs back; they are found by tag.
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("home");
        rankingFragment = (RankingFragment) getSupportFragmentManager().findFragmentByTag("ranking");
        mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("mine");

        AdManager.showShownAd(null, null);
        // preloadSlotTwelve is also called again from both close callbacks in onKeyDown.
        AdManager.preloadSlotTwelve(this);

        navigationBar.setMode(BottomNavigationBar.MODE_DEFAULT)
                .setActiveColor(R.color.item_bar_selected_color)
                .setInActiveColor(R.color.item_bar_normal_color);

        navigationBar
                .addItem(new BottomNavigationItem(R.mipmap.ic_home_selected, getString(R.string.main_home))
                        .setInactiveIconResource(R.mipmap.ic_home_normal))
                .addItem(new BottomNavigationItem(R.mipmap.ic_ranking_selected, getString(R.string.main_ranking))
                        .setInactiveIconResource(R.mipmap.ic_ranking_normal))
                .addItem(new BottomNavigationItem(R.mipmap.ic_mine_selected, getString(R.string.main_mine))
                        .setInactiveIconResource(R.mipmap.ic_mine_normal))
                .initialise();

        // Only onTabSelected acts, by forwarding the position to showFragment; the others do nothing.
        navigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                showFragment(position);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
        // The first tab is shown explicitly here. After a restart this also hides any recovered
        // ranking or mine fragment, leaving home visible.
        showFragment(0);

    }

    /**
     * Hides every fragment that exists, then shows the one for index, creating and adding it on
     * first use. For example, the first tap on tab 1 hides home, finds rankingFragment null, and
     * adds a new one tagged "ranking". A later tap on tab 0 just shows home again. An index
     * outside 0 to 2 leaves every fragment hidden. All steps go into one transaction, so the
     * switch is applied as a single change.
     */
    private void showFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (rankingFragment != null) {
            transaction.hide(rankingFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
        switch (index) {
            case 0:
                if (homeFragment != null) {
                    transaction.show(homeFragment);
                } else {
                    homeFragment = new HomeFragment();
                    // The tags used here must match the findFragmentByTag lookups in onCreate, or
                    // a restart would add a second copy.
                    transaction.add(R.id.main_frame_layout, homeFragment, "home");
                }
                break;
            case 1:
                if (rankingFragment != null) {
                    transaction.show(rankingFragment);
                } else {
                    rankingFragment = new RankingFragment();
                    transaction.add(R.id.main_frame_layout, rankingFragment, "ranking");
                }
                break;
            case 2:
                if (mineFragment != null) {
                    transaction.show(mineFragment);
                } else {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.main_frame_layout, mineFragment, "mine");
                }
                break;
        }
        transaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for back stops the default back handling. The activity then closes only
        // through the exit dialog's ok button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AdManager.showLoadedAd(new InterstitialAdExtendedListener() {
                @Override
                public void onInterstitialActivityDestroyed() {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                // Both listeners react only to the ad closing. Which listener gets called depends
                // on AdManager.
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    showExitDialog();
                    AdManager.preloadSlotTwelve(MainActivity.this);
                }
            }, new AdListener() {
                // The exit dialog is shown when either ad closes (onInterstitialDismissed above, or
                // onAdClosed here).
                // preloadSlotTwelve is called again so each later back press has its own preload.
                @Override
                public void onAdClosed() {
                    showExitDialog();
                    AdManager.preloadSlotTwelve(MainActivity.this);
                }
            });
            return true;
        }
        // Keys other than back keep their normal handling.
        return super.onKeyDown(keyCode, event);

    }

    /**
     * The button labelled cancel is the positive one and has no listener, so it only dismisses the
     * dialog. The negative button, labelled ok, calls exitApp.
     */
    private void showExitDialog() {
        final AlertDialog dialog = new
                AlertDialog.Builder(this)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.exit_program))
                .setPositiveButton(getString(R.string.cancel), null)
                .setNegativeButton(getString(R.string.ok), (dialogInterface, which) -> {
                    exitApp(dialogInterface, which);
                })
                .create();

        // The color is set in the show listener because the dialog's buttons can be looked up once
        // it is shown.
        dialog.setOnShowListener((dialogInterface) -> {
            applyPositiveButtonColor(dialog, dialogInterface);

        });

        dialog.show();
    }

    private static void applyPositiveButtonColor(AlertDialog dialog, DialogInterface dialogInterface) {
        // Colors the positive button, the one labelled cancel, red.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED);
    }

    private void exitApp(DialogInterface dialog, int which) {
        // finish closes only this activity.
        finish();
    }
}
