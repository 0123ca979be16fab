/*
 * Click listener that ignores the clicked view and passes each click to its SharePicPopWindow's
 * onShareQZone handler.
 */
package com.zallemex.apps.nightpoison.biz.share;

import android.view.View;

final class SharePicQZoneListener implements View.OnClickListener {

    final SharePicPopWindow popWindow;

    SharePicQZoneListener(SharePicPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onClick(View view) {
        popWindow.onShareQZone();
    }

}
