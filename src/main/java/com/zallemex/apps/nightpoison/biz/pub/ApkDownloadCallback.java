/*
 * Download listener for WebViewActivity. Progress goes to the activity's download dialog, success
 * hands the file to the package installer, and failure closes the dialog and shows a toast.
 */
package com.zallemex.apps.nightpoison.biz.pub;

import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.zallemex.apps.nightpoison.api.ApkDownloadTask;
import com.zallemex.framework.util.ToastUtils;

import java.io.File;

/**
 * Shows the APK download's progress in the download dialog and opens the finished file for
 * installation.
 */
class ApkDownloadCallback implements ApkDownloadTask.DownloadListener {
    final WebViewActivity activity;

    ApkDownloadCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int progress) {
        // When the dialog is null, progress is simply dropped.
        if (activity.downloadDialog != null) {
            // The dialog closes itself at 100%.
            activity.downloadDialog.setProgress(progress);
        }
    }

    @Override
    public void onSuccess(File file) {
        // Reports 100 first so the dialog shows completion even if the last progress callback was
        // below that.
        onProgress(100);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A content: URI from the app's FileProvider, as Android 7+ refuses file: URIs handed to other apps.
        intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file),
                "application/vnd.android.package-archive");
        // The installer can read the content: URI only with this grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    @Override
    public void onFailure() {
        // dismiss is called only while the dialog fragment is attached.
        if (activity.downloadDialog != null && activity.downloadDialog.isAdded()) {
            activity.downloadDialog.dismiss();
        }
        ToastUtils.showToast(activity.context, "下载失败");
    }
}
