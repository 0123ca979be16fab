package com.zallemex.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class KeyBoardLinearLayout extends LinearLayout {

	private SoftKeyboardListener softKeyboardListener;

	public KeyBoardLinearLayout(Context context) {
		super(context);
	}

	public KeyBoardLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KeyBoardLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * 重写此方法来监听软键盘的弹出和隐藏。
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (softKeyboardListener != null) {
			// Compares the height the parent now offers with the last measured height, before
			// super.onMeasure overwrites it. Shrinking counts as the keyboard opening and growing
			// as it closing; equal heights report nothing.
			int proposedheight = View.MeasureSpec.getSize(heightMeasureSpec);
			final int actualHeight = getMeasuredHeight();
			if (actualHeight > proposedheight) {
				// Keyboard is shown
				softKeyboardListener.onKeyboardShown();
			} else if (actualHeight < proposedheight) {
				// Keyboard is hidden
				softKeyboardListener.onKeyboardHidden();
			}
		}

		// Must stay after the comparison, since it replaces the value read by getMeasuredHeight.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Method for registering a callback to be invoked when the Keyboard
	 * either pops up or is hidden.
	 *
	 * @param listener The callback that will run
	 */
	public final void setOnSoftKeyboardListener(SoftKeyboardListener listener) {
		this.softKeyboardListener = listener;
	}

	/**
	 * Callback interface that Activity's must use if they're going to be
	 * able to listen to this view's events.
	 */
	public interface SoftKeyboardListener {

		/** Called when the IME pops up */
		void onKeyboardShown();

		/** Called when the IME is hidden */
		void onKeyboardHidden();
	}
}
