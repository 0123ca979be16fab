/*
 * A BaseVoteLayout with a single item that is always a TextJudgeView; it uses the two-argument
 * base constructor without a mode, and its init only defers to the base.
 */
package com.zallemex.apps.nightpoison.biz.article.unit;

import android.content.Context;
import android.view.View;

import com.zallemex.apps.nightpoison.api.model.Vote;

public class TextJudgeLayout extends BaseVoteLayout {
    public TextJudgeLayout(Context context, Vote vote) {
        super(context, vote);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    protected View getItemView() {
        return new TextJudgeView(getContext());
    }

    @Override
    protected int getItemNum() {
        return 1;
    }


}
