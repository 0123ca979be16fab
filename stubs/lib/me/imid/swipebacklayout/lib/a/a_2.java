// Stand-in for SwipeBackLayout's SwipeBackActivity (no registry serves it): a swipe from the left edge closes the screen; the app's screen hooks point at FrameworkActivity's.
package me.imid.swipebacklayout.lib.a;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.Button;

import com.zallemex.framework.base.FrameworkActivity;
import com.zallemex.framework.util.DisplayUtil;

public class a_2 extends FrameworkActivity {
    /** Width of the left edge a swipe must start in, in dp. */
    private static final int EDGE_DP = 20;
    /** Part of the screen width a swipe must cover to close the screen. */
    private static final float FINISH_FRACTION = 0.3f;

    /** x where the current swipe started at the edge, -1 when none. */
    private float swipeStartX = -1;

    /**
     * createFragment gives getFragment, which gives getContentFragment: whichever a screen
     * overrides is used.
     */
    @Override
    public Fragment getFragment() {
        return getContentFragment();
    }

    public Fragment getContentFragment() {
        return super.getFragment();
    }

    /**
     * The action bar title: getPageTitle gives getToolbarTitle, which gives getTitleText.
     */
    @Override
    public Object getPageTitle() {
        return getToolbarTitle();
    }

    public Object getToolbarTitle() {
        return getTitleText();
    }

    public Object getTitleText() {
        return super.getPageTitle();
    }

    /**
     * Called once at setup with the action bar's right button.
     */
    @Override
    public void onRightButtonClick(Button button) {
        setupRightButton(button);
    }

    public void setupRightButton(Button button) {
    }

    /**
     * A click on the right button.
     */
    @Override
    public void onActionClick() {
        onRightButtonClick();
    }

    public void onRightButtonClick() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                swipeStartX = ev.getX() <= DisplayUtil.dpToPx(this, EDGE_DP) ? ev.getX() : -1;
                break;
            case MotionEvent.ACTION_UP:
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
