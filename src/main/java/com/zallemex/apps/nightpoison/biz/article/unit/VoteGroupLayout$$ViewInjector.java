/*
 * Binds VoteGroupLayout's views: inject first runs the ArticleChoiceLayout binding for the
 * inherited fields, then requires the btn_submit view and routes its clicks to onSubmit through a
 * VoteSubmitClickListener. reset only clears the inherited bindings.
 */
package com.zallemex.apps.nightpoison.biz.article.unit;

import android.view.View;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;

public class VoteGroupLayout$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, VoteGroupLayout target, Object source) {
        ArticleChoiceLayout$$ViewInjector.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
        view.setOnClickListener(
                new VoteSubmitClickListener(target)
        );
    }

    public static void reset(VoteGroupLayout target) {
        ArticleChoiceLayout$$ViewInjector.reset(target);
    }
}
