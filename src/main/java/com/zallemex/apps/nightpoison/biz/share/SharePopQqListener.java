/*
 * Click listener that ignores the clicked view and passes each click to its SharePopWindow's
 * onShareQQ handler.
 */
package com.zallemex.apps.nightpoison.biz.share;

import android.view.View;

final class SharePopQqListener implements View.OnClickListener {

    final SharePopWindow popWindow;

    SharePopQqListener(SharePopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onClick(View view) {
        popWindow.onShareQQ();
    }

}
