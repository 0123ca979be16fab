/*
 * Click listener that ignores the clicked view and passes each click to its SharePicPopWindow's
 * onShareWxCircle handler.
 */
package com.zallemex.apps.nightpoison.biz.share;

import android.view.View;

final class SharePicWxCircleListener implements View.OnClickListener {

    final SharePicPopWindow popWindow;

    SharePicWxCircleListener(SharePicPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onClick(View view) {
        popWindow.onShareWxCircle();
    }

}
