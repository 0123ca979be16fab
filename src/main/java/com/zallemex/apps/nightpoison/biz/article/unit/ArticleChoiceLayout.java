/*
 * A frame that hosts vote widgets for an article. Each constructor inflates layout_vote_group into
 * the frame and binds its child views. setData replaces whatever is shown with one editable vote
 * widget, while addVote appends more widgets. The vote's numeric type picks both the widget class
 * and whether it runs in single- or multi-choice mode.
 */
package com.zallemex.apps.nightpoison.biz.article.unit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.api.model.Vote;

public class ArticleChoiceLayout extends FrameLayout {
    @InjectView(R.id.linear_add)
    LinearLayout linearAdd;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;

    @InjectView(R.id.image_head)
    ImageView imageHead;
    @InjectView(R.id.image)
    ImageView image;
    @InjectView(R.id.header)
    TextView header;

    @InjectView(R.id.image_result)
    ImageView imageResult;
    @InjectView(R.id.tv_result)
    TextView tvResult;

    public String shareUrl;

    public ArticleChoiceLayout(Context context) {
        super(context);
        init();
    }

    public ArticleChoiceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArticleChoiceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflating with this frame as root attaches the children directly to it. Injection must come
     * after that, or the required lookups find nothing.
     */
    protected void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_vote_group, this);
        ButterKnife.inject(this, this);
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Clearing first means repeated calls never stack widgets. The vote is always shown editable
     * here (readonly false).
     */
    public void setData(Vote vote) {
        clearVotes();
        addVote(vote, false);
    }

    /**
     * 添加一个投票展示
     *
     * @param vote
     * @param readonly
     */
    public void addVote(Vote vote, boolean readonly) {

        //选择单选题或者多选题
        int mode = (vote.type == 3 || vote.type == 1)
                ? BaseVoteLayout.TYPE_TEXT_MULTI : BaseVoteLayout.TYPE_TEXT_SINGLE;

        //选择使用WORD结果展示还是image
        if (vote.type == BaseVoteLayout.TYPE_PIC || vote.type == BaseVoteLayout.TYPE_PIC_JUDGE
                || vote.type == BaseVoteLayout.TYPE_RANK) {
            // Types 2, 3 and 5 (picture, picture-judge, rank) use PicVoteLayout. The mode was
            // taken from the raw type above, so type 3 runs in TYPE_TEXT_MULTI while 2 and 5 run
            // in TYPE_TEXT_SINGLE.
            PicVoteLayout picVoteLayout = new PicVoteLayout(getContext(), vote, mode);
            picVoteLayout.setReadOnly(readonly);
            linearAdd.addView(picVoteLayout);
        } else if (vote.type == BaseVoteLayout.TYPE_JUDGE) {
            // The judge type (4) and every other type build the same JudgeOrVoteLayout. Type 1
            // arrives here in multi mode; types 0 and 4 arrive in single mode.
            JudgeOrVoteLayout judgeVoteLayout = new JudgeOrVoteLayout(getContext(), vote, mode);
            judgeVoteLayout.setReadOnly(readonly);
            linearAdd.addView(judgeVoteLayout);
        } else {
            JudgeOrVoteLayout judgeOrVoteLayout = new JudgeOrVoteLayout(getContext(), vote, mode);
            judgeOrVoteLayout.setReadOnly(readonly);
            linearAdd.addView(judgeOrVoteLayout);
        }
    }

    /**
     * 清除所有的投票展示
     */
    public void clearVotes() {
        // Removes every widget that addVote put into the container.
        linearAdd.removeAllViews();
    }
}
