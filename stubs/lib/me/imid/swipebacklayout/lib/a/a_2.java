// Stand-in for SwipeBackLayout's SwipeBackActivity (no registry serves it): a swipe from the left edge closes the screen; it adds no screen hooks of its own.
package me.imid.swipebacklayout.lib.a;

import android.view.MotionEvent;

import com.zallemex.framework.base.FrameworkActivity;
import com.zallemex.framework.util.DisplayUtil;

public class a_2 extends FrameworkActivity {
    /** Width of the left edge a swipe must start in, in dp. */
    private static final int EDGE_DP = 20;
    /** Part of the screen width a swipe must cover to close the screen. */
    private static final float FINISH_FRACTION = 0.3f;

    /** x where the current swipe started at the edge, -1 when none. */
    private float swipeStartX = -1;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                swipeStartX = ev.getX() <= DisplayUtil.dpToPx(this, EDGE_DP) ? ev.getX() : -1;
                break;
            case MotionEvent.ACTION_UP:
                // Only where the finger lifts decides: the screen does not slide with the finger,
                // and a fast short fling does not close it, unlike SwipeBackLayout.
                if (swipeStartX >= 0
                        && ev.getX() - swipeStartX >= getWindow().getDecorView().getWidth() * FINISH_FRACTION) {
                    swipeStartX = -1;
                    finish();
                    return true;
                }
                swipeStartX = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                swipeStartX = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
