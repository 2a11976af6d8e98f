// Small replacement for the SpinKit library's base loading drawable, written for this project.
package com.github.ybq.android.spinkit.sprite;

import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** Base of the loading drawables: one paint in one colour; the spin follows the drawable level. */
public abstract class Sprite extends Drawable {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int alpha = 255;
    private int color;

    /** Sets the ARGB colour the shape is drawn in. */
    public void setColor(int color) {
        this.color = color;
        applyColor();
    }

    private void applyColor() {
        paint.setColor(color);
        // Scale the colour's own alpha by the drawable alpha.
        paint.setAlpha(Math.round((color >>> 24) * alpha / 255f));
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        applyColor();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** ProgressBar animates non-Animatable indeterminate drawables through their level. */
    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public int getIntrinsicWidth() {
        return defaultSize();
    }

    @Override
    public int getIntrinsicHeight() {
        return defaultSize();
    }

    private static int defaultSize() {
        return Math.round(40 * Resources.getSystem().getDisplayMetrics().density);
    }
}
