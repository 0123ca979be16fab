/*
 * A vote layout with exactly one item, built as a TextJudgeView for TYPE_JUDGE and as a
 * TextVoteView for any other type. For judge votes, init hides the head image and shows the result
 * picture and lead text only when the vote is already closed and has a picture. onClick first runs
 * the base handling, then asks for a selection, hides the whole result block when there is nothing
 * to show, or reveals the picture and lead text for judge votes.
 */
package com.zallemex.apps.nightpoison.biz.article.unit;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zallemex.apps.nightpoison.api.model.Vote;
import com.zallemex.framework.util.DisplayUtil;
import com.zallemex.framework.util.ToastUtils;
import com.zallemex.framework.util.ViewUtils;

public class JudgeOrVoteLayout extends BaseVoteLayout {

    public JudgeOrVoteLayout(Context context, Vote vote, int mode) {
        super(context, vote, mode);
    }

    @Override
    protected int getItemNum() {
        return 1;
    }

    @Override
    protected View getItemView() {
        if (vote.type == TYPE_JUDGE)
            return new TextJudgeView(getContext());
        else
            return new TextVoteView(getContext());
    }

    @Override
    public void init() {
        super.init();
        if (vote.type == TYPE_JUDGE) {
            imageHead.setVisibility(GONE);
            // A still-open vote keeps its result hidden until clicked, and a closed vote without a
            // picture hides its lead text as well.
            if (vote.isenabled || TextUtils.isEmpty(vote.pic)) {
                tvResult.setVisibility(GONE);
                imageResult.setVisibility(GONE);
            } else {
                imageResult.setVisibility(VISIBLE);
                imageResult.setImageUrl(vote.pic);
                // A zero width or height skips sizing and so avoids division by zero; otherwise
                // the image spans the screen at the data's aspect ratio, e.g. 600 x 300 on a 1080
                // px screen becomes 1080 x 540.
                if (vote.width != 0 && vote.height != 0) {
                    ViewUtils.setViewSize(imageResult, DisplayUtil.getScreenWidth(getContext()),
                            DisplayUtil.getScreenWidth(getContext()) * vote.height / vote.width);
                }

                tvResult.setVisibility(VISIBLE);
                tvResult.setText(vote.txtlead);
            }
        }
    }

    @Override
    public void onSelect(int position) {
        super.onSelect(position);
    }

    @Override
    public void onClick() {
        super.onClick();
        // This prompt takes precedence over every other branch, and a readOnly layout skips it
        // even without a selection.
        if (!hasSelection && !readOnly) {
            ToastUtils.showToast(getContext(), "您还没有完成选择哦");
        } else if (TextUtils.isEmpty(vote.pic) && TextUtils.isEmpty(vote.txtlead)) {
            resultLayout.setVisibility(GONE);
        } else if (vote.type == TYPE_JUDGE) {
            if (!TextUtils.isEmpty(vote.pic)) {
                imageResult.setVisibility(VISIBLE);
                if (vote.width != 0 && vote.height != 0) {
                    ViewUtils.setViewSize(imageResult, DisplayUtil.getScreenWidth(getContext()),
                            DisplayUtil.getScreenWidth(getContext()) * vote.height / vote.width);
                }
                imageResult.setImageUrl(vote.pic);
            } else {
                imageResult.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(vote.txtlead)) {
                tvResult.setVisibility(VISIBLE);
                tvResult.setText(vote.txtlead);
            } else {
                tvResult.setVisibility(View.GONE);
            }
        }
    }
}
