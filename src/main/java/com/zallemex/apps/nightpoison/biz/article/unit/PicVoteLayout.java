/*
 * Lays out a picture vote with exactly two options and its result area. getItemView picks a
 * PicJudgeView for TYPE_RANK votes and a PicVoteView for every other type. init runs
 * BaseVoteLayout.init first and then, for a TYPE_RANK vote, hides imageHead and, if the vote is
 * closed, shows the result picture and lead text. onClick runs the base handling first. It then
 * either shows a toast asking the user to finish choosing or fills the same result area from
 * vote.pic and vote.txtlead.
 */
package com.zallemex.apps.nightpoison.biz.article.unit;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zallemex.apps.nightpoison.api.model.Vote;
import com.zallemex.framework.util.DisplayUtil;
import com.zallemex.framework.util.ToastUtils;
import com.zallemex.framework.util.ViewUtils;

/**
 * 选项是图片
 */
public class PicVoteLayout extends BaseVoteLayout {
    public PicVoteLayout(Context context) {
        super(context);
    }

    public PicVoteLayout(Context context, Vote vote, int mode) {
        super(context, vote, mode);
    }

    public PicVoteLayout(Context context, Vote vote) {
        super(context, vote);
    }

    @Override
    public void init() {
        super.init();

        // Only TYPE_RANK votes change here; other types keep what BaseVoteLayout.init set up.
        if (vote.type == TYPE_RANK) {
            imageHead.setVisibility(GONE);
            if (!vote.isenabled && !TextUtils.isEmpty(vote.pic)) {
                imageResult.setImageUrl(vote.pic);
                imageResult.setVisibility(VISIBLE);
                // Sizes the image to full screen width while keeping the vote's aspect ratio. A
                // zero width or height skips sizing, which also avoids dividing by zero. Example:
                // screen 1080, width 600, height 400 gives 1080*400/600 = 720; the multiplication
                // comes first, so integer division truncates only once.
                if (vote.width != 0 && vote.height != 0)
                    ViewUtils.setViewSize(imageResult, DisplayUtil.getScreenWidth(getContext()), DisplayUtil.getScreenWidth(getContext()) * vote.height / vote.width);
            }
            // The lead text shows only for a closed vote that has text; otherwise tvResult is
            // hidden.
            if (!vote.isenabled && !TextUtils.isEmpty(vote.txtlead)) {
                tvResult.setVisibility(VISIBLE);
                tvResult.setText(vote.txtlead);
            } else {
                tvResult.setVisibility(GONE);
            }
        }
    }

    @Override
    protected int getItemNum() {//选项个数
        return 2;
    }

    @Override
    protected View getItemView() {
        // TYPE_RANK votes use the right/wrong judging item; every other type uses the plain
        // picture vote item.
        if (vote.type == TYPE_RANK)
            return new PicJudgeView(getContext());
        else
            return new PicVoteView(getContext());
    }


    @Override
    public void onClick() {
        super.onClick();

        // With no selection, and unless the layout is readOnly, the user is asked to choose first
        // and nothing more happens.
        if (!hasSelection && !readOnly) {
            ToastUtils.showToast(getContext(), "您还没有完成选择哦");
            return;
        }

        // With neither a result picture nor lead text there is nothing to show, so the whole
        // result layout is hidden for any vote type.
        if (TextUtils.isEmpty(vote.pic) && TextUtils.isEmpty(vote.txtlead)) {
            resultLayout.setVisibility(GONE);
            return;
        }
        if (vote.type == TYPE_RANK) {
            if (!TextUtils.isEmpty(vote.pic)) {
                imageResult.setVisibility(VISIBLE);
                imageResult.setImageUrl(vote.pic);
                if (vote.width != 0 && vote.height != 0)
                    ViewUtils.setViewSize(imageResult, DisplayUtil.getScreenWidth(getContext()), DisplayUtil.getScreenWidth(getContext()) * vote.height / vote.width);
            } else {
                imageResult.setVisibility(GONE);
            }
            if (vote.type == TYPE_RANK) {
                // Unlike init, text made only of whitespace counts as empty here and hides
                // tvResult.
                if (!TextUtils.isEmpty(vote.txtlead) && vote.txtlead.trim().length() > 0) {
                    tvResult.setVisibility(VISIBLE);
                    tvResult.setText(vote.txtlead);
                } else {
                    tvResult.setVisibility(GONE);
                }
            }
        }
    }
}
