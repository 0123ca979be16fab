/*
 * Binds a TextVoteView's five view fields from its layout and forwards checkbox changes to
 * onChange. inject looks up each id with findRequiredView, casts the view and assigns it. reset
 * sets the same five fields back to null.
 */
package com.zallemex.apps.nightpoison.biz.article.unit;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;

public class TextVoteView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final TextVoteView target, Object source) {
        View view;
        // Fires on every real change of checked state, including setChecked calls from refresh and
        // setupViews.
        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onChange'");
        target.checkbox = (AppCompatCheckBox) view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onChange(isChecked);
            }
        });
        // The linear_txt_vote id fills frameTxtVote, and the cast requires a LinearLayout.
        view = finder.findRequiredView(source, R.id.linear_txt_vote, "field 'frameTxtVote'");
        target.frameTxtVote = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.iv_selected, "field 'ivSelected'");
        target.ivSelected = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
        target.tvResult = (TextView) view;
        // linear_result must exist in the layout too; TextVoteView hides it while the vote is
        // open.
        view = finder.findRequiredView(source, R.id.linear_result, "field 'linearResult'");
        target.linearResult = (LinearLayout) view;
    }

    /**
     * TextVoteView cannot touch these views again until inject runs.
     */
    public static void reset(TextVoteView target) {
        target.checkbox = null;
        target.frameTxtVote = null;
        target.ivSelected = null;
        target.tvResult = null;
        target.linearResult = null;
    }
}
