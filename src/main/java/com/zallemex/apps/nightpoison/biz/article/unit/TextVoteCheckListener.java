/*
 * Passes each checked-state change of a CompoundButton to TextVoteView.onChange with the new
 * state, ignoring which button fired.
 */
package com.zallemex.apps.nightpoison.biz.article.unit;

import android.widget.CompoundButton;

final class TextVoteCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TextVoteView textVoteView;

    TextVoteCheckListener(TextVoteView textVoteView) {
        this.textVoteView = textVoteView;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        textVoteView.onChange(b);
    }
}
