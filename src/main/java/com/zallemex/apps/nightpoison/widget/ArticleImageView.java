/*
 * Image view whose height is always three quarters of its measured width, whatever height the
 * parent offered.
 */
package com.zallemex.apps.nightpoison.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ArticleImageView extends JuziDraweeView {
    public ArticleImageView(Context context) {
        super(context);
    }

    public ArticleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArticleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Integer math truncates: an 801 px width gives 2403 / 4 = 600 px.
        this.setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 3 / 4);
    }
}
