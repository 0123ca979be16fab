/*
 * Shows one picture option of an ordinary vote; unlike PicJudgeView it draws no right/wrong label.
 * refresh loads the picture and text, checks the box for a selected option and, on a closed vote,
 * shows the result row. The user checks an option through the box or by tapping the picture.
 * onChange then writes the choice both to option and to vote.options at position before notifying
 * selectListener. setupViews and showResult both clear the linearAbove highlight.
 */
package com.zallemex.apps.nightpoison.biz.article.unit;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.widget.ArticleImageView;

public class PicVoteView extends VoteItemView {

    @InjectView(R.id.image)
    ArticleImageView image;

    @InjectView(R.id.checkbox)
    CheckBox checkbox;

    @InjectView(R.id.linear_above)
    LinearLayout linearAbove;

    @InjectView(R.id.iv_selected)
    ImageView ivSelected;

    @InjectView(R.id.tv_result)
    TextView tvResult;

    @InjectView(R.id.linear_result)
    LinearLayout linearResult;

    public PicVoteView(Context context) {
        super(context);
    }

    @Override
    protected void refresh() {
        image.setImageUrl(option.pic);

        checkbox.setText(option.text);
        tvResult.setText(option.text);
        // setChecked(true) on an unchecked box fires onChange, which notifies selectListener
        // during refresh.
        if (option.selected) {
            checkbox.setChecked(true);
            if (!vote.isenabled) {
                ivSelected.setVisibility(View.VISIBLE);
            }
        }
        // A closed vote shows the result row and draws the result without animation; an open vote
        // enables the box and hides the row.
        if (!vote.isenabled) {
            linearResult.setVisibility(View.VISIBLE);
            showResult(false);
        } else {
            checkbox.setEnabled(true);
            linearResult.setVisibility(View.GONE);
        }
    }

    /**
     * The choice is stored on option and on the entry at position in vote.options, so position
     * must be a valid index into that list or this throws.
     */
    @OnCheckedChanged(R.id.checkbox)
    void onChange(boolean checked) {
        if (checked) {
            vote.options.get(position).selected = true;
            option.selected = true;
            selectListener.onSelect(position);
            linearAbove.setSelected(true);
        } else {
            option.selected = false;
            linearAbove.setSelected(false);
            vote.options.get(position).selected = false;
        }
    }

    /**
     * Unchecking runs onChange(false) only if the box was checked; the highlight is cleared in
     * either case.
     */
    @Override
    public void setupViews() {
        checkbox.setChecked(false);
        linearAbove.setSelected(false);
    }

    /**
     * Tapping the picture only checks, and only while voting is open. An already checked box sends no change.
     */
    @OnClick(R.id.image)
    void onPicClick() {
        if (vote.isenabled)
            checkbox.setChecked(true);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_pic_vote;
    }

    /**
     * Drops the selection highlight once results show; all other result drawing is left to
     * VoteItemView.
     */
    @Override
    public void showResult(boolean withAnimate) {
        super.showResult(withAnimate);
        linearAbove.setSelected(false);
    }
}
