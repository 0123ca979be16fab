/*
 * Image view held to a 16:9 shape: the height is derived from the measured width, and the offered
 * height is ignored.
 */
package com.zallemex.apps.nightpoison.widget;

import android.content.Context;
import android.util.AttributeSet;

public class BigImageView extends JuziDraweeView {
    public BigImageView(Context context) {
        super(context);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BigImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For a 1080 px width, 1080 * 9 / 16 = 607 px after truncation.
        this.setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 9 / 16);
    }
}
