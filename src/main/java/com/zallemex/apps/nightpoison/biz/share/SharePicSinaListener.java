/*
 * Click listener that ignores the clicked view and passes each click to its SharePicPopWindow's
 * onShareSina handler.
 */
package com.zallemex.apps.nightpoison.biz.share;

import android.view.View;

final class SharePicSinaListener implements View.OnClickListener {

    final SharePicPopWindow popWindow;

    SharePicSinaListener(SharePicPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onClick(View view) {
        popWindow.onShareSina();
    }

}
