/*
 * Handles any message by preparing the activity's ApkDownloadTask and then showing a confirm
 * dialog; the message content is ignored. The positive button passes control to
 * DownloadClickListener, and the negative button just dismisses.
 */
package com.zallemex.apps.nightpoison.biz.pub;

import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;

import com.zallemex.apps.nightpoison.api.ApkDownloadTask;

/**
 * WebViewActivity Handler
 */
class DownloadPromptHandler extends Handler {
    final WebViewActivity activity;

    DownloadPromptHandler(WebViewActivity activity){
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The task is created once and reused by later messages, but the listener is attached
        // again each time.
        if (activity.request == null) {
            activity.request = new ApkDownloadTask(activity.context);
        }
        activity.request.setListener(activity.downloadListener);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage("这么好玩的APP，你下不下载嘛～").
                        setPositiveButton("我要下载！", new DownloadClickListener(this)).
                        setNegativeButton("人家不要～", null)
                .create();
        // A touch outside cannot dismiss the dialog, so the user has to pick a button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}
