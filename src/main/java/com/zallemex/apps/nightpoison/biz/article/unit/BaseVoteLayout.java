/*
 * An abstract vote widget that shows a title, a grid of option views and a submit button, and
 * after submission the share of votes for each option. The vote-taking constructors store the vote
 * and mode, inflate and bind layout_vote_all, ask the subclass through getItemNum how many options
 * go in a row, and build one VoteItemView per option through getItemView. Option views report taps
 * to onSelect. onClick counts the selected options, posts them, recomputes percentages that add up
 * to 100, and has every option view show its result. The Vote and its options are changed in place
 * and shared with the option views.
 */
package com.zallemex.apps.nightpoison.biz.article.unit;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.api.model.Vote;
import com.zallemex.apps.nightpoison.api.model.VoteOptions;
import com.zallemex.apps.nightpoison.api.request.VoteOptionSubmitRequest;
import com.zallemex.apps.nightpoison.widget.JuziDraweeView;
import com.zallemex.framework.util.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

abstract public class BaseVoteLayout extends LinearLayout implements VoteItemView.OnSelectListener {
    @InjectView(R.id.image_head)
    JuziDraweeView imageHead;
    @InjectView(R.id.header)
    TextView header;
    @InjectView(R.id.linear_body)
    LinearLayout linearBody;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    @InjectView(R.id.result_layout)
    View resultLayout;
    @InjectView(R.id.image_result)
    JuziDraweeView imageResult;
    @InjectView(R.id.tv_result)
    TextView tvResult;
    @InjectView(R.id.tv_judge_result)
    TextView tvJudgeResult;

    /**
     * Passed to every VoteItemView through bindVote. bindVote and onClick change its counts and
     * percentages in place.
     */
    public Vote vote;
    public int mode;// 单选 多选
    /**
     * Set from getItemNum before bindVote builds the rows. It must be at least 1, because bindVote
     * computes i % itemsPerRow.
     */
    public int itemsPerRow = 1;
    /**
     * Set only in single mode by onSelect; it stays -1 until then.
     */
    public int selectedIndex = -1;
    protected boolean readOnly;// 是否只读
    protected boolean hasSelection = false;
    protected boolean lastAnswerRight = false;
    /**
     * TYPE_TEXT and TYPE_TEXT_SINGLE share 0, and TYPE_IMAGE_TEXT and TYPE_TEXT_MULTI share 1;
     * these are compared with mode. TYPE_PIC through TYPE_RANK are compared with vote.type.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE_TEXT = 1;
    public static final int TYPE_TEXT_SINGLE = 0;
    public static final int TYPE_TEXT_MULTI = 1;
    public static final int TYPE_PIC = 2;
    public static final int TYPE_PIC_JUDGE = 3;
    public static final int TYPE_JUDGE = 4;
    public static final int TYPE_RANK = 5;

    public ArrayList<VoteItemView> itemViews;

    /**
     * These view-only constructors skip init and bindVote, so the injected views, vote and
     * itemViews stay null, and setReadOnly, onSelect or onClick would throw.
     */
    public BaseVoteLayout(Context context) {
        super(context);
    }

    public BaseVoteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVoteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public BaseVoteLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public BaseVoteLayout(Context context, Vote vote) {
        super(context);

        this.vote = vote;
        // 单选或者多选模式
        mode = TYPE_TEXT;
        // init must come before bindVote, which writes to the injected header, button and body.
        // itemsPerRow must also be set first, because bindVote groups options by it.
        init();
        itemsPerRow = getItemNum();
        // 绑定vote
        bindVote(vote);
    }

    public BaseVoteLayout(Context context, Vote vote, final int mode) {
        super(context);
        this.vote = vote;
        this.mode = mode;
        init();
        itemsPerRow = getItemNum();
        bindVote(vote);
    }

