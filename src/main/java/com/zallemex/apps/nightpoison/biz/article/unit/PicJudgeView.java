/*
 * Shows one picture option of a two-option judging vote: a picture, a checkbox carrying the option
 * text, and a result row with a right or wrong label. refresh copies the option into the views.
 * When the vote is closed (vote.isenabled false), refresh locks the checkbox and calls showResult.
 * While the vote is open, checking the box directly or tapping the picture runs onChange, which
 * marks the option selected and reports its position to selectListener. option, vote, position and
 * selectListener come from VoteItemView and must be set before refresh or any handler runs.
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
import butterknife.OnClick;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.widget.ArticleImageView;

/**
 * *选项是图片 2选项 判断
 */
public class PicJudgeView extends VoteItemView {

    @InjectView(R.id.image)
    ArticleImageView image;

    /**
     * Background that showResult shows behind a right option; it stays hidden while the vote is
     * open.
     */
    @InjectView(R.id.iv_bg)
    ImageView ivBg;

    @InjectView(R.id.iv_label)
    ImageView ivLabel;

    /**
     * Marks the user's own choice; it is shown only when the option is selected and the vote is
     * closed.
     */
    @InjectView(R.id.iv_selected)
    ImageView ivMyChoice;

    @InjectView(R.id.checkbox)
    AppCompatCheckBox checkbox;

    /**
     * Its selected state follows the checkbox through onChange.
     */
    @InjectView(R.id.linear_above)
    LinearLayout linearAbove;

    @InjectView(R.id.tv_result)
    TextView tvResult;

    /**
     * Result row, made visible only once the vote is closed.
     */
    @InjectView(R.id.linear_result)
    LinearLayout linearResult;

    public PicJudgeView(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_pic_judge_view;
    }

    @Override
    protected void refresh() {
        image.setImageUrl(option.pic);
        checkbox.setText(option.text);
        tvResult.setText(option.text);
        // setChecked(true) on an unchecked box fires onChange, so refresh also calls
        // selectListener.onSelect for a preselected option. An unselected option leaves the box as
        // it was; setupViews is what clears it.
        if (option.selected) {
            checkbox.setChecked(true);
            if (!vote.isenabled) {
                ivMyChoice.setVisibility(View.VISIBLE);
            }
        }
        // A closed vote shows the result row and disables the box so the choice can no longer
        // change, then draws the right or wrong label without animation.
        if (!vote.isenabled) {
            linearResult.setVisibility(View.VISIBLE);
            checkbox.setEnabled(false);
            checkbox.setClickable(false);
            showResult(false);
        } else {
            // While the vote is open the right-answer background is hidden; showResult reveals it
            // only for a right option.
            ivBg.setVisibility(View.INVISIBLE);
            checkbox.setEnabled(true);
        }
    }

    /**
     * Tapping the picture can only check, never uncheck, and only while voting is open. If the box is already checked,
     * CompoundButton sends no change, so onChange does not run again.
     */
    @OnClick(R.id.image)
    void onPicClick() {
        if (vote.isenabled)
            checkbox.setChecked(true);
    }

    /**
     * Keeps option.selected and linearAbove's selected state in step with the box. Only a check
     * notifies selectListener; an uncheck does not.
     */
    @OnCheckedChanged(R.id.checkbox)
    void onChange(boolean checked) {
        if (checked) {
            option.selected = true;
            linearAbove.setSelected(true);
            selectListener.onSelect(position);
        } else {
            option.selected = false;
            linearAbove.setSelected(false);
        }
    }

    /**
     * Unchecking a checked box runs onChange(false), which also clears option.selected.
     */
    @Override
    public void setupViews() {
        checkbox.setChecked(false);
    }

    /**
     * A right option gets the right icon plus the background; a wrong one gets the white wrong
     * icon with the background hidden. withAnimate is only passed on to VoteItemView.showResult.
     */
    @Override
    public void showResult(boolean withAnimate) {
        super.showResult(withAnimate);
        if (option.isright) {
            ivLabel.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_judge_right));
            ivLabel.setVisibility(View.VISIBLE);
            ivBg.setVisibility(View.VISIBLE);
        } else {
            ivLabel.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_judge_wrong_white));
            ivLabel.setVisibility(View.VISIBLE);
            ivBg.setVisibility(View.INVISIBLE);
        }
    }
}
