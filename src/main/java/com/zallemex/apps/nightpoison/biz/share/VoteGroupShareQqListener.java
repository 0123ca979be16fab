/*
 * Click listener that ignores the clicked view and passes each click to its
 * VoteGroupShareActivity's onShareQQ handler.
 */
package com.zallemex.apps.nightpoison.biz.share;

import android.view.View;

final class VoteGroupShareQqListener implements View.OnClickListener {

    final VoteGroupShareActivity activity;

    VoteGroupShareQqListener(VoteGroupShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onShareQQ();
    }

}
