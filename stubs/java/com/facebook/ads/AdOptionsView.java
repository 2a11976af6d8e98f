// Stand-in for the Facebook ads SDK, written for this project.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** Small plain square that marks the ad-options corner. */
public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAd ad, NativeAdLayout layout) {
        super(context);
        int side = (int) (16 * context.getResources().getDisplayMetrics().density);
        setMinimumWidth(side);
        setMinimumHeight(side);
        setBackgroundColor(Color.LTGRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }
}
