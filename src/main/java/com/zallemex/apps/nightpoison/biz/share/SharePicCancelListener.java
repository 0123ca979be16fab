/*
 * Click listener that ignores the clicked view and passes each click to its SharePicPopWindow's
 * onCancel handler.
 */
package com.zallemex.apps.nightpoison.biz.share;

import android.view.View;

final class SharePicCancelListener implements View.OnClickListener {

    final SharePicPopWindow popWindow;

    SharePicCancelListener(SharePicPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onClick(View view) {
        popWindow.onCancel();
    }

}
