/*
 * Static wrappers around UMShareAPI and ShareAction for third-party login and sharing. Each call
 * fetches UMShareAPI.get(context) and passes the activity, the platform and the listener through,
 * so results reach the caller only through that listener. onActivityResult hands the hosting
 * Activity's result back to UMShareAPI. share builds a ShareContent from a UMShareBean and sends
 * it to one platform.
 */
package com.zallemex.umeng.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.zallemex.umeng.model.UMShareBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.g;
import com.umeng.socialize.media.h;
import com.umeng.socialize.view.UMFriendListener;

public class ShareHelper {

    /**
     * Only SINA, QQ and WEIXIN are routed; any other platform does nothing, so this code never
     * calls the listener, and a null platform throws NullPointerException at the switch.
     */
    public static void authorize(Activity context, SHARE_MEDIA platform, UMAuthListener listener) {
        switch (platform) {
            case SINA:
                authorizeSina(context, listener);
                break;
            case QQ:
                authorizeQQ(context, listener);
                break;
            case WEIXIN:
                authorizeWeixin(context, listener);
                break;
        }
    }

    public static void authorizeWithParam(Activity context, SHARE_MEDIA platform, String url, UMAuthListener listener) {

    }

    public static void authorizeSina(Activity context, UMAuthListener listener) {
        UMShareAPI.get(context).doOauthVerify(context, SHARE_MEDIA.SINA, listener);
    }

    public static void authorizeQQ(Activity context, UMAuthListener listener) {
        UMShareAPI.get(context).doOauthVerify(context, SHARE_MEDIA.QQ, listener);
    }

    public static void authorizeWeixin(Activity context, UMAuthListener listener) {
        UMShareAPI.get(context).doOauthVerify(context, SHARE_MEDIA.WEIXIN, listener);
    }

    /**
     * Exceptions from UMShareAPI are printed and swallowed, so the hosting Activity's result
     * handling continues.
     */
    public static void onActivityResult(Activity context, int requestCode, int resultCode, Intent intent) {
        try {
            UMShareAPI.get(context).onActivityResult(requestCode, resultCode, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike authorize, this method and the ones below pass any platform straight through without
     * checking it.
     */
    public static void getPlatformInfo(Activity context, SHARE_MEDIA platform, UMAuthListener listener) {
        UMShareAPI.get(context).getPlatformInfo(context, platform, listener);
    }

    public static void deleteAuth(Activity context, SHARE_MEDIA platform, UMAuthListener listener) {
        UMShareAPI.get(context).deleteOauth(context, platform, listener);
    }

    public static void getFriendList(Activity context, SHARE_MEDIA platform, UMFriendListener listener) {
        UMShareAPI.get(context).getFriend(context, platform, listener);
    }

    /**
     * shareBean must not be null. Empty text fields are left unset. Media checks run in order and
     * each overwrites mMedia, so the last non-empty source wins: imageResId, then image, then
     * gifUrl, then imageUrl.
     */
    public static void share(Activity context, SHARE_MEDIA platform, UMShareBean shareBean, UMShareListener listener) {

        ShareAction action = new ShareAction(context);
        ShareContent shareContent = new ShareContent();

        // Fields skipped by these checks stay as the new ShareContent left them.
        if(!TextUtils.isEmpty(shareBean.title)) {
            shareContent.mTitle = shareBean.title;
        }

        if(!TextUtils.isEmpty(shareBean.text)) {
            shareContent.mText = shareBean.text;
        }

        if(!TextUtils.isEmpty(shareBean.targetUrl)) {
            shareContent.mTargetUrl = shareBean.targetUrl;
        }

        if (!TextUtils.isEmpty(shareBean.imageUrl)) {
            shareContent.mMedia = new h(context, shareBean.imageUrl);
        }

        // gifUrl is checked only for null, so an empty string still replaces mMedia, while an
        // empty imageUrl does not.
        if (shareBean.gifUrl != null) {
            shareContent.mMedia = new g(context, shareBean.gifUrl);
        }

        if (shareBean.image != null) {
            shareContent.mMedia = new h(context, shareBean.image);
        }

        // An imageResId of 0 means no resource; any other id replaces whatever media was set
        // above.
        if(shareBean.imageResId != 0) {
            shareContent.mMedia = new h(context, shareBean.imageResId);
        }

        // The content is attached before the platform and callback, and share() sends it; the
        // outcome arrives at the listener.
        action.setShareContent(shareContent);
        action.setPlatform(platform).setCallback(listener).share();
    }
}
