/*
 * Passes each checked-state change of a CompoundButton to TextJudgeView.onChange with the new
 * state, ignoring which button fired.
 */
package com.zallemex.apps.nightpoison.biz.article.unit;

import android.widget.CompoundButton;

final class TextJudgeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TextJudgeView textJudgeView;

    TextJudgeCheckListener(TextJudgeView textJudgeView) {
        this.textJudgeView = textJudgeView;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        textJudgeView.onChange(b);
    }
}
