// Small replacement for one of the SpinKit library's spinner drawables, written for this project.
package com.github.ybq.android.spinkit.c;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.github.ybq.android.spinkit.sprite.Sprite;

/** A three-quarter ring that turns with the drawable level (0..10000 = one turn). */
public class d extends Sprite {

    private final RectF arc = new RectF();

    public d() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height());
        if (size <= 0) {
            return;
        }
        float stroke = size / 10f;
        paint.setStrokeWidth(stroke);
        float half = (size - stroke) / 2f;
        arc.set(bounds.exactCenterX() - half, bounds.exactCenterY() - half,
                bounds.exactCenterX() + half, bounds.exactCenterY() + half);
        float start = getLevel() * 360f / 10000f - 90f;
        canvas.drawArc(arc, start, 270f, false, paint);
    }
}
