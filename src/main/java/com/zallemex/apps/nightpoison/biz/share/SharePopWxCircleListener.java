/*
 * Click listener that ignores the clicked view and passes each click to its SharePopWindow's
 * onShareWxCircle handler.
 */
package com.zallemex.apps.nightpoison.biz.share;

import android.view.View;

final class SharePopWxCircleListener implements View.OnClickListener {

    final SharePopWindow popWindow;

    SharePopWxCircleListener(SharePopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onClick(View view) {
        popWindow.onShareWxCircle();
    }

}
