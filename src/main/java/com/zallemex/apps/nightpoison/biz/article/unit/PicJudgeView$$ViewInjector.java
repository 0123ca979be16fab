/*
 * Binds the views of a PicJudgeView's layout to its fields and wires its two handlers. inject
 * looks up each required view by id in the source through the ButterKnife finder, casts it to the
 * field's type and stores it on the target. The picture gets a click listener that calls
 * onPicClick, and the checkbox gets a checked-change listener that calls onChange. reset sets
 * every field assigned by inject back to null, so inject must run before the target touches any of
 * these views.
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
import com.zallemex.apps.nightpoison.widget.ArticleImageView;

public class PicJudgeView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PicJudgeView target, Object source) {
        View view;
        // The description names the field and method for the error that findRequiredView raises
        // when the id is missing from the layout; the same view then takes both the field and the
        // click listener.
        view = finder.findRequiredView(source, R.id.image, "field 'image' and method 'onPicClick'");
        // The cast throws ClassCastException if the layout holds another widget type under this
        // id.
        target.image = (ArticleImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onPicClick();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
        target.ivBg = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_label, "field 'ivLabel'");
        target.ivLabel = (ImageView) view;
        // The iv_selected view is stored in ivMyChoice; the field name differs from the id.
        view = finder.findRequiredView(source, R.id.iv_selected, "field 'ivMyChoice'");
        target.ivMyChoice = (ImageView) view;
        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onChange'");
        target.checkbox = (AppCompatCheckBox) view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onChange(isChecked);
            }
        });
        view = finder.findRequiredView(source, R.id.linear_above, "field 'linearAbove'");
        target.linearAbove = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
        target.tvResult = (TextView) view;
        view = finder.findRequiredView(source, R.id.linear_result, "field 'linearResult'");
        target.linearResult = (LinearLayout) view;
    }

    /**
     * After this, any PicJudgeView method that touches these fields throws NullPointerException
     * until inject runs again.
     */
    public static void reset(PicJudgeView target) {
        target.image = null;
        target.ivBg = null;
        target.ivLabel = null;
        target.ivMyChoice = null;
        target.checkbox = null;
        target.linearAbove = null;
        target.tvResult = null;
        target.linearResult = null;
    }
}
