/*
 * Prepares a UMShareBean for one share target and hands it to ShareHelper; it also copies links to
 * the clipboard. buildShareBean fills a bean from an Article. Each shareTo method then runs
 * normalizeShareBean, applies its platform's text rules and calls doShare with a new
 * ShareCallback. Beans are changed in place, so a bean reused across platforms keeps earlier
 * edits, such as the title and link cleared by shareToSina.
 */
package com.zallemex.apps.nightpoison.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.zallemex.apps.nightpoison.api.model.Article;
import com.zallemex.framework.util.ToastUtils;
import com.zallemex.umeng.model.UMShareBean;
import com.zallemex.umeng.share.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareUtils {

    /**
     * A title gets PREFIX added only when it does not already start with it, so running
     * buildShareBean and then normalizeShareBean never adds it twice.
     */
    public static final String PREFIX = "";

    public static void shareToWeixinCircle(Context context, UMShareBean bean) {
        normalizeShareBean(bean);
        // For this target a non-empty title replaces the text; otherwise the text gets PREFIX
        // unless it already starts with it.
        if (!TextUtils.isEmpty(bean.title)) {
            bean.text = bean.title;
        } else if (!TextUtils.isEmpty(bean.text)
                && !bean.text.startsWith(PREFIX)) {
            bean.text = PREFIX + bean.text;
        }
        doShare(context, SHARE_MEDIA.WEIXIN_CIRCLE, bean);
    }

    public static void shareToWeixin(Context context, UMShareBean bean) {
        normalizeShareBean(bean);
        doShare(context, SHARE_MEDIA.WEIXIN, bean);
    }

    public static void shareToSina(Context context, UMShareBean bean) {
        normalizeShareBean(bean);
        // This platform gets one text line with the title and link, e.g. "t" and "u" become "t u",
        // and without a title "u". The separate title and link fields are cleared.
        bean.text = (TextUtils.isEmpty(bean.title) ? "" : bean.title + " ") + bean.targetUrl;
        bean.title = null;
        bean.targetUrl = null;
        doShare(context, SHARE_MEDIA.SINA, bean);

    }

    public static void shareToQzone(Context context, UMShareBean bean) {
        normalizeShareBean(bean);
        doShare(context, SHARE_MEDIA.QZONE, bean);
    }

    public static void shareToQq(Context context, UMShareBean bean) {
        normalizeShareBean(bean);
        doShare(context, SHARE_MEDIA.QQ, bean);
    }

    /**
     * Changes the given bean in place and returns that same object; a null bean throws
     * NullPointerException.
     */
    public static UMShareBean normalizeShareBean(UMShareBean bean) {
        // 非 gif/jpg 图片去掉 .webp 和 .nw 后缀
        if (!TextUtils.isEmpty(bean.imageUrl)
                && !bean.imageUrl.contains(".gif")
                && !bean.imageUrl.endsWith(".jpg")) {
            // For example, "a/b.png.webp" becomes "a/b.png". A URL containing ".gif" anywhere or
            // ending in ".jpg" is left as is, and replace removes every occurrence of ".webp" and
            // ".nw", including any in the middle of the path.
            bean.imageUrl = bean.imageUrl.replace(".webp", "");
            bean.imageUrl = bean.imageUrl.replace(".nw", "");
        }

        if (!TextUtils.isEmpty(bean.title)
                && !bean.title.startsWith(PREFIX)) {
            // Same rule as in buildShareBean, so a title already prefixed there stays unchanged
            // here.
            bean.title = PREFIX + bean.title;
        }
        return bean;
    }

    public static UMShareBean buildShareBean(Article article) {
        UMShareBean bean = new UMShareBean();
        bean.id = article.id;
        if (!TextUtils.isEmpty(article.title)) {
            if (!article.title.startsWith(PREFIX)) {
                bean.title = PREFIX + article.title;
            } else {
                bean.title = article.title;
            }
        }

        // Without a lead text, the text takes the article title without PREFIX, which may itself
        // be null or empty.
        if (!TextUtils.isEmpty(article.txtlead)) {
            bean.text = article.txtlead;
        } else {
            bean.text = article.title;
        }

        bean.targetUrl = article.shareurl;

        // img is preferred over pic; when both are empty, imageUrl keeps whatever a new
        // UMShareBean holds.
        if (!TextUtils.isEmpty(article.img)) {
            bean.imageUrl = article.img;
        } else if (!TextUtils.isEmpty(article.pic)) {
            bean.imageUrl = article.pic;
        }

        return bean;
    }

    public static void copyLink(Context context, String shareUrl) {
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // "url" is only the clip label; the copied text is shareUrl as given.
        ClipData clip = android.content.ClipData.newPlainText("url", shareUrl);
        clipboard.setPrimaryClip(clip);
        ToastUtils.showToast(context, "已复制链接至剪切板");
    }

    public static void doShare(Context context, SHARE_MEDIA type, UMShareBean bean) {
        // The cast needs an Activity. Any other Context throws ClassCastException here, before
        // ShareHelper is reached.
        ShareHelper.share((Activity) context, type, bean, new ShareCallback(context));
    }

}
