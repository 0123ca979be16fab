/*
 * Click listener that ignores the clicked view and passes each click to its ShareActivity's
 * onShareQQ handler.
 */
package com.zallemex.apps.nightpoison.biz.share;

import android.view.View;

final class ShareActivityQqListener implements View.OnClickListener {

    final ShareActivity activity;

    ShareActivityQqListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onShareQQ();
    }

}
