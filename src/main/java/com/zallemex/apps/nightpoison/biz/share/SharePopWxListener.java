/*
 * Click listener that ignores the clicked view and passes each click to its SharePopWindow's
 * onShareWx handler.
 */
package com.zallemex.apps.nightpoison.biz.share;

import android.view.View;

final class SharePopWxListener implements View.OnClickListener {

    final SharePopWindow popWindow;

    SharePopWxListener(SharePopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onClick(View view) {
        popWindow.onShareWx();
    }

}
