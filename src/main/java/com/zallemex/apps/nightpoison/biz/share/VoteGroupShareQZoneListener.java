/*
 * Click listener that ignores the clicked view and passes each click to its
 * VoteGroupShareActivity's onShareQZone handler.
 */
package com.zallemex.apps.nightpoison.biz.share;

import android.view.View;

final class VoteGroupShareQZoneListener implements View.OnClickListener {

    final VoteGroupShareActivity activity;

    VoteGroupShareQZoneListener(VoteGroupShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onShareQZone();
    }

}
