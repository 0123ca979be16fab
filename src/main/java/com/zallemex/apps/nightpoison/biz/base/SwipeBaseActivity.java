/*
 * Swipe-back activity base with the same EventBus registration, foreground marking and
 * touch-exception swallowing, plus theming: a theme id received in a ValueHolder event is stored
 * and applied the next time setContentView runs, falling back to the saved preference when it is
 * 0. A CellularSwitch event shows the mobile-data warning only while this activity is resumed.
 */
package com.zallemex.apps.nightpoison.biz.base;

import android.os.Bundle;
import android.view.MotionEvent;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.common.AppPrefs;
import com.zallemex.apps.nightpoison.event.CellularSwitch;
import com.zallemex.apps.nightpoison.event.ValueHolder;

import de.greenrobot.event.EventBus;

public abstract class SwipeBaseActivity extends me.imid.swipebacklayout.lib.a.a_2 {
    /**
     * 0 until a ValueHolder event sets it; 0 makes applyTheme use AppPrefs.getTheme.
     */
    public int themeMode;
    private boolean resumed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppForegroundUtil.markAppForeground(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The theme must be set before the layout is inflated, or the new views would not pick it
        // up.
        applyTheme(themeMode);
        super.setContentView(layoutResID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read by the CellularSwitch handler to decide whether the warning may show.
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            // 吞掉分发触摸事件时抛出的异常
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppForegroundUtil.unmarkAppForeground(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }

    /**
     * 从holder发过来的事件
     *
     * @param holder
     */
    public void onEvent(ValueHolder holder) {
        // Only stored; it takes effect on the next setContentView call.
        themeMode = holder.value;
    }

    /**
     * 非WIFI网络切换
     *
     * @param event
     */
    public void onEvent(CellularSwitch event) {
        // resumed is passed as showTip, so paused or stopped instances stay silent.
        AppForegroundUtil.showCellularNetTip(this, resumed);
    }

    public void applyTheme(int theme) {
        // 0 means no explicit theme, so the saved preference is used.
        if (theme == 0) {
            theme = AppPrefs.getTheme(this);
        }
        setTheme(theme);
    }
}
