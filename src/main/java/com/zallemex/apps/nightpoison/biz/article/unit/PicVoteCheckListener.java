/*
 * Passes each checked-state change of a CompoundButton to PicVoteView.onChange with the new state,
 * ignoring the button itself.
 */
package com.zallemex.apps.nightpoison.biz.article.unit;

import android.widget.CompoundButton;

final class PicVoteCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PicVoteView picVoteView;

    PicVoteCheckListener(PicVoteView picVoteView) {
        this.picVoteView = picVoteView;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        picVoteView.onChange(b);
    }
}
