/*
 * Passes each checked-state change of a CompoundButton to PicJudgeView.onChange with the new
 * state, ignoring which button fired.
 */
package com.zallemex.apps.nightpoison.biz.article.unit;

import android.widget.CompoundButton;

final class PicJudgeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PicJudgeView picJudgeView;

    PicJudgeCheckListener(PicJudgeView picJudgeView) {
        this.picJudgeView = picJudgeView;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        picJudgeView.onChange(b);
    }
}
