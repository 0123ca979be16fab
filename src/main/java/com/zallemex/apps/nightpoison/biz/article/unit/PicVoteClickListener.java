/*
 * Sends every click on the attached view to PicVoteView.onPicClick, ignoring which view was
 * clicked.
 */
package com.zallemex.apps.nightpoison.biz.article.unit;

import android.view.View;

final class PicVoteClickListener implements View.OnClickListener {
    final PicVoteView picVoteView;

    PicVoteClickListener(PicVoteView picVoteView) {
        this.picVoteView = picVoteView;
    }

    @Override
    public void onClick(View view) {
        picVoteView.onPicClick();
    }
}
