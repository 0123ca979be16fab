/*
 * Download callback for the fragment's WebView. Only the URL is used, passed unchanged in an
 * ACTION_VIEW intent; the user agent, disposition, MIME type and length are ignored.
 */
package com.zallemex.apps.nightpoison.biz.pub.fragment;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download link in the page is handed to the system, which opens it in the browser.
 */
class WebDownloadListener implements DownloadListener {
    final WebViewFragment fragment;

    WebDownloadListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
