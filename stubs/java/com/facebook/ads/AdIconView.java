// Stand-in for the Facebook ads SDK, written for this project.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** Ad icon: a plain solid block. */
public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int side = (int) (40 * context.getResources().getDisplayMetrics().density);
        setMinimumWidth(side);
        setMinimumHeight(side);
        setBackgroundColor(Color.GRAY);
    }
}
