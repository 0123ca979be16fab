/*
 * Shows one text option of an ordinary vote as a checkbox with the option text, plus a result
 * line. onChange keeps option.selected and the frameTxtVote highlight in step with the box and
 * notifies selectListener on a check. refresh fills the texts and checks a selected option. For a
 * closed vote it then shows the result; for an open one it enables the box and hides the result
 * row. setupViews and showResult both clear the highlight.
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

public class TextVoteView extends VoteItemView {

    @InjectView(R.id.checkbox)
    AppCompatCheckBox checkbox;

    @InjectView(R.id.linear_txt_vote)
    LinearLayout frameTxtVote;
    @InjectView(R.id.iv_selected)
    ImageView ivSelected;
    @InjectView(R.id.tv_result)
    TextView tvResult;

    @InjectView(R.id.linear_result)
    LinearLayout linearResult;

    public TextVoteView(Context context) {
        super(context);
    }

    /**
     * Notifies selectListener before highlighting; an uncheck updates only the highlight and
     * option.selected.
     */
    @OnCheckedChanged(R.id.checkbox)
    void onChange(boolean checked) {
        if (checked) {
            option.selected = true;
            selectListener.onSelect(position);
            frameTxtVote.setSelected(true);
        } else {
            frameTxtVote.setSelected(false);
            option.selected = false;
        }
    }


    @Override
    protected int getItemLayout() {
        return R.layout.item_txt_vote;
    }

    @Override
    protected void refresh() {
        // The box is checked before the labels are set, so onChange, and with it selectListener,
        // can run before the texts are filled.
        if (option.selected) {
            checkbox.setChecked(option.selected);
            if (!vote.isenabled) {
                ivSelected.setVisibility(View.VISIBLE);
            }
        }
        checkbox.setText(option.text);
        tvResult.setText(option.text);
        // A closed vote draws the result without animation and leaves linearResult as it was; an
        // open one hides that row.
        if (!vote.isenabled) {
            showResult(false);
        } else {
            checkbox.setEnabled(true);
            linearResult.setVisibility(View.GONE);
        }

    }

    /**
     * Clears the highlight first, then unchecks, which calls onChange(false) if the box was
     * checked.
     */
    @Override
    public void setupViews() {
        frameTxtVote.setSelected(false);
        checkbox.setChecked(false);
    }

    /**
     * Removes the selection highlight once results show; everything else is left to
     * VoteItemView.showResult.
     */
    @Override
    public void showResult(boolean withAnimate) {
        super.showResult(withAnimate);
        frameTxtVote.setSelected(false);
    }
}
