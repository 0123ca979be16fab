/*
 * Reports the outcome of a share started through ShareHelper by showing a short toast in the
 * stored context for success, error or cancel, ignoring the platform and the Throwable.
 * ShareUtils.doShare creates a new one for each share.
 */
package com.zallemex.apps.nightpoison.common;

import android.content.Context;

import com.zallemex.framework.util.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

final class ShareCallback implements UMShareListener {
    final Context context;

    ShareCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtils.showToast(context, "分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtils.showToast(context, "分享错误");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastUtils.showToast(context, "分享取消");
    }
}
