/*
 * Cancel handler of the download dialog. It cancels the activity's request, then calls
 * HttpHelper.cancelRequests for the activity with true.
 */
package com.zallemex.apps.nightpoison.biz.pub;

import com.zallemex.apps.nightpoison.widget.ApkDownloadDialog;
import com.zallemex.framework.util.HttpHelper;

/**
 * ClickListener
 */
class DownloadCancelListener implements ApkDownloadDialog.ClickCallback {

    final WebViewActivity activity;

    DownloadCancelListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.request.cancel();
        HttpHelper.cancelRequests(activity, true);
    }

}
