/*
 * Click listener that ignores the clicked view and passes each click to its SharePicPopWindow's
 * onShareQQ handler.
 */
package com.zallemex.apps.nightpoison.biz.share;

import android.view.View;

final class SharePicQqListener implements View.OnClickListener {

    final SharePicPopWindow popWindow;

    SharePicQqListener(SharePicPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onClick(View view) {
        popWindow.onShareQQ();
    }

}
