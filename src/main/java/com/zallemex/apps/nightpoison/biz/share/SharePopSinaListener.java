/*
 * Click listener that ignores the clicked view and passes each click to its SharePopWindow's
 * onShareSina handler.
 */
package com.zallemex.apps.nightpoison.biz.share;

import android.view.View;

final class SharePopSinaListener implements View.OnClickListener {

    final SharePopWindow popWindow;

    SharePopSinaListener(SharePopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onClick(View view) {
        popWindow.onShareSina();
    }

}
