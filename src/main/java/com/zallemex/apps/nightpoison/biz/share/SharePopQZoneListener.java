/*
 * Click listener that ignores the clicked view and passes each click to its SharePopWindow's
 * onShareQZone handler.
 */
package com.zallemex.apps.nightpoison.biz.share;

import android.view.View;

final class SharePopQZoneListener implements View.OnClickListener {

    final SharePopWindow popWindow;

    SharePopQZoneListener(SharePopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onClick(View view) {
        popWindow.onShareQZone();
    }

}
