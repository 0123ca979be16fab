/*
 * Click listener that ignores the clicked view and passes each click to its SharePopWindow's
 * onCopyUrl handler.
 */
package com.zallemex.apps.nightpoison.biz.share;

import android.view.View;

final class SharePopCopyUrlListener implements View.OnClickListener {

    final SharePopWindow popWindow;

    SharePopCopyUrlListener(SharePopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onClick(View view) {
        popWindow.onCopyUrl();
    }
    
}
