/*
 * Click listener that ignores the clicked view and passes each click to its SharePicPopWindow's
 * onShareWx handler.
 */
package com.zallemex.apps.nightpoison.biz.share;

import android.view.View;

final class SharePicWxListener implements View.OnClickListener {

    final SharePicPopWindow popWindow;

    SharePicWxListener(SharePicPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onClick(View view) {
        popWindow.onShareWx();
    }

}
