/*
 * Click listener that ignores the clicked view and passes each click to its
 * VoteGroupShareActivity's onShareWx handler.
 */
package com.zallemex.apps.nightpoison.biz.share;

import android.view.View;

final class VoteGroupShareWxListener implements View.OnClickListener {

    final VoteGroupShareActivity activity;

    VoteGroupShareWxListener(VoteGroupShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onShareWx();
    }

}
