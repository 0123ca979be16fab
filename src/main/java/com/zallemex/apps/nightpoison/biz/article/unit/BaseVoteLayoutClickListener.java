/*
 * Sends every click on the view it is attached to into the held BaseVoteLayout's no-argument
 * onClick, ignoring which view was clicked.
 */
package com.zallemex.apps.nightpoison.biz.article.unit;

import android.view.View;

final class BaseVoteLayoutClickListener implements View.OnClickListener {
    final BaseVoteLayout voteLayout;

    BaseVoteLayoutClickListener(BaseVoteLayout voteLayout) {
        this.voteLayout = voteLayout;
    }

    @Override
    public void onClick(View view) {
        voteLayout.onClick();
    }
}
