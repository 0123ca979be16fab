/*
 * Click listener that ignores the clicked view and passes each click to its
 * VoteGroupShareActivity's onShareWxCircle handler.
 */
package com.zallemex.apps.nightpoison.biz.share;

import android.view.View;

final class VoteGroupShareWxCircleListener implements View.OnClickListener {

    final VoteGroupShareActivity activity;

    VoteGroupShareWxCircleListener(VoteGroupShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onShareWxCircle();
    }
}
