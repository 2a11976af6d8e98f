// Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Banner view. Loading puts a plain grey block with the word "Ad" in it, sized from the ad size,
 * and then reports "loaded" on the main thread.
 */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    /** The stand-in serves every unit alike. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            removeAllViews();
            TextView block = new TextView(getContext());
            block.setText("Ad");
            block.setGravity(Gravity.CENTER);
            block.setTextColor(Color.DKGRAY);
            block.setBackgroundColor(Color.LTGRAY);
            float density = getResources().getDisplayMetrics().density;
            addView(block, new LayoutParams((int) (adSize.widthDp * density),
                    (int) (adSize.heightDp * density), Gravity.CENTER));
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }
}