    /**
     * The button is hidden when the widget is read-only or the vote is closed (isenabled false).
     * INVISIBLE keeps the button's space in the layout.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;

        if (readOnly) {
            btnSubmit.setVisibility(View.INVISIBLE);
        } else {
            // 点击过的不可操作
            if (vote.isenabled) {
                btnSubmit.setVisibility(View.VISIBLE);
            } else {
                btnSubmit.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 首次绑定vote的时候执行，此后更新该vote的数据后调用refreshItems(vote)方法刷新UI
     *
     * @param vote
     */
    private void bindVote(Vote vote) {

        header.setText(vote.title);

        // A closed vote shows results, so the button is hidden. If the stored percentages add up
        // to less than 100, they are rebuilt from the counts.
        if (!vote.isenabled) {
            btnSubmit.setVisibility(View.INVISIBLE);

            int sum = 0;
            for (VoteOptions voteOptions : vote.options) {
                sum += voteOptions.percent;
            }
            if (sum < 100) {
                int sumPercent = 0;
                // Every option but the last is rounded from num/total, and the last takes the
                // remainder, so the sum is exactly 100. Example: counts 1, 1, 1 of total 3 give
                // 33, 33 and 34. With total 0, the earlier options get 0 and the last gets 100.
                for (int i = 0; i < vote.options.size(); i++) {
                    if (i < vote.options.size() - 1) {
                        vote.options.get(i).percent = calcPercent(vote.total, vote.options.get(i).num);
                        sumPercent += vote.options.get(i).percent;
                    } else if (i == vote.options.size() - 1) {
                        vote.options.get(i).percent = 100 - sumPercent;
                    }
                }
            }
        }
        int size = vote.options.size();
        itemViews = new ArrayList<VoteItemView>();
        LinearLayout itemLinearLayout = null;

        for (int i = 0; i < size; i++) {

            //处理每一个展示的UI, 需要注意一行显示几个
            if (i % itemsPerRow == 0) {
                // A new horizontal row starts at every multiple of itemsPerRow. With 2 per row,
                // options 0 and 1 share the first row and options 2 and 3 the next.
                itemLinearLayout = new LinearLayout(getContext());
                LinearLayout.LayoutParams linearParams =new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                itemLinearLayout.setLayoutParams(linearParams);
                itemLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearBody.addView(itemLinearLayout);
            }

            //建立每个vote对应的UI
            VoteItemView voteItemView = null;
            // A view that is not a VoteItemView raises ClassCastException, which is printed. That
            // option then gets no view and is left out of itemViews.
            try {
                voteItemView = (VoteItemView) getItemView();
            } catch (ClassCastException e) {
                e.printStackTrace();
            }

            //如果是VoteItemView对应的UI, 则需要绑定数据
            if (voteItemView != null) {
                // This layout becomes the tap listener. The option view receives the whole vote
                // together with its index i.
                voteItemView.setListener(this);
                // 绑定vote
                voteItemView.bindVote(vote, i);
                itemViews.add(voteItemView);
                itemLinearLayout.addView(voteItemView);
                // The layout params exist only after addView, which gives LinearLayout params. A
                // weight of 1 splits the row width evenly.
                LayoutParams itemParams = (LayoutParams) voteItemView.getLayoutParams();
                itemParams.weight = 1;

                // With two per row, an odd count leaves the last row with one option. A blank view
                // with weight 1 takes the second slot, so that option keeps half the width.
                // Example: 5 options give rows of 2, 2 and 1 plus the blank view.
                if (i == size - 1 && (size % 2 != 0 && itemsPerRow == 2)) {
                    // 奇数个时用空白View补齐最后一行
                    View paddingView = new View(getContext());
                    itemLinearLayout.addView(paddingView);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    paddingView.setLayoutParams(params);
                    LayoutParams paddingParams = (LayoutParams) paddingView.getLayoutParams();
                    paddingParams.weight = 1;
                }

            }
        }

    }

    /**
     * 刷新该UI
     *
     * @param vote
     */
    public void refreshItems(Vote vote) {
        // Skips when no views were built, or when the new vote has fewer options than there are
        // views, so each index passed to bindVote stays within vote.options.
        if (itemViews != null && itemViews.size() != 0 && itemViews.size() <= vote.options.size()) {
            for (int i = 0; i < itemViews.size(); i++) {
                itemViews.get(i).bindVote(vote, i);
            }
        }
    }

