/*
 * Base activity that registers each instance with the default EventBus for its lifetime, updates
 * the shared foreground flag on restart and stop, and tracks whether it is resumed. Touch dispatch
 * is wrapped so an exception thrown while handling a touch is printed instead of propagating.
 */
package com.zallemex.apps.nightpoison.biz.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.event.ValueHolder;
import com.zallemex.framework.base.FrameworkActivity;

import de.greenrobot.event.EventBus;

/**
 * activity 基类
 * 完成一些基本的功能,eg:event bus register and unregister etc..
 *
 */
public class BaseActivity extends FrameworkActivity {
    private boolean resumed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; subclass onEvent methods receive events only
        // while registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Foreground is marked on restart, when returning from stopped, and cleared in onStop.
        AppForegroundUtil.markAppForeground(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);


    }

    @Override
    protected void onResume() {
        super.onResume();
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
        // A swallowed exception makes the event count as not handled.
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppForegroundUtil.unmarkAppForeground(this);
    }

    /**
     * 这里预留一个给 holder的事件用
     * @param holder
     */
    public void onEvent(ValueHolder holder) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears ButterKnife-injected fields after the bus is unregistered.
        ButterKnife.reset(this);
    }

    @Override
    public Fragment createFragment() {
        return null;
    }

    @Override
    public Object getData() {
        return null;
    }
}
