/*
 * Sends every click on the attached view to PicJudgeView.onPicClick, ignoring which view was
 * clicked.
 */
package com.zallemex.apps.nightpoison.biz.article.unit;

import android.view.View;

final class PicJudgeClickListener implements View.OnClickListener {
    final PicJudgeView picJudgeView;

    PicJudgeClickListener(PicJudgeView picJudgeView) {
        this.picJudgeView = picJudgeView;
    }

    @Override
    public void onClick(View view) {
        picJudgeView.onPicClick();
    }
}
