/*
 * A picture share popup that uses the base layout but replaces every channel handler except the
 * one that copies the link. Each replacement strips fields from the shared bean for its channel,
 * calls ShareUtils (doShare with a SHARE_MEDIA value, or shareToQzone) and then dismisses.
 */
package com.zallemex.apps.nightpoison.biz.share;

import android.content.Context;
import android.text.TextUtils;

import butterknife.OnClick;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.common.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SharePicPopWindow extends SharePopWindow {

    public SharePicPopWindow(Context context) {
        super(context, R.layout.layout_share_pop);
    }

    @Override
    @OnClick(R.id.btn_cancel)
    void onCancel() {
        dismiss();
    }

    @Override
    @OnClick(R.id.share_fridens)
    void onShareWxCircle() {
        // text, image, gifUrl, title and targetUrl are cleared, which leaves imageUrl as the
        // picture source for WEIXIN_CIRCLE.
        shareBean.text = null;
        shareBean.image = null;
        shareBean.gifUrl = null;
        shareBean.title = null;
        shareBean.targetUrl = null;
        ShareUtils.doShare(context, SHARE_MEDIA.WEIXIN_CIRCLE, shareBean);
        dismiss();
    }

    @Override
    @OnClick(R.id.share_wx)
    void onShareWx() {
        shareBean.text = null;
        shareBean.title = null;
        // imageUrl is dropped only when a gifUrl is present. A bean with a GIF then shares by
        // gifUrl, and a bean without one keeps imageUrl.
        if (!TextUtils.isEmpty(shareBean.gifUrl)) {
            shareBean.imageUrl = null;
        }
        shareBean.image = null;
        shareBean.targetUrl = null;
        ShareUtils.doShare(context, SHARE_MEDIA.WEIXIN, shareBean);
        dismiss();
    }

    @Override
    @OnClick(R.id.share_sina)
    void onShareSina() {
        // The text is built before targetUrl is cleared on the next line. Title "Hi" with
        // targetUrl "x" gives "Hi x"; an empty title gives just "x".
        shareBean.text = (TextUtils.isEmpty(shareBean.title) ? "" : shareBean.title + " ") + shareBean.targetUrl;
        shareBean.targetUrl = null;
        shareBean.image = null;
        shareBean.gifUrl = null;
        ShareUtils.doShare(context, SHARE_MEDIA.SINA, shareBean);
        dismiss();
    }

    @Override
    @OnClick(R.id.share_qq)
    void onShareQQ() {
        shareBean.text = null;
        shareBean.title = null;
        shareBean.image = null;
        shareBean.gifUrl = null;
        // Worked cases: "a.png.webp" becomes "a.png", and "a.png.nw.webp" also becomes "a.png".
        // "a.jpg" and any value containing ".gif" stay as they are. replace removes every
        // occurrence of the suffix, not only the last one.
        if (!TextUtils.isEmpty(shareBean.imageUrl)) {
            if (!shareBean.imageUrl.contains(".gif") && !shareBean.imageUrl.endsWith(".jpg")) {
                shareBean.imageUrl = shareBean.imageUrl.replace(".webp", "");
                shareBean.imageUrl = shareBean.imageUrl.replace(".nw", "");
            }
        }
        ShareUtils.doShare(context, SHARE_MEDIA.QQ, shareBean);
        dismiss();
    }

    @Override
    @OnClick(R.id.share_qzone)
    void onShareQZone() {
        // QQ Zone keeps text, title and targetUrl and loses only image and gifUrl.
        shareBean.image = null;
        shareBean.gifUrl = null;
        ShareUtils.shareToQzone(context, shareBean);
        dismiss();
    }
}
