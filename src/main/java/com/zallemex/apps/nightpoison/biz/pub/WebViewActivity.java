/*
 * Hosts a web page in a WebViewFragment, with a share button in the action bar. Launchers pass
 * url, title, pic and article id as extras, and a data URI on the intent can override the url in
 * createFragment. A share bean is either supplied through setShareInfo or built from the page
 * title on the first share tap. The pop-up always gets a normalized copy of it. After a matching
 * page loads, LoadCallback and TimeoutTask post message 0 to handler on a timer that onDestroy
 * cancels.
 */
package com.zallemex.apps.nightpoison.biz.pub;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.api.ApkDownloadTask;
import com.zallemex.apps.nightpoison.biz.base.SwipeBaseActivity;
import com.zallemex.apps.nightpoison.biz.pub.fragment.WebViewFragment;
import com.zallemex.apps.nightpoison.biz.share.SharePopWindow;
import com.zallemex.apps.nightpoison.common.ShareUtils;
import com.zallemex.apps.nightpoison.event.ShareTypeHolder;
import com.zallemex.apps.nightpoison.widget.ApkDownloadDialog;
import com.zallemex.umeng.model.UMShareBean;
import com.zallemex.umeng.share.ShareHelper;

import java.util.Timer;

public class WebViewActivity extends SwipeBaseActivity {
    public static void startWithParams(Context context, String url, String title, String pic, int articleId) {
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("pic", pic);
        bundle.putInt("aid", articleId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }



    /**
     * Shorthand launchers: missing values go through as null, and the article id as 0.
     */
    public static void startWithUrl(Context context, String url) {
        startWithParams(context, url, null, null, 0);
    }

    public static void startWithUrlAndTitle(Context context, String url, String title) {
        startWithParams(context, url, title, null, 0);
    }

    public static void startWithUrlTitlePic(Context context, String url, String title, String pic) {
        startWithParams(context, url, title, pic, 0);
    }

    public static void startWithUrlAndId(Context context, String url, int articleId) {
        startWithParams(context, url, null, null, articleId);
    }


    String title;
    public TextView titleView;
    String url;
    String pic;
    int articleId;
    UMShareBean shareBean;
    WebViewFragment webFragment;
    SharePopWindow sharePopWindow;

    ApkDownloadTask request;
    ApkDownloadDialog downloadDialog;
    Timer timer;
    /**
     * Each helper is built with a reference to this activity when the activity object is
     * constructed.
     */
    WebViewFragment.PageLoadListener webViewCallback = new LoadCallback(this);
    Handler handler = new DownloadPromptHandler(this);
    ApkDownloadTask.DownloadListener downloadListener = new ApkDownloadCallback(this);




    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are copied into fields before the base onCreate runs, since createFragment
        // and getActionBarTitle read url and title.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title");
            url = bundle.getString("url");
            pic = bundle.getString("pic");
            articleId = bundle.getInt("aid");
        }
        super.onCreate(savedInstanceState);
        titleView = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    public Fragment createFragment() {
        // A data URI on the intent overrides the url extra: host web with path /rich takes the url
        // query parameter, and any other URI becomes the url itself. A parse failure is printed
        // and the extra's url is kept.
        try {
            // 处理scheme跳转
            String dataString = getIntent().getDataString();
            if (!TextUtils.isEmpty(dataString)) {
                Uri uri = Uri.parse(dataString);
                if (uri != null && "web".equals(uri.getHost()) && "/rich".equals(uri.getPath())) {
                    this.url = uri.getQueryParameter("url");
                    uri.getQueryParameter("fromaid");

                } else if (uri != null) {
                    this.url = uri.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        webFragment = WebViewFragment.newInstance(url);
        webFragment.setLoadListener(webViewCallback);
        return webFragment;
    }

    @Override
    public void onRightButtonClick(Button rightButton) {
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setBackgroundResource(R.drawable.btn_detail_share_normal);
    }


    @Override
    public void onActionClick() {
        // The share title comes from the title view at tap time, and an empty title makes the tap
        // do nothing.
        title = titleView.getText().toString();

        if (!TextUtils.isEmpty(title)) {
            // Built once, on the first tap, unless setShareInfo already supplied one. The page
            // picture is used when given, and otherwise the app logo.
            if (shareBean == null) {
                shareBean = new UMShareBean();
                shareBean.title = titleView.getText().toString();
                if (pic != null) shareBean.imageUrl = pic;
                else shareBean.imageResId = R.drawable.ic_night_logo;
                if (TextUtils.isEmpty(shareBean.title)) {
                    shareBean.title = "毒物分享";
                }
                shareBean.text = shareBean.title;
                shareBean.targetUrl = url;
                shareBean.articleId = articleId;
            }

            // The pop-up receives a field-by-field copy, so shareBean itself never goes to
            // normalizeShareBean and stays as built for later taps and for onEvent.
            UMShareBean shareBeanGood = new UMShareBean();
            shareBeanGood.articleId = shareBean.articleId;
            shareBeanGood.title = shareBean.title;
            shareBeanGood.imageUrl = shareBean.imageUrl;
            shareBeanGood.targetUrl = shareBean.targetUrl;
            shareBeanGood.imageResId = shareBean.imageResId;
            shareBeanGood.text = shareBean.text;

            sharePopWindow = new SharePopWindow(context);
            sharePopWindow.setShareBean(ShareUtils.normalizeShareBean(shareBeanGood));
            sharePopWindow.showAtLocation(titleView, Gravity.NO_GRAVITY, 0, 0);

        }
    }

    @Override
    public Object getActionBarTitle() {
        // Returns an empty string rather than null when no title is known.
        if(TextUtils.isEmpty(title)){
            return "";
        }else return title;
    }

    @Override
    public void onBackPressed() {
        // Back is handed wholly to the fragment's goBackOrFinish; super.onBackPressed is never
        // called here.
        webFragment.goBackOrFinish();
    }

    public void onEvent(ShareTypeHolder holder) {
        // Events are dropped while the activity is not resumed or before any share bean exists.
        if (!isResumed() || shareBean == null) return;
        runOnUiThread(new ApiActionRunnable(this, holder));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Replaces any earlier bean. Null arguments leave those fields unset, and the article id
     * always comes from the launch extras.
     */
    public void setShareInfo(String title, String desc, String pic, String url) {
        shareBean = new UMShareBean();
        if (title != null) shareBean.title = title;
        if (desc != null) shareBean.text = desc;
        if (pic != null) shareBean.imageUrl = pic;
        if (url != null) shareBean.targetUrl = url;
        shareBean.articleId = articleId;
    }


    final void showDownloadDialog() {
        // The dialog is created once and reused, while its cancel callback is replaced on every
        // show.
        if (downloadDialog == null) {
            downloadDialog = ApkDownloadDialog.newInstance();
        }
        downloadDialog.setCallback(new DownloadCancelListener(this));
        downloadDialog.show(getFragmentManager(), "dialog_download");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any pending TimeoutTask so it cannot message the handler after the
        // activity is destroyed.
        if(timer!=null){
            timer.cancel();
        }
    }
}
