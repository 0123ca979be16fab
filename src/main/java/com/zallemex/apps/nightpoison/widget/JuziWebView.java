/*
 * Sets up a WebView for article pages and connects page script to the app in both directions.
 * Going out, setFont, setReadMode and requestUrl queue javascript: URLs that runPendingScripts
 * later loads in order. Coming in, a JsBridge registered as the script object android opens
 * articles and photos, posts share, comment and subscription events on the EventBus, and passes on
 * share data. The WebClient keeps navigation away from local files, sends each link to this view,
 * the browser or a new WebViewActivity, and reports titles and errors to the OnWebViewListener.
 */
package com.zallemex.apps.nightpoison.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zallemex.apps.nightpoison.api.model.Article;
import com.zallemex.apps.nightpoison.api.model.Img;
import com.zallemex.apps.nightpoison.event.IndexedFlag;
import com.zallemex.apps.nightpoison.event.Reset;
import com.zallemex.apps.nightpoison.event.ShareTypeHolder;
import com.zallemex.apps.nightpoison.biz.article.ArticleActivity;
import com.zallemex.apps.nightpoison.biz.pub.PhotoViewActivity;
import com.zallemex.apps.nightpoison.biz.pub.WebViewActivity;
import com.zallemex.framework.util.Logger;
import com.zallemex.framework.util.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class JuziWebView extends WebView {
    protected OnWebViewListener webViewListener;
    protected OnScrollListener scrollListener;

    /**
     * Scripts waiting for runPendingScripts; nothing in this class ever removes an entry.
     */
    private ArrayList<String> pendingScripts = new ArrayList<>();

    /**
     * This field is static, so every instance shares the article set last; clickPic hands it to
     * the photo viewer.
     */
    static Article currentArticle;

    public JuziWebView(Context context) {
        super(context);
        initSettings();
    }

    public JuziWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public JuziWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        // Setup is skipped in the layout editor preview.
        if (isInEditMode()) {
            return;
        }

        // Plugin state is set only below API 18, and the file URL setting below exists only from
        // API 16, which is why both checks are there.
        if (Build.VERSION.SDK_INT < 18) {
            this.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        if (Build.VERSION.SDK_INT > 15) {
            // a local page's script reaches neither other files nor web origins
            this.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        // JavaScript must be on for both the queued javascript: URLs and the bridge calls.
        this.getSettings().setJavaScriptEnabled(true);
        this.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        this.getSettings().setUseWideViewPort(true);
        this.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.getSettings().setAppCacheEnabled(true);
        this.getSettings().setAppCachePath(getContext().getFilesDir() + "/article");
        this.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        this.getSettings().setSupportZoom(false);
        this.getSettings().setAllowFileAccess(true);
        this.getSettings().setAllowContentAccess(true);
        this.getSettings().setDatabaseEnabled(true);
        this.getSettings().setDomStorageEnabled(true);
        this.getSettings().setLightTouchEnabled(true);
        this.getSettings().setSupportMultipleWindows(true);
        this.getSettings().setGeolocationEnabled(true);
        this.getSettings().setLoadsImagesAutomatically(true);
        this.getSettings().setSaveFormData(true);
        this.getSettings().setLoadWithOverviewMode(true);
        this.getSettings().setSupportMultipleWindows(true);
        this.setWebViewClient(new JuziWebView.WebClient());

        // Page script reaches the bridge as window.android, and only methods marked
        // @JavascriptInterface can be called from it.
        this.addJavascriptInterface(new JuziWebView.JsBridge(getContext()), "android");
    }

    /**
     * Every queued script loads in the order it was added. The list is kept, so a later call runs
     * all of them again, e.g. two setFont calls both run each time.
     */
    public void runPendingScripts() {
        for (String script : pendingScripts) {
            this.loadUrl(script);
        }
    }

    public void setFont(int font) {
        pendingScripts.add("javascript:setFont(" + font + ")");
    }

    public void setReadMode(int mode) {
        pendingScripts.add("javascript:readMode(" + mode + ")");
    }

    /**
     * String.valueOf turns a null url into the text null instead of failing.
     */
    public void requestUrl(String url) {
        // escape so the url cannot break out of the JS string literal
        String escaped = String.valueOf(url).replace("\\", "\\\\").replace("'", "\\'");
        pendingScripts.add("javascript:getUrl('" + escaped + "')");
    }

    public interface OnWebViewListener {
        void onTitleReceived(String title);

        void onReceivedError(int errorCode, String description, String failingUrl);
    }

    public interface OnScrollListener {
        void onScrolled(int y, int oldy);
    }

    public void setOnWebViewListener(OnWebViewListener listener) {
        webViewListener = listener;
    }

    public void setArticle(Article article) {
        currentArticle = article;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the vertical offsets t and oldt are passed on; horizontal scrolling is not
        // reported.
        if (scrollListener != null) {
            scrollListener.onScrolled(t, oldt);
        }
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * A web link to another host than the shown page's opens in the browser, so that site never
     * runs with the script bridge; returns whether it did.
     */
    public static boolean openOtherSite(WebView view, String url) {
        Uri uri = Uri.parse(url);
        // Hosts are compared with the page currently in the history: a link to host B from a page
        // on host A opens the browser and returns true, while a link to host A returns false. With
        // no current item, every http or https link goes out, and other schemes always return
        // false.
        WebHistoryItem page = view.copyBackForwardList().getCurrentItem();
        if (("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))
                && (page == null || !TextUtils.equals(uri.getHost(), Uri.parse(page.getUrl()).getHost()))) {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        }
        return false;
    }

    /**
     * Every path through shouldOverrideUrlLoading returns true, so the WebView never follows a
     * link by itself.
     */
    class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isFileUrl(url)) {
                // pages do not navigate into local files
                return true;
            }
            // Inside a WebViewActivity, same-host links load in this view and links to other hosts
            // go to the browser. Anywhere else, a link opens a new WebViewActivity titled with the
            // current page's title.
            if (getContext() instanceof WebViewActivity) {
                if (!openOtherSite(view, url)) {
                    JuziWebView.this.loadUrl(url);
                }
            } else {
                WebViewActivity.startWithUrlAndTitle(getContext(), url, view.getTitle());
            }
            return true;
        }

        private boolean isFileUrl(String url) {
            if (url == null) {
                return false;
            }
            // The url is trimmed first so leading spaces cannot hide the file scheme, and case is
            // ignored.
            String scheme = Uri.parse(url.trim()).getScheme();
            return scheme != null && "file".equalsIgnoreCase(scheme);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Listener exceptions are caught and printed so they do not escape into the WebView's
            // callback.
            try {
                if (webViewListener != null) {
                    webViewListener.onReceivedError(errorCode, description, failingUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                if (webViewListener != null) {
                    webViewListener.onTitleReceived(view.getTitle());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Page script calls these methods on a background thread, not the UI thread.
     */
    class JsBridge {
        Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openTag(int type, String title, int fid, int tid) {

        }

        @JavascriptInterface
        public void openArticle(int id) {
            ArticleActivity.launch(context, id);
        }

        @JavascriptInterface
        public void clickRecommend(int position) {
            ArticleActivity.launch(context, position);
        }

        @JavascriptInterface
        public void clickCat(int fid, String name) {
        }


        @JavascriptInterface
        public void clickAuthor(int position, String name) {
        }

        @JavascriptInterface
        public void clickShare(int type) {
            Logger.logInfo("click share type = " + type);
            // Share and more-comment clicks are only passed on as EventBus events, with no UI work
            // done here.
            EventBus.getDefault().post(new ShareTypeHolder(type));
        }

        @JavascriptInterface
        public void moreComment() {
            Logger.logInfo("more comment click");
            EventBus.getDefault().post(new Reset());
        }

        @JavascriptInterface
        public void openStar(int tid) {
        }

        @JavascriptInterface
        public void clickPic(String src, String[] srcs) {
            // gif images are not opened in the photo viewer
            if (src == null || !src.endsWith(".gif")) {
                // Example: srcs {a, null, b} with src b gives imgs {a, b} and position 1; a src
                // that is missing from srcs, or null, leaves position 0.
                int position = 0;
                ArrayList<Img> imgs = new ArrayList<>();
                for (int i = 0; i < srcs.length; i++) {
                    if (srcs[i] != null) {
                        Img img = new Img();
                        img.src = srcs[i];

                        // the position in the list of images, where null sources are left out
                        if (srcs[i].equals(src)) {
                            position = imgs.size();
                        }

                        imgs.add(img);
                    }
                }

                PhotoViewActivity.startWithImages(context, imgs, position, currentArticle);
            }
        }

        @JavascriptInterface
        public void clickSub(int i, int nOSub) {
            // The flag is true for any nOSub other than 1, e.g. 0 or 2.
            EventBus.getDefault().post(new IndexedFlag(nOSub != 1, i));
        }

        @JavascriptInterface
        public void setupShareData(String title, String desc, String link, String pic) {
            // Only a WebViewActivity host takes the share data, and the arguments are passed as
            // title, desc, pic, link rather than in the order received.
            if (getContext() instanceof WebViewActivity) {
                ((WebViewActivity) getContext()).setShareInfo(title, desc, pic, link);
            }
        }

        @JavascriptInterface
        public void toast(String... msg) {
            // Several strings are joined with single spaces, e.g. (a, b) shows "a b".
            ToastUtils.showToast(context, TextUtils.join(" ", msg));
        }
    }

}
