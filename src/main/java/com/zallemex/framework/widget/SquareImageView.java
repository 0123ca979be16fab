/*
 * An ImageView that takes its measured width as its height too, which makes it square.
 */
package com.zallemex.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

	public SquareImageView(Context context) {
		super(context);
	}

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// The width is kept from the normal measure and the height spec is overridden, so a
		// 300-pixel-wide view becomes 300x300.
		int viewWidth = getMeasuredWidth();

		setMeasuredDimension(viewWidth, viewWidth);
	}
}
