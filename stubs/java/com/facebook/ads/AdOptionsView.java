// Stand-in for the Facebook ads SDK, written for this project.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Ad-options corner: a plain view. */
public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAd ad, NativeAdLayout layout) {
        super(context);
    }
}