    /**
     * When inflate is given a parent to attach to, it returns that parent. So root is this layout,
     * and the params set below apply to the layout itself.
     */
    public void init() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_vote_all, BaseVoteLayout.this);
        ButterKnife.inject(this, BaseVoteLayout.this);
        root.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    public int getLayoutOrientation() {
        return VERTICAL;
    }

    /**
     * 通知UI对应点击了第几个按钮
     *
     * @param position
     */
    @Override
    public void onSelect(int position) {
        // Only single mode reacts here. Choosing one option resets every other option view through
        // setupViews; in multi mode the option views handle their own selection.
        if (mode != TYPE_TEXT_MULTI) {// 单选
            selectedIndex = position;
            for (int i = 0; i < itemViews.size(); i++) {
                if (i != position) {
                    itemViews.get(i).setupViews();
                }
            }

            // 判断和评价点击了则立即提交
            if (readOnly && (vote.type == BaseVoteLayout.TYPE_JUDGE || vote.type == BaseVoteLayout.TYPE_RANK)) {
                // In read-only mode, the judge and rank types submit at once. onClick sends no
                // request because readOnly is set, but it still updates the counts and shows the
                // results.
                onClick();
            }
        }
    }

    /**
     * 提交选中的投票项并展示结果，一项都没选且不是只读时提示用户
     */
    @OnClick(R.id.btn_submit)
    public void onClick() {

        // Does nothing on a closed vote.
        if (vote.isenabled) {

            hasSelection = false;
            StringBuffer stringBuffer = new StringBuffer("");
            int tempTotal = 0;

            //找出是否有项被选中, 选中的项答案是什么
            for (int i = 0; i < vote.options.size(); i++) {
                // Each selected option gains one vote, and its id goes into a comma list. Example:
                // ids 3 and 7 build 3,7, at this point. lastAnswerRight keeps the isright value of
                // the last selected option only.
                if (vote.options.get(i).selected) {
                    hasSelection = true;
                    ++tempTotal;
                    stringBuffer.append(vote.options.get(i).id + ",");
                    vote.options.get(i).num++;
                    lastAnswerRight = vote.options.get(i).isright;
                }
            }

            // 包含至少一项选中或只读的情况
            if (hasSelection || readOnly) {

                //上传选项 - 填的答案
                String idStr = hasSelection ? stringBuffer.substring(0, stringBuffer.length() - 1) : "";
                // The trailing comma was cut above, so 3,7, becomes 3,7. When read-only with
                // nothing chosen, the id string is empty and no request is sent.
                if (!readOnly) {
                    new VoteOptionSubmitRequest(vote.id, idStr).post(getContext(), null);
                }

                //更新总票数
                vote.total = vote.total + tempTotal;

                //更新比例
                int sum = 0;
                // The same split as in bindVote. total has just grown by one for each selected
                // option, so a multi-choice answer with two picks adds 2. Example: counts 2 and 1
                // of total 3 give 67 and 33.
                for (int i = 0; i < vote.options.size(); i++) {
                    if (i < vote.options.size() - 1) {
                        vote.options.get(i).percent = calcPercent(vote.total, vote.options.get(i).num);
                        sum += vote.options.get(i).percent;
                    } else if (i == vote.options.size() - 1) {
                        vote.options.get(i).percent = 100 - sum;
                    }
                }

                //展示结果
                for (VoteItemView voteItemView : itemViews) {
                    // Every option view switches to result display, including options that were
                    // not chosen.
                    voteItemView.showResult(true);
                }

                // 判断和评价类型显示结果
                if (vote.type == BaseVoteLayout.TYPE_JUDGE
                        || vote.type == BaseVoteLayout.TYPE_RANK) {
                    // Judge and rank types also show whether the last selected option was the
                    // right one.
                    tvJudgeResult.setVisibility(VISIBLE);
                    tvJudgeResult.setText(lastAnswerRight ? "答对了" : "猜错了");
                }

                // Hiding the button and making it unclickable stops this button from submitting
                // again. vote.isenabled itself is not cleared.
                btnSubmit.setVisibility(View.INVISIBLE);
                btnSubmit.setClickable(false);

            } else {// 一项都没选
                // Reached only when the widget is not read-only and no option is selected.
                ToastUtils.showToast(getContext(), "您还没有完成选择哦");
            }
        }
    }

    /**
     * 子类返回自己的View即可
     *
     * @return
     */
    protected abstract View getItemView();

    /**
     * 子类返回自己UI需要展示的name的数目
     *
     * @return
     */
    protected abstract int getItemNum();

    /**
     * 每个item对应的View的数目【item可能和投票内容无关，为了展示需要】
     *
     * @return
     */
    public int getListSize() {
        // Counts options from the vote directly, not the built views.
        return vote.options.size();
    }

    /**
     * 计算需要展示的百分比
     *
     * @param total
     * @param num
     * @return
     */
    private int calcPercent(int total, int num) {
        // A total of 0 gives 0 and avoids dividing by zero. Otherwise num*100/total is rounded by
        // DecimalFormat's default HALF_EVEN mode. Example: num 1 of total 8 is 12.5, which becomes
        // 12; num 3 of total 8 is 37.5, which becomes 38.
        if (total == 0) {
            return 0;
        }
        return Integer.parseInt(new DecimalFormat("0").format((float) (num * 100.0) / total));
    }
}
