/*
 * Click listener that ignores the clicked view and passes each click to its
 * VoteGroupShareActivity's onDismiss handler.
 */
package com.zallemex.apps.nightpoison.biz.share;

import android.view.View;

final class VoteGroupShareDismissListener implements View.OnClickListener {

    final VoteGroupShareActivity activity;

    VoteGroupShareDismissListener(VoteGroupShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onDismiss();
    }

}
