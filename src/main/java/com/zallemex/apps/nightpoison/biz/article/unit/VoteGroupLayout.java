/*
 * Shows a group of votes stacked in the inherited container, checks that each vote has an answer,
 * and reveals each child vote's result. It then posts the chosen option ids and opens a share
 * screen built from the scoring rule whose range holds the total score. setGroupData must run
 * first, because it stores the group that onSubmit and submitAndShare read and adds one vote view
 * per vote. The submitted flag lets the reveal happen only on the first complete submit, while
 * later presses still post and share again.
 */
package com.zallemex.apps.nightpoison.biz.article.unit;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import butterknife.OnClick;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.api.model.Article;
import com.zallemex.apps.nightpoison.api.model.Vote;
import com.zallemex.apps.nightpoison.api.model.VoteGroup;
import com.zallemex.apps.nightpoison.api.model.VoteOptions;
import com.zallemex.apps.nightpoison.api.model.VoteRule;
import com.zallemex.apps.nightpoison.api.request.VoteGroupSubmitRequest;
import com.zallemex.apps.nightpoison.biz.share.VoteGroupShareActivity;
import com.zallemex.framework.util.ToastUtils;

public class VoteGroupLayout extends ArticleChoiceLayout {

    private VoteGroup group;
    private boolean submitted = false;

    public VoteGroupLayout(Context context) {
        super(context);
    }

    public VoteGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoteGroupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @OnClick(R.id.btn_submit)
    void onSubmit() {
        // The label changes before validation, so it changes even when the submit is then
        // rejected.
        btnSubmit.setText("朕要看答案");

        // Each vote needs at least one selected option; the first vote with none stops the submit
        // with a toast before any request is sent.
        for (Vote vote : group.vote) {
            int selected = 0;
            for (VoteOptions op : vote.options) {
                if (op.selected)
                    selected = 1;
            }
            if (selected == 0) {
                ToastUtils.showToast(getContext(), "请完成选择");
                return;
            }
        }
        if (!submitted) {
            // Every child of linearAdd is cast to BaseVoteLayout, so a child of any other type
            // would throw ClassCastException.
            for (int i = 0; i < linearAdd.getChildCount(); i++) {
                BaseVoteLayout baseVoteLayout = (BaseVoteLayout) linearAdd.getChildAt(i);
                baseVoteLayout.onClick();
            }
        }

        //  取出答案id， 提交到服务器
        submitAndShare();
        submitted = true;
    }

    private void submitAndShare() {
        // A single pass collects the ids and sums the scores of all selected options, e.g. options
        // 3 and 7 with scores 2 and 5 give a total of 7.
        int score = 0;
        VoteRule rule = null;
        StringBuffer buffer = new StringBuffer("");

        for (Vote vote : group.vote) {
            for (VoteOptions op : vote.options) {
                if (op.selected) {
                    buffer.append(op.id + ",");
                    score += op.score;
                }
            }
        }

        // This drops the trailing comma, so "3,7," is posted as "3,7"; with nothing selected the
        // ids are an empty string.
        String ids = buffer.length() > 0 ? buffer.substring(0, buffer.length() - 1) : "";
        final VoteGroupSubmitRequest request = new VoteGroupSubmitRequest(group.id, ids);
        // The request is posted with null as its second argument, and the share screen below opens
        // without depending on any reply.
        request.post(getContext(), null);
        final Article article = new Article();

        // the last rule whose score range contains the total score wins
        rule = null;
        // With score 7, rules 0–10 and 5–20 both match and the later 5–20 rule is used; null
        // entries are skipped.
        if (group != null && group.rule != null)
            for (VoteRule r : group.rule) {
                if (r != null && score <= r.max && score >= r.min)
                    rule = r;
            }

        if (rule != null)
            if (rule.pic != null) {
                article.pic = rule.pic;
            }

        // With no matching rule only an error is logged, and no share screen opens.
        if (rule == null) {
            Log.e("VoteGroupLayout.setShareData", "数据为空");
        } else {
            String name = "";
            String txtlead = "";
            String shareTitle = "";
            String shareText = "";

            // Any sharetype other than 0, 1 or 2 returns without sharing.
            switch (group.sharetype) {
                default:
                    return;
                // Type 0 shares the group's own name and lead text whatever the score, and the
                // rule only supplies the picture.
                case 0: {
                    shareTitle = group.name != null ? group.name : "";
                    shareText = group.txtlead != null ? group.txtlead : "";
                    txtlead = group.name;
                    } break;
                case 1: {
                    shareTitle = group.sharetitle != null ? group.sharetitle : "";
                    shareText = group.sharetext != null ? group.sharetext : "";
                    if (shareTitle.contains("{W}"))
                        shareTitle = shareTitle.replace("{W}", rule.txtlead != null ? rule.txtlead : "");
                    if (shareTitle.contains("{S}"))
                        shareTitle = shareTitle.replace("{S}", rule.tips != null ? rule.tips : "");
                    if (shareTitle.contains("{N}"))
                        shareTitle = shareTitle.replace("{N}", score + "");
                    if (shareText.contains("{W}"))
                        shareText = shareText.replace("{W}", rule.txtlead != null ? rule.txtlead : "");
                    if (shareText.contains("{S}"))
                        shareText = shareText.replace("{S}", rule.tips != null ? rule.tips : "");
                    if (shareText.contains("{N}"))
                        shareText = shareText.replace("{N}", score + "");
                    name = rule.txtlead;
                    txtlead = rule.tips;
                    } break;
                case 2: {
                    // Type 2 ignores the group's text and shares the rule's own tips and txtlead.
                    shareTitle = rule.tips != null ? rule.tips : "";
                    shareText = rule.txtlead != null ? rule.txtlead : "";
                    txtlead = rule.tips != null ? rule.tips : "";
                    name = rule.txtlead != null ? rule.txtlead : "";
                    } break;
            }

            article.title = shareTitle;
            article.txtlead = shareText;
            // shareUrl is not declared in this class and comes from the superclass.
            article.shareurl = shareUrl;
            VoteGroupShareActivity.start(getContext(), article, txtlead, name);
        }
    }

    public void setGroupData(VoteGroup group) {
        // While header is unbound the method returns early and leaves group unset.
        if (header == null)
            return;
        header.setVisibility(VISIBLE);
        header.setText(group.name);
        this.group = group;
        // Earlier vote views are cleared, so a second call replaces the votes rather than
        // appending to them.
        clearVotes();
        btnSubmit.setVisibility(VISIBLE);
        if (group != null) {
            for (Vote vote : this.group.vote) {
                addVote(vote, true);
            }

            // A disabled group keeps its votes visible but hides the submit button while it still
            // takes up its space, since the button is set INVISIBLE rather than GONE.
            if (!group.isenabled) {
                btnSubmit.setVisibility(INVISIBLE);
            }
        }
    }
}
