/*
 * Hosts a JuziWebView that loads an argument URL with device and user query parameters appended.
 * onViewCreated binds the views, installs the page and chrome clients, picks the read mode from
 * the saved theme and starts the load; after an error the empty view reloads on click. The chrome
 * client drives the top progress bar, fires the PageLoadListener once at full progress, runs
 * pending scripts and sets the host activity's title. Lifecycle calls pass on to the web view, and
 * goBackOrFinish walks back through history before it finishes the activity.
 */
package com.zallemex.apps.nightpoison.biz.pub.fragment;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.biz.pub.WebViewActivity;
import com.zallemex.apps.nightpoison.common.AppPrefs;
import com.zallemex.apps.nightpoison.widget.JuziWebView;
import com.zallemex.framework.dialog.BaseFragment;
import com.zallemex.framework.util.AppUtils;
import com.zallemex.framework.util.ChannelUtils;
import com.zallemex.framework.util.DisplayUtil;
import com.zallemex.framework.util.NetUtils;

public class WebViewFragment extends BaseFragment {

    @InjectView(R.id.webView)
    JuziWebView juziWebView;
    @InjectView(R.id.empty)
    ImageView emptyView;
    @InjectView(R.id.pb)
    ProgressBar pbTop;
    String url;
    String title;
    /**
     * Cleared after the first callback, so onPageLoaded fires at most once per fragment, even
     * after reloads or later pages.
     */
    private boolean pendingLoadCallback = true;
    /**
     * May be null; it must be set through setLoadListener before progress first reaches 100, or
     * that one callback is lost.
     */
    private PageLoadListener loadListener;

    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_webview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);

        juziWebView.setWebViewClient(new PageWebViewClient());
        juziWebView.setWebChromeClient(new ProgressChromeClient());
        url = getArguments().getString("url");
        // newInstance stores no "title", so for fragments it creates this is null and page titles
        // are shown instead.
        title = getArguments().getString("title");
        int theme = AppPrefs.getTheme(activity);

        // Night read mode only for the dark translucent theme
        if (theme == 0 || R.style.AppTheme_Design_Dark_Translucent != theme) {
            juziWebView.setReadMode(0);
        } else {
            juziWebView.setReadMode(1);
        }

        loadPage(url);

        // Set after loadPage starts, so downloads are handled by WebDownloadListener with this
        // fragment.
        juziWebView.setDownloadListener(new WebDownloadListener(this));
    }

    /**
     * Appends uid, version, platform, screen size such as "1080x1920", channel, network, MAC,
     * client id, model, OS release and Android ID to url, then loads the result.
     */
    private void loadPage(String url) {

        RequestParams param = new RequestParams();
        param.add("uid", AppPrefs.getUid(activity));
        param.add("ver", "1.0.2");
        param.add("pf", "android");
        param.add("res", DisplayUtil.getScreenWidth(activity) + "x" + DisplayUtil.getScreenHeight(activity));
        param.add("channel", ChannelUtils.getChannel(activity));
        param.add("net", NetUtils.getNetType(activity));
        param.add("mac", AppUtils.getMacAddress(activity));
        param.add("cid", AppPrefs.getClientId(activity));
        param.add("ph", Build.MODEL);
        param.add("ov", Build.VERSION.RELEASE);
        param.add("uuid", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

        // The false flag leaves the base url unencoded, and the params are appended as its query
        // string.
        String target = AsyncHttpClient.getUrlWithQueryString(false, url, param);
        juziWebView.loadUrl(target);
    }

    /**
     * Retries the original argument url, not the last page visited.
     */
    @OnClick(R.id.empty)
    void onClickEmpty() {
        loadPage(url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view fields are null until ButterKnife binds them, so each lifecycle hook checks for
        // null first.
        if (juziWebView != null) {
            juziWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (juziWebView != null) {
            juziWebView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (juziWebView != null) {
            juziWebView.destroy();
        }
    }

    /**
     * Acts only when hosted by WebViewActivity; without a support action bar, the title goes to
     * the activity's titleView.
     */
    private void updateTitle(String pageTitle) {
        if (activity instanceof WebViewActivity) {
            if (((WebViewActivity) activity).getSupportActionBar() == null) {
                ((WebViewActivity) activity).titleView.setText(pageTitle);
            } else {
                ((WebViewActivity) activity).getSupportActionBar().setTitle(pageTitle);
            }
        }
    }

    /**
     * Steps back in web history while it can, otherwise finishes the host activity.
     */
    public void goBackOrFinish() {
        if (juziWebView.canGoBack()) {
            juziWebView.goBack();
        } else {
            getActivity().finish();
        }
    }

    class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            pbTop.setProgress(newProgress);

            // The bar is hidden at 100, and no code here shows it again for later loads.
            if (newProgress == 100) {
                pbTop.setVisibility(View.GONE);
                if (loadListener != null && pendingLoadCallback) {
                    loadListener.onPageLoaded();
                    pendingLoadCallback = false;
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Pending scripts run each time a page title arrives.
            juziWebView.runPendingScripts();
            // A title argument takes priority, so the page title is shown only when none was
            // given.
            if (TextUtils.isEmpty(WebViewFragment.this.title)) {
                updateTitle(title);
            }

        }
    }

    private class PageWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true means the WebView never navigates on its own, and a URL that
            // openOtherSite does not claim is loaded in this same view.
            if (!JuziWebView.openOtherSite(view, url)) {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Hides the page and shows a refresh image; tapping it calls onClickEmpty to retry.
            pbTop.setVisibility(View.GONE);
            juziWebView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setImageResource(R.drawable.ic_article_error_refresh);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Swaps the error view back for the web view whenever a page finishes.
            emptyView.setVisibility(View.GONE);
            juziWebView.setVisibility(View.VISIBLE);
        }
    }

    public void setLoadListener(PageLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Notified once, when the first page reaches 100% progress.
     */
    public interface PageLoadListener {
        void onPageLoaded();
    }
}
