/*
 * Swipe-to-refresh container that stops taking over a gesture once the finger has moved sideways
 * further than the system touch slop, so horizontally scrolling children keep the gesture.
 */
package com.zallemex.apps.nightpoison.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class JuziSwipeRefreshLayout extends SwipeRefreshLayout {
    private float downX;
    private int touchSlop;

    public JuziSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // Horizontal drags beyond the touch slop are left to the children.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = MotionEvent.obtain(event).getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only x is checked. With a slop of 24 px, a move from x 100 to 130 is left to the
                // children whatever its vertical distance.
                if (Math.abs(event.getX() - downX) > touchSlop) {
                    return false;
                }
        }

        return super.onInterceptTouchEvent(event);
    }

}
