/*
 * Click listener that ignores the clicked view and passes each click to its
 * VoteGroupShareActivity's onShareSina handler.
 */
package com.zallemex.apps.nightpoison.biz.share;

import android.view.View;

final class VoteGroupShareSinaListener implements View.OnClickListener {

    final VoteGroupShareActivity activity;

    VoteGroupShareSinaListener(VoteGroupShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onShareSina();
    }

}
