/*
 * Click listener that ignores the clicked view and passes each click to its ShareActivity's
 * onCopyUrl handler.
 */
package com.zallemex.apps.nightpoison.biz.share;

import android.view.View;

final class ShareActivityCopyUrlListener implements View.OnClickListener {

    final ShareActivity activity;

    ShareActivityCopyUrlListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onCopyUrl();
    }

}
