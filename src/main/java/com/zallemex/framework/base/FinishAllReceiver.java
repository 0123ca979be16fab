/*
 * Finishes the BaseActivity it was built for when it receives the finish-all action, matched
 * ignoring case, and logs that it did so.
 */
package com.zallemex.framework.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zallemex.framework.util.Logger;

class FinishAllReceiver extends BroadcastReceiver {

    final BaseActivity activity;

    FinishAllReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action delivered here is ignored.
        if ("com.zallemex.framework.ACTION_FINISH_ALL".equalsIgnoreCase(intent.getAction())) {
            activity.finish();
            Logger.logDebug("销毁全部Activity");
        }
    }
}
