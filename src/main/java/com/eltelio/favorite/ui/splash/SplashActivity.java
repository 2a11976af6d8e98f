/*
 * Shows a countdown while SplashPresenter fetches the index. MainActivity opens with a pos extra
 * once both the countdown and the index are done, whichever ends last. The index reply stores the
 * index in AppPreferences, picks pos 0 when its code is 0 and -1 otherwise, and starts the banner
 * ad load. Each path sets its own flag before calling navigateToMain, so whichever finishes second
 * performs the switch.
 */
package com.eltelio.favorite.ui.splash;

import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;

import com.eltelio.favorite.R;
import com.eltelio.favorite.ads.AdManager;
import com.eltelio.favorite.base.BaseActivity;
import com.eltelio.favorite.bean.Index;
import com.eltelio.favorite.ui.MainActivity;
import com.eltelio.favorite.util.AppPreferences;

/**
 * The Splash Activity shows a countdown and redirects to the main page
 */
public class SplashActivity extends BaseActivity implements SplashView {

    @BindView(R.id.splash_time)
    TextView textView;

    private boolean countdownFinished;
    private boolean indexLoaded;
    // The page the index chose, kept for the countdown's end when the index comes first
    private int mainPos;
    private CountDownTimer timer;

    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews() {
        ((SplashPresenter) getPresenter()).loadIndex();
        // 10150 ms in 1000 ms ticks. The first tick sees about 10150 ms left, which integer
        // division shows as 10s.
        timer = new CountDownTimer(10150, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText(String.valueOf(millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                textView.setText("0s");
                countdownFinished = true;
                navigateToMain(mainPos);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onFinish from starting MainActivity after this screen is
        // gone.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void showIndex(Index index) {
        indexLoaded = true;
        AppPreferences.getInstance().setIndex(index);
        // Code 0 sends pos 0. Any other code, including the -1 that SplashPresenter sets on
        // failure, sends -1.
        if (index.code == 0) {
            navigateToMain(0);
        } else {
            navigateToMain(-1);
        }
        AdManager.loadBannerAd(this);
    }

    // Opens the main page only once both the countdown and the index request are done
    private void navigateToMain(int pos) {
        mainPos = pos;
        if (countdownFinished && indexLoaded) {
            // finish closes the splash, so back from the main page does not return to it.
            startActivity(new Intent(this, MainActivity.class)
                    .putExtra("pos", pos));
            finish();
        }
    }
}
