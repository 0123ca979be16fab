/*
 * A ViewPager whose swiping can be switched off for every instance at once through the static
 * setIntercept, and which steers its parent's touch interception by where a gesture starts.
 */
package com.zallemex.apps.nightpoison.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoInterceptViewPager extends ViewPager {

    private static boolean intercepting = true;

    public NoInterceptViewPager(Context context) {
        super(context);
    }

    public NoInterceptViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setIntercept(boolean flag) {
        intercepting = flag;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch down less than 100 px from the screen's left edge (raw X) lets the
                // parent intercept; anywhere else the pager claims the gesture, and it claims it
                // again on up or cancel.
                if (ev.getRawX() < 100) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When switched off this returns false, so children get every gesture. Exceptions from the
        // pager's own check count as not intercepting.
        if (!intercepting) {
            return intercepting;
        }

        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
