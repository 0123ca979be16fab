package com.zallemex.apps.nightpoison.biz.pub;

import com.zallemex.apps.nightpoison.widget.ApkDownloadDialog;
import com.zallemex.framework.util.HttpHelper;

/**
 * ClickListener
 */
class ActivityClickListener implements ApkDownloadDialog.ClickCallback {

    final WebViewActivity activity;

    ActivityClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.request.cancel();
        HttpHelper.cancelRequests(activity, true);
    }

}
