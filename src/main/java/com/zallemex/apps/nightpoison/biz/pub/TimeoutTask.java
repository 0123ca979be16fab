/*
 * Runs on the Timer thread when scheduled by LoadCallback and sends empty message 0 to the
 * WebViewActivity's handler.
 */
package com.zallemex.apps.nightpoison.biz.pub;

import java.util.TimerTask;

class TimeoutTask extends TimerTask {

    @Override
    public void run() {
        callback.activity.handler.sendEmptyMessage(0);
    }

    final LoadCallback callback;

    TimeoutTask(LoadCallback callback) {
        this.callback = callback;
    }
}
