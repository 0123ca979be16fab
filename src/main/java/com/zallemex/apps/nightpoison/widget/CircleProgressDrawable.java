/*
 * Draws progress as a stroked arc of a fixed-radius circle, with the whole percent written in its
 * middle. The value is the Drawable level, 0 to 10000: setLevel reaches onLevelChange, which
 * stores it and redraws. Color and alpha are kept apart and merged into the paint on every draw.
 */
package com.zallemex.apps.nightpoison.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.drawable.DrawableUtils;

public class CircleProgressDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int color = 0xFFFFFFFF;
    private int strokeWidth = 6;
    private int radius = 75;
    private int padding = 10;
    private int level = 0;
    private int textSize = 25;
    private boolean hideWhenEmpty = false;
    private int alpha = 255;

    public void setPadding(int paddingPx) {
        if (padding != paddingPx) {
            this.padding = paddingPx;
            invalidateSelf();
        }
    }

    @Override
    public boolean getPadding(Rect outPadding) {
        outPadding.set(padding, padding, padding, padding);
        // The same padding applies to all four sides, and padding counts as present only when it
        // is non-zero.
        return padding != 0;
    }

    @Override
    public void setAlpha(int alpha) {
        // Kept apart, as draw sets the paint's whole color.
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return DrawableUtils.getOpacityFromColor(paint.getColor());
    }

    @Override
    protected boolean onLevelChange(int level) {
        this.level = level;
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        if (hideWhenEmpty && level == 0) {
            return;
        }

        final Rect bounds = getBounds();

        paint.setColor(DrawableUtils.multiplyColorAlpha(color, alpha));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        // Level 2500 gives a 90 degree sweep and the text 25%. The arc starts at 0 degrees, the
        // three o'clock point, and runs clockwise.
        final float sweep = level * 360f / 10000f;
        // The centre sits half the bounds' width and height from the origin, e.g. a 200 px square
        // with radius 75 gives an arc rect from 25 to 175 on both axes.
        int left = (bounds.right - bounds.left) / 2 - radius;
        int top = (bounds.bottom - bounds.top) / 2 - radius;
        final RectF arcRect = new RectF(left, top, left + radius * 2, top + radius * 2);

        canvas.drawArc(arcRect, 0, sweep, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        String percent = Math.round(level * 100f / 10000f) + "%";
        float width = paint.measureText(percent);
        // ascent is negative, so subtracting half the sum lowers the baseline to centre the
        // glyphs, e.g. ascent -20 and descent 5 put it 7.5 px below the centre.
        float fontheight = (paint.descent() + paint.ascent()) / 2.0f;
        float x = (bounds.right - bounds.left) / 2 - width / 2f;
        float y = (bounds.bottom - bounds.top) / 2 - fontheight;
        canvas.drawText(percent, x, y, paint);
    }
}
