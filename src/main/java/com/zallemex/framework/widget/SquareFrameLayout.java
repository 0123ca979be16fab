/*
 * Measures its children normally, then sets its own height to the measured width, so the layout is
 * always square and sized by its width.
 */
package com.zallemex.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec,
                             final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The children keep the size measured under the original height spec; they are not
        // measured again for the square height.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
