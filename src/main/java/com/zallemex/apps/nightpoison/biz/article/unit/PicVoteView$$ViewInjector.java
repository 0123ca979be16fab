/*
 * Binds a PicVoteView's layout to its six view fields and connects its handlers. inject looks up
 * each id with findRequiredView, casts the view and stores it on the target. The picture's click
 * listener calls onPicClick, and the checkbox's checked-change listener calls onChange with the
 * new state. reset sets the same six fields back to null.
 */
package com.zallemex.apps.nightpoison.biz.article.unit;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.widget.ArticleImageView;

public class PicVoteView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PicVoteView target, Object source) {
        View view;
        // A missing image id makes findRequiredView fail with the description given here.
        view = finder.findRequiredView(source, R.id.image, "field 'image' and method 'onPicClick'");
        target.image = (ArticleImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onPicClick();
            }
        });
        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onChange'");
        // The cast is to plain CheckBox, so the layout's checkbox must be a CheckBox or a subclass
        // of it.
        target.checkbox = (CheckBox) view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onChange(isChecked);
            }
        });
        view = finder.findRequiredView(source, R.id.linear_above, "field 'linearAbove'");
        target.linearAbove = (LinearLayout) view;
        // This is the same iv_selected id as in the judging item, stored here in ivSelected.
        view = finder.findRequiredView(source, R.id.iv_selected, "field 'ivSelected'");
        target.ivSelected = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
        target.tvResult = (TextView) view;
        view = finder.findRequiredView(source, R.id.linear_result, "field 'linearResult'");
        target.linearResult = (LinearLayout) view;
    }

    /**
     * Until inject runs again, PicVoteView methods that touch these views throw
     * NullPointerException.
     */
    public static void reset(PicVoteView target) {
        target.image = null;
        target.checkbox = null;
        target.linearAbove = null;
        target.ivSelected = null;
        target.tvResult = null;
        target.linearResult = null;
    }
}
