/*
 * Positive-button handler for the download prompt; it starts an HttpHelper request for the release
 * APK with the activity's ApkDownloadTask, then shows the activity's download dialog.
 */
package com.zallemex.apps.nightpoison.biz.pub;

import android.content.DialogInterface;

import com.zallemex.framework.util.HttpHelper;

/**
 * ClickListener
 */
class DownloadClickListener implements DialogInterface.OnClickListener{

    final DownloadPromptHandler promptHandler;

    DownloadClickListener(DownloadPromptHandler promptHandler){
        this.promptHandler=promptHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // activity.request is created and given its listener by DownloadPromptHandler before this
        // dialog appears.
        HttpHelper.request(promptHandler.activity.context, "http://files.example/apk/app-release.apk", null, promptHandler.activity.request);
        promptHandler.activity.showDownloadDialog();
    }

}
