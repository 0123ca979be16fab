/*
 * Opens the share popup for the controller's current article. It acts only when a player with
 * share data is attached and the click is not a fast double click. The popup is created once and
 * reused, and the share content is rebuilt from the article on each click before the popup is
 * shown at the clicked view.
 */
package com.zallemex.apps.nightpoison.video;

import android.view.Gravity;
import android.view.View;

import com.zallemex.apps.nightpoison.biz.share.SharePopWindow;
import com.zallemex.apps.nightpoison.common.ShareUtils;
import com.zallemex.framework.util.AppUtils;
import com.zallemex.umeng.model.UMShareBean;

class ShareClickListener implements View.OnClickListener {

    final VideoController controller;

    ShareClickListener(VideoController controller) {
        this.controller = controller;
    }
    @Override
    public void onClick(View view) {
        if (controller.mediaPlayer != null && controller.mediaPlayer.getShareData() != null) {
            if(!AppUtils.isFastDoubleClick()) {
                if (controller.sharePopWindow == null) {
                    controller.sharePopWindow = new SharePopWindow(controller.context);
                }
                UMShareBean shareBean = ShareUtils.buildShareBean(controller.mediaPlayer.getShareData());
                controller.sharePopWindow.setShareBean(shareBean);
                controller.sharePopWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
            }
        }
    }
}
