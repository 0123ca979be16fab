/*
 * Shows one text option of a judging vote: a checkbox with the option text and a result line
 * marked right or wrong. refresh fills both texts, checks a selected option and, once the vote is
 * closed, calls showResult. While the vote is open, toggling the box goes through onChange to
 * option.selected, the linearTxtVote highlight and selectListener. showResult reads the
 * correctness flag from vote.options at position and picks the icon through setButtonDrawable.
 */
package com.zallemex.apps.nightpoison.biz.article.unit;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnCheckedChanged;

import com.zallemex.apps.nightpoison.R;

public class TextJudgeView extends VoteItemView {

    @InjectView(R.id.checkbox)
    AppCompatCheckBox checkbox;

    @InjectView(R.id.linear_txt_vote)
    LinearLayout linearTxtVote;

    @InjectView(R.id.iv_selected)
    ImageView ivSelected;

    @InjectView(R.id.tv_result)
    TextView tvResult;

    public TextJudgeView(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        // Shares its layout with TextVoteView, so both depend on the same ids.
        return R.layout.item_txt_vote;
    }

    @Override
    protected void refresh() {
        checkbox.setText(option.text);
        tvResult.setText(option.text);
        // Checking an unchecked box fires onChange, which notifies selectListener as well.
        if (option.selected) {
            checkbox.setChecked(true);
            if (!vote.isenabled) {
                ivSelected.setVisibility(View.VISIBLE);
            }
        }
        // A closed vote only draws the result, without animation; an open one enables the box.
        if (!vote.isenabled) {
            showResult(false);
        } else {
            checkbox.setEnabled(true);
        }
    }

    /**
     * Only a check notifies selectListener; an uncheck just clears the option and the highlight.
     */
    @OnCheckedChanged(R.id.checkbox)
    void onChange(boolean checked) {
        if (checked) {
            option.selected = true;
            linearTxtVote.setSelected(true);
            selectListener.onSelect(position);
        } else {
            option.selected = false;
            linearTxtVote.setSelected(false);
        }
    }

    @Override
    public void setupViews() {
        checkbox.setChecked(false);
        linearTxtVote.setSelected(false);
    }


    /**
     * Puts the icon at the start of tvResult at its own size: the green right icon when isright is
     * true, otherwise the wrong icon.
     */
    private void setButtonDrawable(boolean isright) {
        if (isright) {
            tvResult.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ic_judge_right_green), null, null, null);
        } else {
            tvResult.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ic_judge_wrong), null, null, null);
        }
    }

    @Override
    public void showResult(boolean withAnimate) {
        super.showResult(withAnimate);
        // Reads isright from vote.options at position rather than from option, so position must
        // index that list.
        setButtonDrawable(vote.options.get(position).isright);
        linearTxtVote.setSelected(false);
    }
}
