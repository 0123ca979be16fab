/*
 * Draws a thin horizontal progress bar along the bottom of its bounds, driven by the drawable
 * level from 0 to 10000. draw paints a full-width background bar and then a progress bar whose
 * width follows the level, both through one shared Paint whose color is switched per bar. The
 * setters redraw only when a value actually changes.
 */
package com.zallemex.apps.nightpoison.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.drawable.DrawableUtils;

public class GifProgressBarDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int bgColor = 0x20000000;
    private int progressColor = 0x602D2D2D;
    private int horizontalPadding = 10;
    private int barHeight = 20;
    private int level = 0;
    /**
     * When set, nothing is drawn while the level is still 0; a change here shows on the next draw.
     */
    private boolean hidden = false;

    public void setProgressColor(int color) {
        if (this.progressColor != color) {
            this.progressColor = color;
            invalidateSelf();
        }
    }

    public int getProgressColor() {
        return this.progressColor;
    }

    public void setBgColor(int color) {
        if (this.bgColor != color) {
            this.bgColor = color;
            invalidateSelf();
        }
    }

    public int getBgColor() {
        return this.bgColor;
    }

    public void setHorizontalPadding(int padding) {
        if (this.horizontalPadding != padding) {
            this.horizontalPadding = padding;
            invalidateSelf();
        }
    }

    @Override
    public boolean getPadding(Rect padding) {
        // The same padding is reported on all four sides, and true only when it is non-zero.
        padding.set(horizontalPadding, horizontalPadding, horizontalPadding, horizontalPadding);
        return horizontalPadding != 0;
    }

    public void setBarHeight(int barHeight) {
        if (this.barHeight != barHeight) {
            this.barHeight = barHeight;
            invalidateSelf();
        }
    }

    public int getBarHeight() {
        return this.barHeight;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    @Override
    protected boolean onLevelChange(int level) {
        this.level = level;
        invalidateSelf();
        // Returning true tells Drawable the level change altered the look.
        return true;
    }


    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Based on the paint's current color, which after a draw is progressColor, the last one
        // set.
        return DrawableUtils.getOpacityFromColor(paint.getColor());
    }

    @Override
    public void draw(Canvas canvas) {
        if (hidden && level == 0) {
            return;
        }
        drawBar(canvas, 10000, bgColor);
        drawBar(canvas, level, progressColor);
    }

    private void drawBar(Canvas canvas, int currentlevel, int barColor) {
        final Rect bounds = getBounds();
        // Width between the paddings, scaled by level out of 10000: bounds 500 wide with padding
        // 10 give 480, and level 5000 gives 240.
        final int barWidth = (bounds.width() - horizontalPadding * 2) * currentlevel / 10000;
        int left = bounds.left + horizontalPadding;
        // The bar's bottom sits horizontalPadding above the bounds' bottom.
        int top = bounds.bottom - horizontalPadding - barHeight;
        paint.setColor(barColor);
        canvas.drawRect(left, top, left + barWidth, top + barHeight, paint);
    }

}
