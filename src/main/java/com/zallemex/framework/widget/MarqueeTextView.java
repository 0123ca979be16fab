/*
 * Draws one line of text that scrolls from right to left across the view and loops. setText
 * measures the text, places it just past the screen width and starts MarqueeHandler ticks after 2
 * seconds. The handler updates scrollX and invalidates, and onDraw paints the text at scrollX.
 * Detaching sets stopped and clears pending ticks.
 */
package com.zallemex.framework.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zallemex.framework.util.DisplayUtil;

@SuppressLint("NewApi")
public class MarqueeTextView extends TextView {
	private Context context;

	private String text;

	float textWidth;
    float scrollX;

    private Handler scrollHandler = new MarqueeHandler(this);

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * This overload takes a String, so calls whose argument is typed as another CharSequence go to
     * TextView.setText and do not scroll.
     */
    public void setText(String text) {
        this.text = text;
        textWidth = getPaint().measureText(this.text);
        scrollX = DisplayUtil.getScreenWidth(context) + 10;
        // Pending ticks are cleared first so that repeated setText calls never run two tick chains
        // at once.
        if (scrollHandler.hasMessages(0)) {
            scrollHandler.removeMessages(0);
        }
        scrollHandler.sendEmptyMessageDelayed(0, 2000l);
    }

    boolean stopped;

    @Override
    protected void onAttachedToWindow() {
        stopped = false;
        // Scrolling restarts only if text was set before attaching and no tick is pending yet.
        if (!TextUtils.isEmpty(text) && !scrollHandler.hasMessages(0)) {
            scrollHandler.sendEmptyMessageDelayed(0, 2000l);
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopped = true;
        if (scrollHandler.hasMessages(0)) {
            scrollHandler.removeMessages(0);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(text)) {
            // Placing the baseline half a text size below the vertical centre roughly centres the
            // glyphs; for example, a height of 100 and a text size of 40 give y = 70.
            canvas.drawText(text, scrollX, getHeight()/2 + getTextSize()/2, getPaint());
        }
    }
}
