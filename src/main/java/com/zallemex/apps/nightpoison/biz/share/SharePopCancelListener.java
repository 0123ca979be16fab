/*
 * Click listener that ignores the clicked view and passes each click to its SharePopWindow's
 * onCancel handler.
 */
package com.zallemex.apps.nightpoison.biz.share;

import android.view.View;

final class SharePopCancelListener implements View.OnClickListener {

    final SharePopWindow popWindow;

    SharePopCancelListener(SharePopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onClick(View view) {
        popWindow.onCancel();
    }
}
